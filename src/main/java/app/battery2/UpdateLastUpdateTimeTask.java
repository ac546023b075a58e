/*
 * Stores one float as the battery history last update time in the STATIC_VALUE_TABLE row with _id
 * 1 when run. It only updates, so that row must already exist; without it the call changes
 * nothing, and any exception is dropped.
 */
package app.battery2;

import android.content.ContentValues;

public final class UpdateLastUpdateTimeTask implements Runnable {
   public final AppDataBase database;
   public final float lastUpdateTime;

   public UpdateLastUpdateTimeTask(AppDataBase database, float lastUpdateTime) {
      this.database = database;
      this.lastUpdateTime = lastUpdateTime;
   }

   @Override
   public final void run() {
      float lastUpdateTime = this.lastUpdateTime;
      AppDataBase database = this.database;

      try {
         ContentValues values = new ContentValues();
         values.put("BATTERY_HISTORY_LAST_UPDATE_TIME", Float.valueOf(lastUpdateTime));
         database.database.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
      } catch (Exception ignored) {
      }

   }
}
