/*
 * Keeps a battery-monitoring app's settings and history in one SQLite file through an
 * SQLiteOpenHelper subclass. The constructor lets the helper create or upgrade the schema, then
 * opens a second handle on the same file; every later read and write goes through that shared
 * database field. Settings are columns of a single seeded row in the static-value table. Typed
 * getters read that row and fall back to a default of -1, false or "", while setters either update
 * the row at once or queue the write on an executor when asyncWrites is set. Other tables hold
 * per-day battery samples and per-session charging and discharging summaries, which the readers
 * copy column by column into model objects.
 */
package app.battery2;

import tasks.SetStaticBooleanTask;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.applovin.impl.Z_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import jobs.SetStaticStringTask;
import model.BatterySessionSummary;
import model.DataPoint;

/**
 * Extending SQLiteOpenHelper means the getReadableDatabase call in the constructor runs onCreate
 * when the file does not exist yet. It runs onUpgrade when the stored schema version is lower than
 * DATABASE_VERSION. Outside those calls, the class reads and writes only through its own database
 * field, not through the helper's handle.
 */
public final class AppDataBase extends SQLiteOpenHelper {
    /**
     * Used twice: the helper opens and creates the file by this name, and the constructor builds a
     * direct path from it. Renaming it points the app at a new, empty file and leaves the old data
     * behind.
     */
    public static final String DATABASE_NAME = "battery_healthy_v_1.db";
    /**
     * Raising this value makes the helper call onUpgrade on the next open. That drops and
     * recreates every table, so all stored settings and history are lost.
     */
    static final int DATABASE_VERSION = 1;
    /**
     * Shared handle behind every query and update in the class. It stays null if the constructor
     * caught an exception. In that case each later query or update throws a NullPointerException
     * inside its own try block, so the method returns its default or an empty list. The async
     * setter branches hand work to the executor instead of touching this field directly.
     */
    public final SQLiteDatabase database;

    /**
     * Opening happens eagerly here, so constructing the object does disk I/O on the calling
     * thread. On a fresh install, that work includes creating all tables and inserting the seed
     * row.
     */
    public AppDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        SQLiteDatabase opened = null;
        try {
            String path = context.getApplicationInfo().dataDir;
            // The returned handle is discarded; the call is made for its side effect. It makes the
            // helper create the file and run onCreate or onUpgrade. Without it, the openDatabase
            // call below would find no file on a first run and throw, because its flags do not
            // include CREATE_IF_NECESSARY.
            getReadableDatabase();
            // A second connection is opened on the same file by an explicit path that mirrors
            // where the helper keeps it. The flags carry no OPEN_READONLY bit, so this handle is
            // read-write. NO_LOCALIZED_COLLATORS skips installing the locale-aware collator. If
            // the built path does not match the helper's file, this throws and the field stays
            // null.
            opened = SQLiteDatabase.openDatabase(path + "/databases/" + DATABASE_NAME, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            Log.i(TAG, "AppDataBase OK");
        } catch (Exception e) {
            // Any failure, from schema creation or from the direct open, is only logged. The
            // constructor still completes and leaves the object usable only through its fallback
            // defaults.
            Log.i(TAG, "Exception = " + e.getLocalizedMessage());
        }
        // The final field is assigned exactly once from the local variable, so both the success
        // path and the exception path leave it definitely set.
        database = opened;
    }
    /**
     * Name of the table that holds the single settings row. Every KEY_ and settings-style COLUMN_
     * constant below is a column of this table. The typed get/set methods take one of those names
     * as their key argument.
     */
    public static final String KEY_STATIC_VALUE_TABLE = "STATIC_VALUE_TABLE";

    /**
     * Per-sample battery readings tagged with a day number. They are written by setBatteryHistory,
     * read by getBatteryHistory and removed by deleteBatteryHistory, in each case selected by
     * COLUMN_BATTERY_DAY.
     */
    public static final String TABLE_NAME_BATTERY_HISTORY = "BATTERY_HISTORY_TABLE";
    public static final String COLUMN_BATTERY_DAY = "COLUMN_BATTERY_DAY";
    public static final String COLUMN_BATTERY_HISTORY_TIME = "COLUMN_BATTERY_HISTORY_TIME";
    public static final String COLUMN_BATTERY_HISTORY_PERCENT = "COLUMN_BATTERY_HISTORY_PERCENT";
    public static final String COLUMN_BATTERY_HISTORY_TEMP = "COLUMN_BATTERY_HISTORY_TEMP";
    public static final String COLUMN_BATTERY_HISTORY_VOLT = "COLUMN_BATTERY_HISTORY_VOLT";
    public static final String COLUMN_BATTERY_HISTORY_CURRENT = "COLUMN_BATTERY_HISTORY_CURRENT";
    public static final String COLUMN_BATTERY_HISTORY_TAG = "COLUMN_BATTERY_HISTORY_TAG";

    /**
     * Column names in the static table. Each must appear both in the create statement in onCreate
     * and, to have a starting value, in the seed ContentValues there. A key passed to a getter
     * that is not a column makes getColumnIndex return -1, so the getter returns its default. The
     * same key passed to a setter makes the update fail inside its try block.
     */
    public static final String KEY_STATIC_VALUE_FLOAT_1 = "KEY_STATIC_VALUE_FLOAT_1";
    public static final String KEY_STATIC_VALUE_FLOAT_2 = "KEY_STATIC_VALUE_FLOAT_2";
    public static final String KEY_STATIC_VALUE_FLOAT_3 = "KEY_STATIC_VALUE_FLOAT_3";
    public static final String KEY_STATIC_VALUE_FLOAT_4 = "KEY_STATIC_VALUE_FLOAT_4";
    public static final String KEY_STATIC_VALUE_FLOAT_5 = "KEY_STATIC_VALUE_FLOAT_5";
    public static final String KEY_FONT_STYLE = "KEY_FONT_STYLE";
    public static final String KEY_COLOR_STYLE = "KEY_COLOR_STYLE";
    public static final String KEY_TIME_DURATION = "KEY_TIME_DURATION";
    public static final String KEY_HIDE_ANIMATION = "KEY_HIDE_ANIMATION";
    public static final String KEY_GROUP_ANIMATION = "KEY_GROUP_ANIMATION";
    public static final String KEY_POS_ANIMATION = "KEY_POS_ANIMATION";
    public static final String KEY_CUSTOM_ANIMATION = "KEY_CUSTOM_ANIMATION";
    public static final String KEY_IMAGE_URI = "KEY_IMAGE_URI";
    public static final String KEY_IMAGE_CENTER_CROP = "KEY_IMAGE_CENTER_CROP";
    public static final String KEY_STATIC_VALUE_STRING_1 = "KEY_STATIC_VALUE_STRING_1";
    public static final String KEY_STATIC_VALUE_STRING_2 = "KEY_STATIC_VALUE_STRING_2";
    public static final String KEY_STATIC_VALUE_STRING_3 = "KEY_STATIC_VALUE_STRING_3";
    public static final String KEY_STATIC_VALUE_STRING_4 = "KEY_STATIC_VALUE_STRING_4";
    public static final String KEY_STATIC_VALUE_STRING_5 = "KEY_STATIC_VALUE_STRING_5";
    public static final String KEY_STATIC_VALUE_BOOLEAN_1 = "KEY_STATIC_VALUE_BOOLEAN_1";
    public static final String KEY_STATIC_VALUE_BOOLEAN_2 = "KEY_STATIC_VALUE_BOOLEAN_2";
    public static final String KEY_STATIC_VALUE_BOOLEAN_3 = "KEY_STATIC_VALUE_BOOLEAN_3";
    public static final String KEY_STATIC_VALUE_BOOLEAN_4 = "KEY_STATIC_VALUE_BOOLEAN_4";
    public static final String KEY_STATIC_VALUE_BOOLEAN_5 = "KEY_STATIC_VALUE_BOOLEAN_5";
    public static final String KEY_ENABLE_ANIM_CHARGING = "KEY_ENABLE_ANIM_CHARGING";
    public static final String KEY_ENABLE_ANIM_CHARGING_UNLOCK = "KEY_ENABLE_ANIM_CHARGING_UNLOCK";
    public static final String KEY_ENABLE_ANIM_CHARGING_PLUGIN = "KEY_ENABLE_ANIM_CHARGING_PLUGIN";
    public static final String KEY_REQUEST_OVERLAY_DO_NOT_ASK_AGAIN = "KEY_REQUEST_OVERLAY_DO_NOT_ASK_AGAIN";

    /**
     * BATTERY_HISTORY_FIRST_TIME is seeded as the string "true". BATTERY_HISTORY_LAST_UPDATE_TIME
     * is a float column seeded with 0f and written by setLastUpdateTime.
     */
    public static final String BATTERY_HISTORY_FIRST_TIME = "BATTERY_HISTORY_FIRST_TIME";
    public static final String BATTERY_HISTORY_LAST_UPDATE_TIME = "BATTERY_HISTORY_LAST_UPDATE_TIME";

    /**
     * Charging-session bookkeeping kept in the static row between battery events. Mode and level
     * columns are seeded with -1, which getStaticInt cannot tell apart from its own "missing or
     * failed" result of -1.
     */
    public static final String KEY_HISTORY_LAST_CHARGING_MODE = "KEY_HISTORY_LAST_CHARGING_MODE";
    public static final String KEY_HISTORY_CURRENT_CHARGING_MODE = "KEY_HISTORY_CURRENT_CHARGING_MODE";
    public static final String KEY_HISTORY_CHARGING_TIME_START = "KEY_HISTORY_CHARGING_TIME_START";
    public static final String KEY_HISTORY_TIME_REALLY_FULL = "KEY_HISTORY_TIME_REALLY_FULL";
    public static final String KEY_CAN_UPDATE_MEMORY_USAGE = "KEY_CAN_UPDATE_MEMORY_USAGE";
    public static final String KEY_CAN_UPDATE_CPU_INFO = "KEY_CAN_UPDATE_CPU_INFO";
    public static final String KEY_SKIP_NEW_FEATURE_1 = "KEY_SKIP_NEW_FEATURE_1";
    public static final String KEY_SKIP_NEW_FEATURE_2 = "KEY_SKIP_NEW_FEATURE_2";
    public static final String KEY_CHECK_NEW_FEATURE = "KEY_CHECK_NEW_FEATURE";
    public static final String KEY_CHECK_OPPOSITE_VALUE = "KEY_CHECK_OPPOSITE_VALUE";
    public static final String KEY_STATUS_NORMAL = "KEY_STATUS_NORMAL";
    public static final String KEY_STATUS_HEALTHY = "KEY_STATUS_HEALTHY";
    public static final String KEY_STATUS_OVER = "KEY_STATUS_OVER";

    public static final String KEY_IS_REALLY_FULL = "KEY_IS_REALLY_FULL";
    public static final String KEY_HISTORY_LEVEL_START_CHARGE = "KEY_HISTORY_LEVEL_START_CHARGE";
    public static final String KEY_HISTORY_LAST_LEVEL_START_CHARGE = "KEY_HISTORY_LAST_LEVEL_START_CHARGE";
    public static final String KEY_TOTAL_LEVEL_USED_SCREEN_OFF = "KEY_TOTAL_LEVEL_USED_SCREEN_OFF";
    public static final String KEY_LAST_LEVEL_SCREEN_OFF = "KEY_LAST_LEVEL_SCREEN_OFF";
    public static final String KEY_HISTORY_DURATION = "KEY_HISTORY_DURATION";
    public static final String KEY_HISTORY_DURATION_FULL_CHARGE = "KEY_HISTORY_DURATION_FULL_CHARGE";

    public static final String KEY_HISTORY_CAPACITY_START_CHARGE = "KEY_HISTORY_CAPACITY_START_CHARGE";
    public static final String KEY_HISTORY_CAPACITY_END_CHARGE = "KEY_HISTORY_CAPACITY_END_CHARGE";
    public static final String KEY_TOTAL_CAPACITY_USED_SCREEN_OFF = "KEY_TOTAL_CAPACITY_USED_SCREEN_OFF";
    public static final String KEY_LAST_CAPACITY_SCREEN_OFF = "KEY_LAST_CAPACITY_SCREEN_OFF";
    public static final String KEY_IS_CHARGING = "KEY_IS_CHARGING";
    public static final String KEY_HISTORY_LEVEL_END_CHARGE = "KEY_HISTORY_LEVEL_END_CHARGE";
    public static final String KEY_HISTORY_CHARGING_TIME_END = "KEY_HISTORY_CHARGING_TIME_END";
    public static final String KEY_HISTORY_TIME_OVERCHARGED = "KEY_HISTORY_TIME_OVERCHARGED";
    public static final String KEY_HISTORY_LAST_CHARGING_STATUS = "KEY_HISTORY_LAST_CHARGING_STATUS";

    public static final String KEY_LAST_TIME_SCREEN_OFF = "KEY_LAST_TIME_SCREEN_OFF";
    public static final String KEY_TOTAL_TIME_SCREEN_OFF = "KEY_TOTAL_TIME_SCREEN_OFF";

    public static final String KEY_TOTAL_TIME_IDLE_MODE = "KEY_TOTAL_TIME_IDLE_MODE";
    public static final String KEY_TOTAL_LEVEL_IDLE_MODE = "KEY_TOTAL_LEVEL_IDLE_MODE";
    public static final String KEY_TOTAL_CAPACITY_IDLE_MODE = "KEY_TOTAL_CAPACITY_IDLE_MODE";

    public static final String KEY_START_TIME_IDLE_MODE = "KEY_START_TIME_IDLE_MODE";
    public static final String KEY_START_LEVEL_IDLE_MODE = "KEY_START_LEVEL_IDLE_MODE";
    public static final String KEY_START_CAPACITY_IDLE_MODE = "KEY_START_CAPACITY_IDLE_MODE";

    public static final String KEY_FULL_REMINDER_VOLUME = "KEY_FULL_REMINDER_VOLUME";
    public static final String KEY_BATTERY_FULL_REMIND_LEVEL = "KEY_BATTERY_FULL_REMIND_LEVEL";

    /**
     * Despite the COLUMN_ prefix, these names are columns of the static table, not of a separate
     * table. onCreate declares and seeds them alongside the KEY_ settings, so the same typed
     * getters and setters apply to them.
     */
    public static final String COLUMN_ANTI_THEFT_ENABLE = "COLUMN_ANTI_THEFT_ENABLE";
    public static final String COLUMN_ANTI_THEFT_PASS = "COLUMN_ANTI_THEFT_PASS";
    public static final String COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING = "COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING";
    public static final String COLUMN_ANTI_THEFT_ALERTS_RUNNING = "COLUMN_ANTI_THEFT_ALERTS_RUNNING";
    public static final String COLUMN_ANTI_THEFT_ALWAYS = "COLUMN_ANTI_THEFT_ALWAYS";
    public static final String COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK = "COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK";
    public static final String COLUMN_ANTI_THEFT_SETTING_TIME_OUT = "COLUMN_ANTI_THEFT_SETTING_TIME_OUT";
    public static final String COLUMN_ANTI_THEFT_CURRENT_TIME_OUT = "COLUMN_ANTI_THEFT_CURRENT_TIME_OUT";
    public static final String COLUMN_ANTI_THEFT_SETTING_VOLUME = "COLUMN_ANTI_THEFT_SETTING_VOLUME";
    public static final String COLUMN_ANTI_THEFT_SETTING_VIBRATE = "COLUMN_ANTI_THEFT_SETTING_VIBRATE";
    public static final String COLUMN_ANTI_THEFT_SETTING_FLASH = "COLUMN_ANTI_THEFT_SETTING_FLASH";
    public static final String KEY_FULL_CHARGING_REMINDER_ENABLE = "KEY_FULL_CHARGING_REMINDER_ENABLE";
    public static final String KEY_FULL_CHARGING_REMINDED = "KEY_FULL_CHARGING_REMINDED";
    public static final String KEY_FULL_REMINDER_VIBRATION = "KEY_FULL_REMINDER_VIBRATION";
    public static final String KEY_FULL_REMINDER_SNOOZE = "KEY_FULL_REMINDER_SNOOZE";
    public static final String KEY_FULL_REMINDER_SOUND = "KEY_FULL_REMINDER_SOUND";
    public static final String KEY_FULL_REMINDER_ALARM_SOUND = "KEY_FULL_REMINDER_ALARM_SOUND";
    public static final String KEY_FULL_REMINDER_ALARM_SOUND_PATH = "KEY_FULL_REMINDER_ALARM_SOUND_PATH";
    public static final String COLUMN_ANTI_THEFT_ALARM_SOUND = "COLUMN_ANTI_THEFT_ALARM_SOUND";
    public static final String COLUMN_ANTI_THEFT_ALARM_SOUND_PATH = "COLUMN_ANTI_THEFT_ALARM_SOUND_PATH";

    /**
     * Alarm settings come in groups sharing one pattern. Each group has an enable flag and a
     * notified flag stored as "true"/"false" strings, a display name and an asset path for the
     * sound, and a volume and trigger level stored as floats.
     */
    public static final String KEY_BATTERY_LOW_ALARM_ENABLE = "KEY_BATTERY_LOW_ALARM_ENABLE";
    public static final String KEY_BATTERY_LOW_NOTIFIED = "KEY_BATTERY_LOW_NOTIFIED";
    public static final String KEY_BATTERY_LOW_SOUND = "KEY_BATTERY_LOW_SOUND";
    public static final String KEY_BATTERY_LOW_ALARM_SOUND = "KEY_BATTERY_LOW_ALARM_SOUND";
    public static final String KEY_BATTERY_LOW_ALARM_SOUND_PATH = "KEY_BATTERY_LOW_ALARM_SOUND_PATH";
    public static final String KEY_BATTERY_LOW_ALARM_VOLUME = "KEY_BATTERY_LOW_ALARM_VOLUME";
    public static final String KEY_BATTERY_LOW_LEVEL = "KEY_BATTERY_LOW_LEVEL";

    public static final String KEY_BATTERY_PLUGGED_TYPE = "KEY_BATTERY_PLUGGED_TYPE";

    public static final String KEY_BATTERY_PLUGIN_ENABLE = "KEY_BATTERY_PLUGIN_ENABLE";
    public static final String KEY_BATTERY_PLUGIN_SOUND = "KEY_BATTERY_PLUGIN_SOUND";
    public static final String KEY_BATTERY_PLUGIN_SOUND_PATH = "KEY_BATTERY_PLUGIN_SOUND_PATH";
    public static final String KEY_BATTERY_PLUGIN_SOUND_VOLUME = "KEY_BATTERY_PLUGIN_SOUND_VOLUME";

    public static final String KEY_BATTERY_UNPLUG_ENABLE = "KEY_BATTERY_UNPLUG_ENABLE";
    public static final String KEY_BATTERY_UNPLUG_SOUND = "KEY_BATTERY_UNPLUG_SOUND";
    public static final String KEY_BATTERY_UNPLUG_SOUND_PATH = "KEY_BATTERY_UNPLUG_SOUND_PATH";
    public static final String KEY_BATTERY_UNPLUG_SOUND_VOLUME = "KEY_BATTERY_UNPLUG_SOUND_VOLUME";

    public static final String KEY_BATTERY_TEMP_ALARM_ENABLE = "KEY_BATTERY_TEMP_ALARM_ENABLE";
    public static final String KEY_BATTERY_TEMP_NOTIFIED = "KEY_BATTERY_TEMP_NOTIFIED";
    public static final String KEY_BATTERY_TEMP_SOUND = "KEY_BATTERY_TEMP_SOUND";
    public static final String KEY_BATTERY_TEMP_ALARM_SOUND = "KEY_BATTERY_TEMP_ALARM_SOUND";
    public static final String KEY_BATTERY_TEMP_ALARM_SOUND_PATH = "KEY_BATTERY_TEMP_ALARM_SOUND_PATH";
    public static final String KEY_BATTERY_TEMP_ALARM_VOLUME = "KEY_BATTERY_TEMP_ALARM_VOLUME";
    public static final String KEY_BATTERY_TEMP_LEVEL = "KEY_BATTERY_TEMP_LEVEL";

    /**
     * Values applied while charging. Switches are stored as "true"/"false" strings, and
     * brightness, screen timeout and sound mode as float columns.
     */
    public static final String KEY_CHARGING_SETTING_ENABLE_WIFI = "KEY_CHARGING_SETTING_ENABLE_WIFI";
    public static final String KEY_CHARGING_SETTING_ENABLE_BLUETOOTH = "KEY_CHARGING_SETTING_ENABLE_BLUETOOTH";
    public static final String KEY_CHARGING_SETTING_ENABLE_SYNC = "KEY_CHARGING_SETTING_ENABLE_SYNC";
    public static final String KEY_CHARGING_SETTING_BRIGHTNESS_VALUE = "KEY_CHARGING_SETTING_BRIGHTNESS_VALUE";
    public static final String KEY_CHARGING_SETTING_TIME_OUT_VALUE = "KEY_CHARGING_SETTING_TIME_OUT_VALUE";
    public static final String KEY_CHARGING_SETTING_ENABLE_HAPTIC = "KEY_CHARGING_SETTING_ENABLE_HAPTIC";
    public static final String KEY_CHARGING_SETTING_SOUND_MODE = "KEY_CHARGING_SETTING_SOUND_MODE";

    public static final String KEY_LANGUAGE_LOCATION = "KEY_LANGUAGE_LOCATION";
    public static final String KEY_LANGUAGE_LOCATION_DEFAULT = "KEY_LANGUAGE_LOCATION_DEFAULT";
    public static final String KEY_SHOW_LANGUAGE_FIRST = "KEY_SHOW_LANGUAGE_FIRST";
    public static final String KEY_SYSTEM_FONT = "KEY_SYSTEM_FONT";
    public static final String KEY_MICRO_AMPE_UNIT = "KEY_MICRO_AMPE_UNIT";

    /**
     * One row per finished charging session, read by getChargingHistory into BatterySessionSummary
     * objects. The column constants below are the names that method looks up.
     */
    public static final String CHARGING_HISTORY_TABLE = "CHARGING_HISTORY_TABLE";
    public static final String COLUMN_CHARGING_HISTORY_MODE = "COLUMN_CHARGING_HISTORY_MODE";
    public static final String COLUMN_CHARGING_HISTORY_STATUS = "COLUMN_CHARGING_HISTORY_STATUS";
    public static final String COLUMN_CHARGING_HISTORY_LEVEL_START = "COLUMN_CHARGING_HISTORY_LEVEL_START";
    public static final String COLUMN_CHARGING_HISTORY_LEVEL_END = "COLUMN_CHARGING_HISTORY_LEVEL_END";
    public static final String COLUMN_CHARGING_HISTORY_DURATION = "COLUMN_CHARGING_HISTORY_DURATION";
    public static final String COLUMN_CHARGING_HISTORY_DURATION_FULL_CHARGE = "COLUMN_CHARGING_HISTORY_DURATION_FULL_CHARGE";
    public static final String COLUMN_CHARGING_HISTORY_DURATION_OVER = "COLUMN_CHARGING_HISTORY_DURATION_OVER";
    public static final String COLUMN_CHARGING_HISTORY_TIME_START = "COLUMN_CHARGING_HISTORY_TIME_START";
    public static final String COLUMN_CHARGING_HISTORY_TIME_SCREEN_OFF = "COLUMN_CHARGING_HISTORY_TIME_SCREEN_OFF";
    public static final String COLUMN_CHARGING_HISTORY_LEVEL_CHARGED_SCREEN_OFF = "COLUMN_CHARGING_HISTORY_LEVEL_CHARGED_SCREEN_OFF";
    public static final String COLUMN_CHARGING_HISTORY_CAPACITY_CHARGED_SCREEN_OFF = "COLUMN_CHARGING_HISTORY_CAPACITY_CHARGED_SCREEN_OFF";
    public static final String COLUMN_CHARGING_HISTORY_CAPACITY_TOTAL = "COLUMN_CHARGING_HISTORY_CAPACITY_TOTAL";


    /**
     * One row per discharging session, read by getDischargingHistory into the same
     * BatterySessionSummary type as charging rows, but into its discharging and idle fields.
     */
    public static final String DISCHARGING_HISTORY_TABLE = "DISCHARGING_HISTORY_TABLE";
    public static final String COLUMN_DISCHARGING_TIME_START = "COLUMN_DISCHARGING_TIME_START";
    public static final String COLUMN_DISCHARGING_TOTAL_TIME = "COLUMN_DISCHARGING_TOTAL_TIME";
    public static final String COLUMN_DISCHARGING_TIME_SCREEN_OFF = "COLUMN_DISCHARGING_TIME_SCREEN_OFF";
    public static final String COLUMN_DISCHARGING_LEVEL_START = "COLUMN_DISCHARGING_LEVEL_START";
    public static final String COLUMN_DISCHARGING_LEVEL_END = "COLUMN_DISCHARGING_LEVEL_END";
    public static final String COLUMN_DISCHARGING_LEVEL_USED_SCREEN_OFF = "COLUMN_DISCHARGING_LEVEL_USED_SCREEN_OFF";
    public static final String COLUMN_DISCHARGING_CAPACITY_USED_SCREEN_OFF = "COLUMN_DISCHARGING_CAPACITY_USED_SCREEN_OFF";
    public static final String COLUMN_DISCHARGING_CAPACITY_TOTAL = "COLUMN_DISCHARGING_CAPACITY_TOTAL";
    public static final String COLUMN_DISCHARGING_IDLE_TIME_TOTAL = "COLUMN_DISCHARGING_IDLE_TIME_TOTAL";
    public static final String COLUMN_DISCHARGING_IDLE_LEVEL_TOTAL = "COLUMN_DISCHARGING_IDLE_LEVEL_TOTAL";
    public static final String COLUMN_DISCHARGING_IDLE_CAPACITY_TOTAL = "COLUMN_DISCHARGING_IDLE_CAPACITY_TOTAL";


    /**
     * Created by onCreate and dropped by onUpgrade. Its columns hold temperature, voltage, current
     * and average current.
     */
    public static final String LIVE_HISTORY_TABLE = "LIVE_HISTORY_TABLE";
    public static final String COLUMN_LIVE_HISTORY_TEMP = "COLUMN_LIVE_HISTORY_TEMP";
    public static final String COLUMN_LIVE_HISTORY_VOLT = "COLUMN_LIVE_HISTORY_VOLT";
    public static final String COLUMN_LIVE_HISTORY_CURRENT = "COLUMN_LIVE_HISTORY_CURRENT";
    public static final String COLUMN_LIVE_HISTORY_CURRENT_AVG = "COLUMN_LIVE_HISTORY_CURRENT_AVG";

    /**
     * Added at the end of the static table's column list and seeded "false", except
     * KEY_TEMP_UNIT_C, which is seeded "true".
     */
    public static final String KEY_CHARGING_MONITOR_ENABLE = "KEY_CHARGING_MONITOR_ENABLE";
    public static final String KEY_CHARGING_MONITOR_STARTED = "KEY_CHARGING_MONITOR_STARTED";
    public static final String KEY_SHOW_CHARGING_HISTORY_ENABLE = "KEY_SHOW_CHARGING_HISTORY_ENABLE";
    public static final String KEY_TEMP_UNIT_C = "KEY_TEMP_UNIT_C";
    public static final String KEY_SHOW_RATE_DIALOG = "KEY_SHOW_RATE_DIALOG";


    private static final String TAG = "BH_AppDataBase";

    /**
     * Returns every charging-session row, or at most entryCount rows when entryCount is positive.
     * The returned list is new on each call and empty when the table is empty or the query fails.
     */
    public final ArrayList<BatterySessionSummary> getChargingHistory(int entryCount) {
        ArrayList<BatterySessionSummary> myList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A positive count switches to a raw query with a LIMIT clause. For example, 5 builds
            // "SELECT * FROM CHARGING_HISTORY_TABLE LIMIT 5". There is no ORDER BY, so which five
            // rows come back is left to SQLite. Zero or a negative count falls through to the
            // unrestricted query.
            if (entryCount > 0) {
                String limitQuery = "SELECT * FROM " + CHARGING_HISTORY_TABLE + " LIMIT " + entryCount;
                cursor = database.rawQuery(limitQuery, null);
            } else {
                cursor = database.query(CHARGING_HISTORY_TABLE, null, null, null, null, null, null);
            }
            // An empty table skips the loop and returns the empty list.
            if (cursor.getCount() > 0) {
                // A new cursor sits before the first row, so moveToNext both advances and ends the
                // loop after the last row.
                while (cursor.moveToNext()) {
                    BatterySessionSummary batterySessionSummary = new BatterySessionSummary();

                    int myColumnIndex = cursor.getColumnIndex("_id");
                    // Each field is copied only when getColumnIndex finds the column, since it
                    // returns -1 otherwise. A column missing from the result leaves that
                    // BatterySessionSummary field at the value its constructor gave it.
                    if (myColumnIndex >= 0) {
                        cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_MODE);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.chargingMode = cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_STATUS);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.chargingStatus = cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_LEVEL_START);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.chargingLevelStart = cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_LEVEL_END);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.chargingLevelEnd = cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_DURATION);
                    if (myColumnIndex >= 0) {
                        // Durations, start times and capacities are read with getLong, while
                        // levels, mode and status use getInt. This matches the long and integer
                        // types declared for these columns in onCreate.
                        batterySessionSummary.chargingDuration = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_DURATION_FULL_CHARGE);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.chargingDurationFullCharge = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_DURATION_OVER);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.chargingDurationOver = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_TIME_START);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.timeStart = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_TIME_SCREEN_OFF);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.chargingTimeScreenOff = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_LEVEL_CHARGED_SCREEN_OFF);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.chargingLevelScreenOff = cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_CAPACITY_CHARGED_SCREEN_OFF);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.chargingCapacityScreenOff = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_CHARGING_HISTORY_CAPACITY_TOTAL);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.chargingCapacityTotal = cursor.getLong(myColumnIndex);
                    }

                    // A summary is added only after all of its columns are copied. If an exception
                    // stops the loop, the list keeps the rows already completed and the method
                    // returns that partial list.
                    myList.add(batterySessionSummary);
                }
            }
        } catch (Exception e) {
        }
        // Closing sits after the try/catch, so the cursor is released whether the loop finished or
        // an exception was swallowed. When the query itself threw, the cursor is still null and
        // nothing is closed.
        if (cursor != null) {
            cursor.close();
        }
        return myList;
    }

    /**
     * Same flow as getChargingHistory, including the LIMIT rule for a positive entryCount and the
     * empty-list result on failure. Rows fill the discharging and idle fields of
     * BatterySessionSummary, so its charging-specific fields keep their defaults.
     */
    public final ArrayList<BatterySessionSummary> getDischargingHistory(int entryCount) {
        ArrayList<BatterySessionSummary> myList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (entryCount > 0) {
                String limitQuery = "SELECT * FROM " + DISCHARGING_HISTORY_TABLE + " LIMIT " + entryCount;
                cursor = database.rawQuery(limitQuery, null);
            } else {
                cursor = database.query(DISCHARGING_HISTORY_TABLE, null, null, null, null, null, null);
            }
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    BatterySessionSummary batterySessionSummary = new BatterySessionSummary();

                    int myColumnIndex = cursor.getColumnIndex("_id");
                    if (myColumnIndex >= 0) {
                        cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_DISCHARGING_TIME_START);
                    if (myColumnIndex >= 0) {
                        // timeStart is the one field both history readers fill. Code that mixes
                        // charging and discharging summaries can sort or label them by it.
                        batterySessionSummary.timeStart = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_DISCHARGING_TOTAL_TIME);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.dischargingTotalTime = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_DISCHARGING_TIME_SCREEN_OFF);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.dischargingTimeScreenOff = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_DISCHARGING_LEVEL_START);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.dischargingLevelStart = cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_DISCHARGING_LEVEL_END);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.dischargingLevelEnd = cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_DISCHARGING_LEVEL_USED_SCREEN_OFF);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.dischargingLevelScreenOff = cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_DISCHARGING_CAPACITY_USED_SCREEN_OFF);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.dischargingCapacityScreenOff = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_DISCHARGING_CAPACITY_TOTAL);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.dischargingCapacityTotal = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_DISCHARGING_IDLE_TIME_TOTAL);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.idleTimeTotal = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_DISCHARGING_IDLE_LEVEL_TOTAL);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.idleLevelTotal = cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_DISCHARGING_IDLE_CAPACITY_TOTAL);
                    if (myColumnIndex >= 0) {
                        batterySessionSummary.idleCapacityTotal = cursor.getLong(myColumnIndex);
                    }

                    myList.add(batterySessionSummary);
                }
            }
        } catch (Exception e) {
        }
        if (cursor != null) {
            cursor.close();
        }
        return myList;
    }

    /**
     * Returns every sample whose COLUMN_BATTERY_DAY equals the given day, in whatever order SQLite
     * returns them. The list is empty when there is none or when the query fails.
     */
    public final ArrayList<DataPoint> getBatteryHistory(int today) {
        ArrayList<DataPoint> myList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The day is passed as a string selection argument. For example, 20 becomes "20".
            // Because the column is declared integer, SQLite's affinity rules convert the text to
            // the number 20 before comparing, so rows stored with the integer 20 match.
            cursor = database.query(TABLE_NAME_BATTERY_HISTORY, null, COLUMN_BATTERY_DAY + "=?", new String[]{"" + today}, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    DataPoint batteryHistory = new DataPoint();

                    int myColumnIndex = cursor.getColumnIndex("_id");
                    if (myColumnIndex >= 0) {
                        cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_BATTERY_DAY);
                    if (myColumnIndex >= 0) {
                        batteryHistory.day = cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_BATTERY_HISTORY_TIME);
                    if (myColumnIndex >= 0) {
                        // The time column holds a float, so fractional values survive into the
                        // hour field of DataPoint.
                        batteryHistory.hour = cursor.getFloat(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_BATTERY_HISTORY_PERCENT);
                    if (myColumnIndex >= 0) {
                        batteryHistory.level = cursor.getInt(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_BATTERY_HISTORY_TEMP);
                    if (myColumnIndex >= 0) {
                        batteryHistory.temperature = cursor.getFloat(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_BATTERY_HISTORY_VOLT);
                    if (myColumnIndex >= 0) {
                        batteryHistory.voltage = cursor.getFloat(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_BATTERY_HISTORY_CURRENT);
                    if (myColumnIndex >= 0) {
                        // Current is read as a long to match the long column type used when
                        // toContentValues stores it.
                        batteryHistory.current = cursor.getLong(myColumnIndex);
                    }

                    myColumnIndex = cursor.getColumnIndex(COLUMN_BATTERY_HISTORY_TAG);
                    if (myColumnIndex >= 0) {
                        batteryHistory.tag = cursor.getInt(myColumnIndex);
                    }

                    // As in the session readers, an exception partway through returns the rows
                    // added so far rather than an empty list.
                    myList.add(batteryHistory);
                }
            }
        } catch (Exception e) {
        }
        if (cursor != null) {
            cursor.close();
        }
        return myList;
    }

    /**
     * Appends one sample to the battery history table. With asyncWrites set, the sample goes to a
     * task on the executor, and this call returns before the row exists. Otherwise the insert runs
     * on the calling thread.
     */
    public final void setBatteryHistory(DataPoint batteryHistory) {
        if (asyncWrites) {
            // executor must be assigned before asyncWrites is made true. This branch dereferences
            // executor outside any try block, so a null executor throws to the caller.
            this.executor.execute(new BatteryHistoryTask(this, batteryHistory, 1));
        } else {
            try {
                ContentValues values = toContentValues(batteryHistory);

                // SQLiteDatabase.insert reports most SQL failures by returning -1 rather than
                // throwing. That return value is ignored here, so a failed insert is silent.
                database.insert(TABLE_NAME_BATTERY_HISTORY, null, values);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the column mapping for one sample and mirrors the columns getBatteryHistory reads
     * back. A field added to DataPoint has to be added in both places. _id is not included, so
     * SQLite assigns it on insert.
     */
    public static ContentValues toContentValues(DataPoint batteryHistory) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_BATTERY_DAY, batteryHistory.day);
        values.put(COLUMN_BATTERY_HISTORY_TIME, batteryHistory.hour);
        values.put(COLUMN_BATTERY_HISTORY_PERCENT, batteryHistory.level);
        values.put(COLUMN_BATTERY_HISTORY_TEMP, batteryHistory.temperature);
        values.put(COLUMN_BATTERY_HISTORY_VOLT, batteryHistory.voltage);
        values.put(COLUMN_BATTERY_HISTORY_CURRENT, batteryHistory.current);
        values.put(COLUMN_BATTERY_HISTORY_TAG, batteryHistory.tag);
        return values;
    }

    /**
     * Removes every sample of the given day. The day is matched the same way getBatteryHistory
     * matches it. Any error is swallowed, so a failed delete leaves the rows in place without
     * notice.
     */
    public final void deleteBatteryHistory(int day) {
        try {
            database.delete(TABLE_NAME_BATTERY_HISTORY, COLUMN_BATTERY_DAY + "=?", new String[]{"" + day});
        } catch (Exception e) {
        }
    }


    /**
     * Reads one text setting from the static row. The default is "" when the key is not a column
     * or the query fails. The whole table is read and every row is visited, so if more than one
     * row existed, the last row's value would win. With only the seeded row, that row is the one
     * read.
     */
    public final String getStaticString(String key) {
        String result = "";
        Cursor cursor = null;
        try {
            cursor = database.query(KEY_STATIC_VALUE_TABLE, null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Passing a key that is not a column of the static table leaves the result at
                    // "". A caller cannot tell an unknown key from a stored empty string, such as
                    // the seeded KEY_IMAGE_URI.
                    int myColumnIndex = cursor.getColumnIndex(key);
                    if (myColumnIndex >= 0) {
                        // A NULL cell, for a column that was never seeded or written, comes back
                        // as null rather than "". Callers should handle both.
                        result = cursor.getString(myColumnIndex);
                    }
                }
            }
        } catch (Exception e) {
            result = "";
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    // Static values live in the single row with _id 1.
    public final void setStaticString(String key, String str) {
        // With asyncWrites true, the update is queued and this method returns at once. A
        // getStaticString right after may still see the previous value until the executor runs the
        // task.
        if (this.asyncWrites) {
            executor.execute(new SetStaticStringTask(this, key, str, 29));
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put(key, str);
                // Only the row with _id 1 is updated. An unknown key makes update throw "no such
                // column", which is swallowed here. If that row were missing, update would match 0
                // rows and change nothing.
                database.update(KEY_STATIC_VALUE_TABLE, values, "_id=?", new String[]{"1"});
            } catch (Exception e) {
            }
        }
    }

    /** The queued writes' update of the static row (_id 1); a failed write is dropped. */
    public final void updateStaticRow(ContentValues values) {
        try {
            database.update(KEY_STATIC_VALUE_TABLE, values, "_id=?", new String[]{"1"});
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads a float setting from the static row. Like the other numeric getters, it falls back to
     * -1 when the column is missing or the query fails. For columns seeded with -1, a stored -1
     * and a failure look the same.
     */
    public final float getStaticFloat(String key) {
        // Default result for a missing key, an empty table or a failed query.
        float result = -1;
        Cursor cursor = null;
        try {
            cursor = database.query(KEY_STATIC_VALUE_TABLE, null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int myColumnIndex = cursor.getColumnIndex(key);
                    if (myColumnIndex >= 0) {
                        result = cursor.getFloat(myColumnIndex);
                    }
                }
            }
        } catch (Exception e) {
            result = -1;
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * The argument order here is value first, then key, unlike setStaticString and
     * setStaticBoolean, which take the key first. Swapping them does not compile, because the
     * types differ.
     */
    public final void setStaticInt(int value, String key) {
        if (this.asyncWrites) {
            // The async path hands the key and value to a task on the executor. The same rule
            // applies as for the other setters: executor must be non-null whenever asyncWrites is
            // true.
            executor.execute(new androidx.profileinstaller.a_2(this, key, value));
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put(key, value);
                // The int is stored through the same _id 1 update as every other setter. A key
                // that names a float column still accepts the integer, because SQLite columns are
                // loosely typed.
                database.update(KEY_STATIC_VALUE_TABLE, values, "_id=?", new String[]{"1"});
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads an int setting from the static row, returning -1 when the column is missing or the
     * query fails. Mode and level keys are seeded with -1, so -1 can also be a real stored value.
     */
    public final int getStaticInt(String key) {
        int result = -1;
        Cursor cursor = null;
        try {
            cursor = database.query(KEY_STATIC_VALUE_TABLE, null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int myColumnIndex = cursor.getColumnIndex(key);
                    if (myColumnIndex >= 0) {
                        result = cursor.getInt(myColumnIndex);
                    }
                }
            }
        } catch (Exception e) {
            result = -1;
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Booleans are stored as text, not as 0/1. String concatenation turns true into "true" and
     * false into "false", matching the seeded values and the comparison in getStaticBoolean.
     */
    public final void setStaticBoolean(String key, boolean status) {
        if (this.asyncWrites) {
            executor.execute(new SetStaticBooleanTask(this, key, status));
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put(key, "" + status);
                database.update(KEY_STATIC_VALUE_TABLE, values, "_id=?", new String[]{"1"});
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true only when the stored text is exactly "true". Any other text, NULL, an unknown
     * key or a failed query all yield false.
     */
    public final boolean getStaticBoolean(String key) {
        String result = "false";
        Cursor cursor = null;
        try {
            cursor = database.query(KEY_STATIC_VALUE_TABLE, null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int myColumnIndex = cursor.getColumnIndex(key);
                    if (myColumnIndex >= 0) {
                        result = cursor.getString(myColumnIndex);
                    }
                }
            }
        } catch (Exception e) {
            result = "false";
        }
        if (cursor != null) {
            cursor.close();
        }
        // Calling equals on the literal rather than on result keeps a NULL cell, which getString
        // returns as null, from throwing. That case yields false.
        return "true".equals(result);
    }

    /**
     * Reads a long setting from the static row, with -1 as the result for a missing column or a
     * failed query. The lookup loop is the same as in the other typed getters.
     */
    public final long getStaticLong(String key) {
        long result = -1;
        Cursor cursor = null;
        try {
            cursor = database.query(KEY_STATIC_VALUE_TABLE, null, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int myColumnIndex = cursor.getColumnIndex(key);
                    if (myColumnIndex >= 0) {
                        result = cursor.getLong(myColumnIndex);
                    }
                }
            }
        } catch (Exception e) {
            result = -1;
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Value comes before key, as in setStaticInt. With asyncWrites set, the pair goes to a task on
     * the executor; otherwise the _id 1 row is updated on the calling thread.
     */
    public final void setStaticLong(long value, String key) {
        if (this.asyncWrites) {
            executor.execute(new Z_2(this, key, value, 2));
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put(key, value);
                database.update(KEY_STATIC_VALUE_TABLE, values, "_id=?", new String[]{"1"});
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes only the BATTERY_HISTORY_LAST_UPDATE_TIME column of the static row. It follows the
     * same async-or-direct choice as the other setters, and asyncWrites needs a non-null executor.
     */
    public final void setLastUpdateTime(float time) {
        if (asyncWrites) {
            executor.execute(new UpdateLastUpdateTimeTask(this, time));
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put(BATTERY_HISTORY_LAST_UPDATE_TIME, time);
                // A failed update is swallowed, so the stored time can fall behind the caller's
                // value without any signal.
                database.update(KEY_STATIC_VALUE_TABLE, values, "_id=?", new String[]{"1"});
            } catch (Exception e) {
            }
        }
    }


    /**
     * The helper runs this once, inside the constructor's getReadableDatabase call, when the
     * database file does not exist yet. onUpgrade also calls it after dropping the tables.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "AppDataBase onCreate");
        // Declared types such as "String" and "long" are not SQLite keywords. Under SQLite's
        // affinity rules, neither contains INT, TEXT, CHAR, CLOB, BLOB, REAL, FLOA or DOUB, so
        // both columns get NUMERIC affinity. Text like "true" or "NA" stays text, but a
        // numeric-looking string such as "42" written to a "String" column is stored as the
        // integer 42. getString still reads it back as "42".
        db.execSQL("create table " + KEY_STATIC_VALUE_TABLE + "(_id integer primary key autoincrement," +
                KEY_STATIC_VALUE_FLOAT_1 + " float," +
                KEY_STATIC_VALUE_FLOAT_2 + " float," +
                KEY_STATIC_VALUE_FLOAT_3 + " float," +
                KEY_STATIC_VALUE_FLOAT_4 + " float," +
                KEY_STATIC_VALUE_FLOAT_5 + " float," +
                KEY_FONT_STYLE + " float," +
                KEY_COLOR_STYLE + " float," +
                KEY_TIME_DURATION + " float," +
                KEY_HIDE_ANIMATION + " float," +
                KEY_GROUP_ANIMATION + " float," +
                KEY_POS_ANIMATION + " float," +
                KEY_CUSTOM_ANIMATION + " String," +
                KEY_IMAGE_URI + " String," +
                KEY_IMAGE_CENTER_CROP + " String," +
                KEY_STATIC_VALUE_STRING_1 + " String," +
                KEY_STATIC_VALUE_STRING_2 + " String," +
                KEY_STATIC_VALUE_STRING_3 + " String," +
                KEY_STATIC_VALUE_STRING_4 + " String," +
                KEY_STATIC_VALUE_STRING_5 + " String," +
                KEY_STATIC_VALUE_BOOLEAN_1 + " String," +
                KEY_STATIC_VALUE_BOOLEAN_2 + " String," +
                KEY_STATIC_VALUE_BOOLEAN_3 + " String," +
                KEY_STATIC_VALUE_BOOLEAN_4 + " String," +
                KEY_STATIC_VALUE_BOOLEAN_5 + " String," +
                KEY_ENABLE_ANIM_CHARGING + " String," +
                KEY_ENABLE_ANIM_CHARGING_UNLOCK + " String," +
                KEY_ENABLE_ANIM_CHARGING_PLUGIN + " String," +
                KEY_REQUEST_OVERLAY_DO_NOT_ASK_AGAIN + " String," +
                BATTERY_HISTORY_FIRST_TIME + " String," +
                BATTERY_HISTORY_LAST_UPDATE_TIME + " float," +

                KEY_HISTORY_LAST_CHARGING_MODE + " integer," +
                KEY_HISTORY_CURRENT_CHARGING_MODE + " integer," +
                KEY_HISTORY_CHARGING_TIME_START + " float," +
                KEY_HISTORY_TIME_REALLY_FULL + " long," +
                KEY_CAN_UPDATE_MEMORY_USAGE + " String," +
                KEY_CAN_UPDATE_CPU_INFO + " String," +
                KEY_SKIP_NEW_FEATURE_1 + " String," +
                KEY_SKIP_NEW_FEATURE_2 + " String," +
                KEY_CHECK_NEW_FEATURE + " String," +
                KEY_CHECK_OPPOSITE_VALUE + " String," +

                KEY_STATUS_NORMAL + " float," +
                KEY_STATUS_HEALTHY + " float," +
                KEY_STATUS_OVER + " float," +

                KEY_IS_REALLY_FULL + " String," +
                KEY_HISTORY_LEVEL_START_CHARGE + " integer," +
                KEY_HISTORY_LAST_LEVEL_START_CHARGE + " integer," +
                KEY_TOTAL_LEVEL_USED_SCREEN_OFF + " integer," +
                KEY_LAST_LEVEL_SCREEN_OFF + " integer," +
                KEY_HISTORY_DURATION + " long," +
                KEY_HISTORY_DURATION_FULL_CHARGE + " long," +

                KEY_HISTORY_CAPACITY_START_CHARGE + " long," +
                KEY_HISTORY_CAPACITY_END_CHARGE + " long," +
                KEY_TOTAL_CAPACITY_USED_SCREEN_OFF + " long," +
                KEY_LAST_CAPACITY_SCREEN_OFF + " long," +

                KEY_IS_CHARGING + " String," +
                KEY_HISTORY_LEVEL_END_CHARGE + " integer," +
                KEY_HISTORY_CHARGING_TIME_END + " long," +
                KEY_HISTORY_TIME_OVERCHARGED + " float," +
                KEY_HISTORY_LAST_CHARGING_STATUS + " integer," +

                KEY_LAST_TIME_SCREEN_OFF + " long," +
                KEY_TOTAL_TIME_SCREEN_OFF + " long," +

                KEY_TOTAL_TIME_IDLE_MODE + " long," +
                KEY_TOTAL_LEVEL_IDLE_MODE + " integer," +
                KEY_TOTAL_CAPACITY_IDLE_MODE + " long," +

                KEY_START_TIME_IDLE_MODE + " long," +
                KEY_START_LEVEL_IDLE_MODE + " integer," +
                KEY_START_CAPACITY_IDLE_MODE + " long," +

                COLUMN_ANTI_THEFT_ENABLE + " String," +
                COLUMN_ANTI_THEFT_PASS + " String," +
                COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING + " String," +
                COLUMN_ANTI_THEFT_ALERTS_RUNNING + " String," +
                COLUMN_ANTI_THEFT_ALWAYS + " String," +
                COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK + " String," +
                COLUMN_ANTI_THEFT_SETTING_TIME_OUT + " integer," +
                COLUMN_ANTI_THEFT_CURRENT_TIME_OUT + " integer," +
                COLUMN_ANTI_THEFT_SETTING_VOLUME + " integer," +
                COLUMN_ANTI_THEFT_SETTING_VIBRATE + " String," +
                COLUMN_ANTI_THEFT_SETTING_FLASH + " String," +

                KEY_FULL_CHARGING_REMINDER_ENABLE + " String, " +
                KEY_FULL_REMINDER_VIBRATION + " String," +
                KEY_FULL_REMINDER_SNOOZE + " String," +
                KEY_FULL_REMINDER_SOUND + " String," +
                KEY_FULL_REMINDER_ALARM_SOUND + " String," +
                KEY_FULL_REMINDER_ALARM_SOUND_PATH + " String," +
                KEY_FULL_CHARGING_REMINDED + " String," +
                KEY_FULL_REMINDER_VOLUME + " float," +
                KEY_BATTERY_FULL_REMIND_LEVEL + " float," +

                KEY_BATTERY_LOW_ALARM_ENABLE + " String, " +
                KEY_BATTERY_LOW_NOTIFIED + " String, " +
                KEY_BATTERY_LOW_SOUND + " String, " +
                KEY_BATTERY_LOW_ALARM_SOUND + " String, " +
                KEY_BATTERY_LOW_ALARM_SOUND_PATH + " String, " +
                KEY_BATTERY_LOW_ALARM_VOLUME + " float," +
                KEY_BATTERY_LOW_LEVEL + " float," +

                KEY_BATTERY_TEMP_ALARM_ENABLE + " String, " +
                KEY_BATTERY_TEMP_NOTIFIED + " String, " +
                KEY_BATTERY_TEMP_SOUND + " String, " +
                KEY_BATTERY_TEMP_ALARM_SOUND + " String, " +
                KEY_BATTERY_TEMP_ALARM_SOUND_PATH + " String, " +
                KEY_BATTERY_TEMP_ALARM_VOLUME + " float," +
                KEY_BATTERY_TEMP_LEVEL + " float," +

                KEY_BATTERY_PLUGGED_TYPE + " float," +
                KEY_BATTERY_PLUGIN_ENABLE + " String, " +
                KEY_BATTERY_PLUGIN_SOUND + " String, " +
                KEY_BATTERY_PLUGIN_SOUND_PATH + " String, " +
                KEY_BATTERY_PLUGIN_SOUND_VOLUME + " float," +

                KEY_BATTERY_UNPLUG_ENABLE + " String, " +
                KEY_BATTERY_UNPLUG_SOUND + " String, " +
                KEY_BATTERY_UNPLUG_SOUND_PATH + " String, " +
                KEY_BATTERY_UNPLUG_SOUND_VOLUME + " float," +

                KEY_CHARGING_SETTING_ENABLE_WIFI + " String," +
                KEY_CHARGING_SETTING_ENABLE_BLUETOOTH + " String," +
                KEY_CHARGING_SETTING_ENABLE_SYNC + " String," +
                KEY_CHARGING_SETTING_BRIGHTNESS_VALUE + " float," +
                KEY_CHARGING_SETTING_TIME_OUT_VALUE + " float," +
                KEY_CHARGING_SETTING_ENABLE_HAPTIC + " String," +
                KEY_CHARGING_SETTING_SOUND_MODE + " float," +
                COLUMN_ANTI_THEFT_ALARM_SOUND + " String," +
                COLUMN_ANTI_THEFT_ALARM_SOUND_PATH + " String," +
                KEY_LANGUAGE_LOCATION + " String," +
                KEY_LANGUAGE_LOCATION_DEFAULT + " String," +
                KEY_SHOW_LANGUAGE_FIRST + " String," +
                KEY_SYSTEM_FONT + " String," +
                KEY_MICRO_AMPE_UNIT + " String," +

                KEY_CHARGING_MONITOR_ENABLE + " String," +
                KEY_CHARGING_MONITOR_STARTED + " String," +

                KEY_SHOW_CHARGING_HISTORY_ENABLE + " String," +

                KEY_SHOW_RATE_DIALOG + " String," +

                KEY_TEMP_UNIT_C + " String" +
                ")");
        // Sample table queried by day. The _id column is autoincrement, and inserts never supply
        // it.
        db.execSQL("create table " + TABLE_NAME_BATTERY_HISTORY + "(" +
                "_id integer primary key autoincrement," +
                COLUMN_BATTERY_DAY + " integer," +
                COLUMN_BATTERY_HISTORY_TIME + " float," +
                COLUMN_BATTERY_HISTORY_PERCENT + " integer," +
                COLUMN_BATTERY_HISTORY_TEMP + " float," +
                COLUMN_BATTERY_HISTORY_VOLT + " float," +
                COLUMN_BATTERY_HISTORY_CURRENT + " long," +
                COLUMN_BATTERY_HISTORY_TAG + " integer" +
                ")");

        // Session table read by getChargingHistory. Its columns are declared with the same
        // integer/long split that the reader uses when choosing getInt or getLong.
        db.execSQL("create table " + CHARGING_HISTORY_TABLE + "(_id integer primary key autoincrement," +
                COLUMN_CHARGING_HISTORY_MODE + " integer," +
                COLUMN_CHARGING_HISTORY_STATUS + " integer," +
                COLUMN_CHARGING_HISTORY_LEVEL_START + " integer," +
                COLUMN_CHARGING_HISTORY_LEVEL_END + " integer," +
                COLUMN_CHARGING_HISTORY_DURATION + " long," +
                COLUMN_CHARGING_HISTORY_DURATION_FULL_CHARGE + " long," +
                COLUMN_CHARGING_HISTORY_DURATION_OVER + " long," +
                COLUMN_CHARGING_HISTORY_TIME_START + " long," +
                COLUMN_CHARGING_HISTORY_TIME_SCREEN_OFF + " long," +
                COLUMN_CHARGING_HISTORY_LEVEL_CHARGED_SCREEN_OFF + " integer," +
                COLUMN_CHARGING_HISTORY_CAPACITY_CHARGED_SCREEN_OFF + " long," +
                COLUMN_CHARGING_HISTORY_CAPACITY_TOTAL + " long" +
                ")");

        // Session table read by getDischargingHistory, with idle-mode totals stored beside the
        // screen-off totals.
        db.execSQL("create table " + DISCHARGING_HISTORY_TABLE + "(_id integer primary key autoincrement," +
                COLUMN_DISCHARGING_TIME_START + " long," +
                COLUMN_DISCHARGING_TOTAL_TIME + " long," +
                COLUMN_DISCHARGING_TIME_SCREEN_OFF + " long," +
                COLUMN_DISCHARGING_LEVEL_START + " integer," +
                COLUMN_DISCHARGING_LEVEL_END + " integer," +
                COLUMN_DISCHARGING_LEVEL_USED_SCREEN_OFF + " integer," +
                COLUMN_DISCHARGING_CAPACITY_USED_SCREEN_OFF + " long," +
                COLUMN_DISCHARGING_CAPACITY_TOTAL + " long," +
                COLUMN_DISCHARGING_IDLE_TIME_TOTAL + " long," +
                COLUMN_DISCHARGING_IDLE_LEVEL_TOTAL + " integer," +
                COLUMN_DISCHARGING_IDLE_CAPACITY_TOTAL + " long" +
                ")");

        // Created here and dropped in onUpgrade.
        db.execSQL("create table " + LIVE_HISTORY_TABLE + "(_id integer primary key autoincrement," +
                COLUMN_LIVE_HISTORY_TEMP + " float," +
                COLUMN_LIVE_HISTORY_VOLT + " float," +
                COLUMN_LIVE_HISTORY_CURRENT + " long," +
                COLUMN_LIVE_HISTORY_CURRENT_AVG + " long" +
                ")");

        Log.i(TAG, "AppDataBase setStaticValue OK");
        // Seed values for the static row. Any column of the create statement left out of this map
        // starts as NULL, so getStaticString returns null for it and getStaticBoolean returns
        // false.
        ContentValues values = new ContentValues();
        values.put(KEY_CHARGING_MONITOR_ENABLE, "false");
        values.put(KEY_CHARGING_MONITOR_STARTED, "false");

        values.put(KEY_SHOW_CHARGING_HISTORY_ENABLE, "false");

        values.put(KEY_TEMP_UNIT_C, "true");

        values.put(KEY_SHOW_RATE_DIALOG, "false");

        // Both language columns start as the text "NA". That text is what getStaticString returns
        // until a language is stored.
        values.put(KEY_LANGUAGE_LOCATION_DEFAULT, "NA");
        values.put(KEY_LANGUAGE_LOCATION, "NA");
        values.put(KEY_SHOW_LANGUAGE_FIRST, "false");
        values.put(KEY_SYSTEM_FONT, "false");
        values.put(KEY_STATUS_HEALTHY, 0);
        values.put(KEY_STATUS_NORMAL, 0);
        values.put(KEY_STATUS_OVER, 0);
        values.put(KEY_REQUEST_OVERLAY_DO_NOT_ASK_AGAIN, "false");
        values.put(KEY_FONT_STYLE, 0);
        values.put(KEY_COLOR_STYLE, 1);
        values.put(KEY_TIME_DURATION, 2);
        values.put(KEY_HIDE_ANIMATION, 1);
        values.put(KEY_GROUP_ANIMATION, 0);
        values.put(KEY_POS_ANIMATION, 0);
        values.put(KEY_CUSTOM_ANIMATION, "false");
        values.put(KEY_IMAGE_URI, "");
        values.put(KEY_IMAGE_CENTER_CROP, "true");
        values.put(KEY_STATIC_VALUE_FLOAT_1, 0);
        values.put(KEY_STATIC_VALUE_FLOAT_2, 0);
        values.put(KEY_STATIC_VALUE_FLOAT_3, 0);
        values.put(KEY_STATIC_VALUE_FLOAT_4, 0);
        values.put(KEY_STATIC_VALUE_FLOAT_5, 0);
        // These string slots are seeded with the four-letter text "NULL", not with SQL NULL.
        // getStaticString therefore returns the string "NULL" for them, not null.
        values.put(KEY_STATIC_VALUE_STRING_1, "NULL");
        values.put(KEY_STATIC_VALUE_STRING_2, "NULL");
        values.put(KEY_STATIC_VALUE_STRING_3, "NULL");
        values.put(KEY_STATIC_VALUE_STRING_4, "NULL");
        values.put(KEY_STATIC_VALUE_STRING_5, "NULL");
        values.put(KEY_STATIC_VALUE_BOOLEAN_1, "true");
        values.put(KEY_STATIC_VALUE_BOOLEAN_2, "true");
        values.put(KEY_STATIC_VALUE_BOOLEAN_3, "true");
        values.put(KEY_STATIC_VALUE_BOOLEAN_4, "false");
        values.put(KEY_STATIC_VALUE_BOOLEAN_5, "false");
        values.put(KEY_ENABLE_ANIM_CHARGING, "true");
        values.put(KEY_ENABLE_ANIM_CHARGING_UNLOCK, "true");
        values.put(KEY_ENABLE_ANIM_CHARGING_PLUGIN, "true");
        values.put(KEY_CAN_UPDATE_MEMORY_USAGE, "true");
        values.put(KEY_CAN_UPDATE_CPU_INFO, "true");
        values.put(KEY_SKIP_NEW_FEATURE_1, "false");
        values.put(KEY_SKIP_NEW_FEATURE_2, "false");
        values.put(KEY_CHECK_NEW_FEATURE, "false");
        values.put(KEY_CHECK_OPPOSITE_VALUE, "false");
        values.put(BATTERY_HISTORY_FIRST_TIME, "true");
        values.put(BATTERY_HISTORY_LAST_UPDATE_TIME, 0f);
        values.put(KEY_IS_REALLY_FULL, "false");
        values.put(KEY_IS_CHARGING, "false");
        // Charging mode and level trackers start at -1. The same value is what getStaticInt
        // returns on a failure, so readers cannot distinguish "not yet set" from an error.
        values.put(KEY_HISTORY_LAST_CHARGING_MODE, -1);
        values.put(KEY_HISTORY_CURRENT_CHARGING_MODE, -1);
        values.put(KEY_HISTORY_CHARGING_TIME_START, 0);
        values.put(KEY_HISTORY_TIME_REALLY_FULL, 0);
        values.put(KEY_HISTORY_LEVEL_START_CHARGE, -1);
        values.put(KEY_HISTORY_LAST_LEVEL_START_CHARGE, -1);
        values.put(KEY_HISTORY_DURATION, 0);
        values.put(KEY_HISTORY_DURATION_FULL_CHARGE, 0);
        values.put(KEY_HISTORY_LEVEL_END_CHARGE, -1);
        values.put(KEY_HISTORY_CHARGING_TIME_END, 0);
        values.put(KEY_HISTORY_TIME_OVERCHARGED, 0);
        values.put(KEY_HISTORY_LAST_CHARGING_STATUS, 3);

        values.put(KEY_LAST_TIME_SCREEN_OFF, 0);
        values.put(KEY_TOTAL_TIME_SCREEN_OFF, 0);

        values.put(KEY_TOTAL_TIME_IDLE_MODE, 0);
        values.put(KEY_TOTAL_LEVEL_IDLE_MODE, 0);
        values.put(KEY_TOTAL_CAPACITY_IDLE_MODE, 0);

        values.put(KEY_START_TIME_IDLE_MODE, 0);
        values.put(KEY_START_LEVEL_IDLE_MODE, 0);
        values.put(KEY_START_CAPACITY_IDLE_MODE, 0);

        values.put(KEY_TOTAL_LEVEL_USED_SCREEN_OFF, 0);
        values.put(KEY_LAST_LEVEL_SCREEN_OFF, 0);
        values.put(KEY_HISTORY_CAPACITY_START_CHARGE, 0);
        values.put(KEY_HISTORY_CAPACITY_END_CHARGE, 0);
        values.put(KEY_TOTAL_CAPACITY_USED_SCREEN_OFF, 0);
        values.put(KEY_LAST_CAPACITY_SCREEN_OFF, 0);

        values.put(COLUMN_ANTI_THEFT_ENABLE, "false");
        values.put(COLUMN_ANTI_THEFT_PASS, "pass_1234");
        values.put(COLUMN_ANTI_THEFT_ALWAYS, "false");
        values.put(COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK, "false");
        values.put(COLUMN_ANTI_THEFT_SETTING_TIME_OUT, 8);
        values.put(COLUMN_ANTI_THEFT_SETTING_VOLUME, 80);
        values.put(COLUMN_ANTI_THEFT_SETTING_VIBRATE, "true");
        values.put(COLUMN_ANTI_THEFT_SETTING_FLASH, "true");
        values.put(COLUMN_ANTI_THEFT_ALERTS_RUNNING, "false");
        values.put(COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING, "false");
        values.put(COLUMN_ANTI_THEFT_CURRENT_TIME_OUT, 0);

        values.put(KEY_FULL_CHARGING_REMINDER_ENABLE, "true");
        values.put(KEY_FULL_CHARGING_REMINDED, "false");
        values.put(KEY_FULL_REMINDER_VIBRATION, "true");
        values.put(KEY_FULL_REMINDER_SNOOZE, "true");
        values.put(KEY_FULL_REMINDER_SOUND, "true");
        // Each sound setting stores a display name next to a file name. The two are seeded
        // together and are expected to change together.
        values.put(KEY_FULL_REMINDER_ALARM_SOUND, "Oringz");
        values.put(KEY_FULL_REMINDER_ALARM_SOUND_PATH, "oringz.ogg");
        values.put(KEY_FULL_REMINDER_VOLUME, 100);
        values.put(KEY_BATTERY_FULL_REMIND_LEVEL, 100);

        values.put(KEY_BATTERY_LOW_ALARM_ENABLE, "true");
        values.put(KEY_BATTERY_LOW_NOTIFIED, "false");
        values.put(KEY_BATTERY_LOW_SOUND, "true");
        values.put(KEY_BATTERY_LOW_ALARM_SOUND, "Power Low");
        values.put(KEY_BATTERY_LOW_ALARM_SOUND_PATH, "power-low.ogg");
        values.put(KEY_BATTERY_LOW_ALARM_VOLUME, 60);
        values.put(KEY_BATTERY_LOW_LEVEL, 20);

        values.put(KEY_BATTERY_PLUGGED_TYPE, 0);
        values.put(KEY_BATTERY_PLUGIN_ENABLE, "false");
        values.put(KEY_BATTERY_PLUGIN_SOUND, "Battery Plugin");
        values.put(KEY_BATTERY_PLUGIN_SOUND_PATH, "battery-plugin.ogg");
        values.put(KEY_BATTERY_PLUGIN_SOUND_VOLUME, 100);

        values.put(KEY_BATTERY_UNPLUG_ENABLE, "false");
        values.put(KEY_BATTERY_UNPLUG_SOUND, "Battery Unplug");
        values.put(KEY_BATTERY_UNPLUG_SOUND_PATH, "battery-unplug.ogg");
        values.put(KEY_BATTERY_UNPLUG_SOUND_VOLUME, 80);

        values.put(KEY_BATTERY_TEMP_ALARM_ENABLE, "true");
        values.put(KEY_BATTERY_TEMP_NOTIFIED, "false");
        values.put(KEY_BATTERY_TEMP_SOUND, "true");
        values.put(KEY_BATTERY_TEMP_ALARM_SOUND, "Beep Warning");
        values.put(KEY_BATTERY_TEMP_ALARM_SOUND_PATH, "beep-warning.ogg");
        values.put(KEY_BATTERY_TEMP_ALARM_VOLUME, 80);
        values.put(KEY_BATTERY_TEMP_LEVEL, 40);

        values.put(COLUMN_ANTI_THEFT_ALARM_SOUND, "Police");
        values.put(COLUMN_ANTI_THEFT_ALARM_SOUND_PATH, "police.ogg");

        values.put(KEY_CHARGING_SETTING_ENABLE_WIFI, "true");
        values.put(KEY_CHARGING_SETTING_ENABLE_BLUETOOTH, "false");
        values.put(KEY_CHARGING_SETTING_ENABLE_SYNC, "true");
        // Charging-time brightness and timeout defaults are stored in float columns and read back
        // with getStaticFloat.
        values.put(KEY_CHARGING_SETTING_BRIGHTNESS_VALUE, 1000);
        values.put(KEY_CHARGING_SETTING_TIME_OUT_VALUE, 15);
        values.put(KEY_CHARGING_SETTING_ENABLE_HAPTIC, "false");
        values.put(KEY_CHARGING_SETTING_SOUND_MODE, 0);

        values.put(KEY_MICRO_AMPE_UNIT, "false");

        // This insert into the freshly created, empty table gets _id 1 from autoincrement. That is
        // the row every setter targets. It is the only row this class ever inserts into the static
        // table.
        db.insert(KEY_STATIC_VALUE_TABLE, null, values);
        Log.i(TAG, "AppDataBase onCreate OK");
    }

    /**
     * Runs when the file's stored version is lower than DATABASE_VERSION. No data is migrated:
     * every table is dropped, and all settings and history are replaced by a fresh seeded schema.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "AppDataBase onUpgrade OK");
        // Each drop uses IF EXISTS, so a table that was never created does not abort the upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + KEY_STATIC_VALUE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_BATTERY_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + CHARGING_HISTORY_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DISCHARGING_HISTORY_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + LIVE_HISTORY_TABLE);
        // Recreating through onCreate also reinserts the seed row, so after an upgrade the static
        // row again exists with _id 1.
        onCreate(db);
    }

    /**
     * Runs queued writes when asyncWrites is true. It starts as null, so it must be assigned
     * before asyncWrites is turned on.
     */
    public ExecutorService executor;
    /**
     * Defaults to false, so every setter writes on the calling thread until a caller turns async
     * mode on. It is a plain field with no synchronization, so threads that change it need their
     * own coordination.
     */
    public boolean asyncWrites = false;
}
