package tasks;

import android.content.ContentValues;

import app.battery2.AppDataBase;

/**
 * Writes one boolean setting into the row with _id 1 of STATIC_VALUE_TABLE: AppDataBase's
 * queued write. A failed write is dropped.
 */
public final class SetStaticBooleanTask implements Runnable {
    public final AppDataBase database;
    public final String key;
    public final boolean value;

    public SetStaticBooleanTask(AppDataBase database, String key, boolean value) {
        this.database = database;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            ContentValues values = new ContentValues();
            values.put(key, "" + value);
            database.database.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
        } catch (Exception ignored) {
        }
    }
}
