package androidx.profileinstaller;

import android.content.ContentValues;

import app.battery2.AppDataBase;

/**
 * Writes one int setting into the row with _id 1 of STATIC_VALUE_TABLE: AppDataBase's
 * queued write.
 */
public final class a_2 implements Runnable {
    public final AppDataBase database;
    public final String key;
    public final int value;

    public a_2(AppDataBase database, String key, int value) {
        this.database = database;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put(key, value);
        database.updateStaticRow(values);
    }
}
