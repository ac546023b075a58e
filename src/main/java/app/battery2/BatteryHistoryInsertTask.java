/*
 * Turns one finished battery session summary into a single database row when run, written to
 * either the charging or the discharging history table. The constructor only stores the database
 * wrapper, the summary and the action code, so nothing touches the database until run() is called.
 * Each run builds a fresh ContentValues from the summary's fields and inserts it through the
 * SQLiteDatabase held in AppDataBase.database. Exceptions thrown while building or inserting the
 * row are caught and dropped, so the caller never learns whether the row was written.
 */
package app.battery2;

import android.content.ContentValues;

import model.BatterySessionSummary;

public final class BatteryHistoryInsertTask implements Runnable {
   /**
    * Chooses the target table in run(); only 0 selects charging, so 1 and -1 both write a
    * discharging row.
    */
   public final int action;
   public final AppDataBase database;
   /**
    * Its fields are read when run() executes, not when the task is built.
    */
   public final BatterySessionSummary summary;

   public BatteryHistoryInsertTask(AppDataBase database, BatterySessionSummary summary, int action) {
      this.action = action;
      this.database = database;
      this.summary = summary;
   }

   @Override
   public final void run() {
      BatterySessionSummary summary = this.summary;
      AppDataBase database = this.database;

      // action 0 stores a charging session, any other value a discharging session
      switch (this.action) {
         case 0:
            try {
               // Twelve columns, including the timeStart field that discharging rows also use;
               // each key must match a CHARGING_HISTORY_TABLE column name, or no row is written.
               ContentValues values = new ContentValues();
               values.put("COLUMN_CHARGING_HISTORY_MODE", Integer.valueOf(summary.chargingMode));
               values.put("COLUMN_CHARGING_HISTORY_STATUS", Integer.valueOf(summary.chargingStatus));
               values.put("COLUMN_CHARGING_HISTORY_LEVEL_START", Integer.valueOf(summary.chargingLevelStart));
               values.put("COLUMN_CHARGING_HISTORY_LEVEL_END", Integer.valueOf(summary.chargingLevelEnd));
               values.put("COLUMN_CHARGING_HISTORY_DURATION", Long.valueOf(summary.chargingDuration));
               values.put("COLUMN_CHARGING_HISTORY_DURATION_FULL_CHARGE", Long.valueOf(summary.chargingDurationFullCharge));
               values.put("COLUMN_CHARGING_HISTORY_DURATION_OVER", Long.valueOf(summary.chargingDurationOver));
               values.put("COLUMN_CHARGING_HISTORY_TIME_START", Long.valueOf(summary.timeStart));
               values.put("COLUMN_CHARGING_HISTORY_TIME_SCREEN_OFF", Long.valueOf(summary.chargingTimeScreenOff));
               values.put("COLUMN_CHARGING_HISTORY_LEVEL_CHARGED_SCREEN_OFF", Integer.valueOf(summary.chargingLevelScreenOff));
               values.put("COLUMN_CHARGING_HISTORY_CAPACITY_CHARGED_SCREEN_OFF", Long.valueOf(summary.chargingCapacityScreenOff));
               values.put("COLUMN_CHARGING_HISTORY_CAPACITY_TOTAL", Long.valueOf(summary.chargingCapacityTotal));
               // The returned row id is not used; SQLiteDatabase.insert reports failure by
               // returning -1 rather than by throwing, so the catch below does not see that case.
               database.database.insert("CHARGING_HISTORY_TABLE", null, values);
            } catch (Exception ignored) {
            }
            return;
         default:
            try {
               // Eleven columns; the idle totals are stored in the same row as the discharging
               // figures rather than in a separate table.
               ContentValues values = new ContentValues();
               values.put("COLUMN_DISCHARGING_TIME_START", Long.valueOf(summary.timeStart));
               values.put("COLUMN_DISCHARGING_TOTAL_TIME", Long.valueOf(summary.dischargingTotalTime));
               values.put("COLUMN_DISCHARGING_TIME_SCREEN_OFF", Long.valueOf(summary.dischargingTimeScreenOff));
               values.put("COLUMN_DISCHARGING_LEVEL_START", Integer.valueOf(summary.dischargingLevelStart));
               values.put("COLUMN_DISCHARGING_LEVEL_END", Integer.valueOf(summary.dischargingLevelEnd));
               values.put("COLUMN_DISCHARGING_LEVEL_USED_SCREEN_OFF", Integer.valueOf(summary.dischargingLevelScreenOff));
               values.put("COLUMN_DISCHARGING_CAPACITY_USED_SCREEN_OFF", Long.valueOf(summary.dischargingCapacityScreenOff));
               values.put("COLUMN_DISCHARGING_CAPACITY_TOTAL", Long.valueOf(summary.dischargingCapacityTotal));
               values.put("COLUMN_DISCHARGING_IDLE_TIME_TOTAL", Long.valueOf(summary.idleTimeTotal));
               values.put("COLUMN_DISCHARGING_IDLE_LEVEL_TOTAL", Integer.valueOf(summary.idleLevelTotal));
               values.put("COLUMN_DISCHARGING_IDLE_CAPACITY_TOTAL", Long.valueOf(summary.idleCapacityTotal));
               database.database.insert("DISCHARGING_HISTORY_TABLE", null, values);
            } catch (Exception ignored) {
            }
            return;
      }
   }
}
