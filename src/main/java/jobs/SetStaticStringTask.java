/*
 * A Runnable carrying a database, a column name and a value. run builds a one-entry ContentValues
 * and hands it to updateStaticRow.
 */
package jobs;

import android.content.ContentValues;

import app.battery2.AppDataBase;

/**
 * Writes one String setting into the row with _id 1 of STATIC_VALUE_TABLE: AppDataBase's
 * queued write.
 */
public final class SetStaticStringTask implements Runnable {
    public final AppDataBase database;
    public final String key;
    public final String value;
    public final int kind;

    public SetStaticStringTask(AppDataBase database, String key, String value, int kind) {
        this.database = database;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // key serves as the column name; a null value is written as SQL NULL.
        ContentValues values = new ContentValues();
        values.put(key, value);
        database.updateStaticRow(values);
    }
}
