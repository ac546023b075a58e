/*
 * Gathers what an event store needs. A clock supplies timestamps, a config holds the maximum event
 * age, and subclasses open the database and record dropped events. A static helper runs a cursor
 * reader and then closes the cursor.
 */
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import metrics.DropReason;

/** The event store: its database, clock and age limit. */
public abstract class EventDatabase implements MetricsSource, EventQueue {
    public interface CursorFunction {
        Object apply(Cursor cursor);
    }

    public interface Clock {
        long time();
    }

    public static final class Config {
        public long maxEventAgeMs;
    }

    public Clock clock;
    public Config config;

    public abstract SQLiteDatabase openDatabase();

    public abstract void recordDropped(int count, DropReason reason, String transportName);

    /** Applies the function to the cursor, then closes the cursor. */
    public static Object readCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            // This runs in finally, so the cursor is closed even when the function throws, and a
            // cursor passed in here never stays open.
            cursor.close();
        }
    }
}
