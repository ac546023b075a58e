package androidx.profileinstaller;

import android.content.ContentValues;

import app.battery2.AppDataBase;

/**
 * Writes one int setting into the row with _id 1 of STATIC_VALUE_TABLE: AppDataBase's
 * queued write. A failed write is dropped.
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
        try {
            ContentValues values = new ContentValues();
            values.put(key, value);
            database.database.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
        } catch (Exception ignored) {
        }
    }
}
