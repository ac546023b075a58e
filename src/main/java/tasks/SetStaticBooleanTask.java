/*
 * A Runnable that stores one boolean under a column key through the database's updateStaticRow.
 */
package tasks;

import android.content.ContentValues;

import app.battery2.AppDataBase;

/**
 * Writes one boolean setting into the row with _id 1 of STATIC_VALUE_TABLE: AppDataBase's
 * queued write.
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
        ContentValues values = new ContentValues();
        // The value is stored as the string "true" or "false", so the column receives text rather
        // than a number.
        values.put(key, "" + value);
        database.updateStaticRow(values);
    }
}
