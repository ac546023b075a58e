/*
 * Each task carries one DataPoint and a mode code fixed at construction, and run() writes that
 * point to one table through AppDataBase's SQLiteDatabase. The live history path also trims its
 * table after inserting. Both battery history paths share AppDataBase.toContentValues, so inserted
 * and updated rows use the same column mapping. Every path swallows exceptions, leaving the caller
 * no sign of a failed write.
 */
package app.battery2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.DataPoint;
import app.dialogs.ChartStyle;

/**
 * Writes one data point: action 0 appends to the live history, 1 inserts into battery history, and
 * anything else updates the battery history rows tagged with ChartStyle.tagCurrent.
 */
public final class BatteryHistoryTask implements Runnable {
   public final int action;
   public final DataPoint dataPoint;
   public final AppDataBase database;

   public BatteryHistoryTask(AppDataBase database, DataPoint dataPoint, int action) {
      super();
      this.action = action;
      this.database = database;
      this.dataPoint = dataPoint;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 0: {
            DataPoint point = this.dataPoint;
            SQLiteDatabase db = this.database.database;

            try {
               ContentValues values = new ContentValues();
               // Temperature and voltage are stored as floats, current and average current as
               // longs; no other DataPoint field reaches this table.
               values.put("COLUMN_LIVE_HISTORY_TEMP", Float.valueOf(point.temperature));
               values.put("COLUMN_LIVE_HISTORY_VOLT", Float.valueOf(point.voltage));
               values.put("COLUMN_LIVE_HISTORY_CURRENT", Long.valueOf(point.current));
               values.put("COLUMN_LIVE_HISTORY_CURRENT_AVG", Long.valueOf(point.currentAverage));
               db.insert("LIVE_HISTORY_TABLE", null, values);
               // once more than 60 rows are stored, the first row returned is removed
               Cursor cursor = db.rawQuery("SELECT _id FROM LIVE_HISTORY_TABLE", null);
               // At most one row is deleted per insert: 60 rows before the insert become 61 and
               // drop back to 60, but a table already holding 70 stays at 70 instead of being cut
               // back.
               if (cursor.getCount() > 60) {
                  cursor.moveToFirst();
                  db.delete("LIVE_HISTORY_TABLE", "_id = ?",
                        new String[]{String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("_id")))});
               }
               cursor.close();
            } catch (Exception ignored) {
            }
            return;
         }
         case 1: {
            DataPoint point = this.dataPoint;
            AppDataBase database = this.database;

            try {
               database.database.insert("BATTERY_HISTORY_TABLE", null, AppDataBase.toContentValues(point));
            } catch (Exception ignored) {
            }
            return;
         }
         default: {
            DataPoint point = this.dataPoint;
            AppDataBase database = this.database;

            try {
               ContentValues values = AppDataBase.toContentValues(point);
               // Every row whose tag column equals the current tag, compared as text, receives the
               // same values; if no row has that tag, nothing is written and no row is inserted in
               // its place.
               database.database.update("BATTERY_HISTORY_TABLE", values, "COLUMN_BATTERY_HISTORY_TAG=?",
                     new String[]{"" + ChartStyle.tagCurrent});
            } catch (Exception ignored) {
            }
            return;
         }
      }
   }
}
