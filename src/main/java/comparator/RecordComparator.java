/*
 * Orders plain Objects by casting them according to mode, so both arguments must be of the type
 * that mode expects.
 */
package comparator;

import java.util.Comparator;

import model.BatterySessionSummary;
import model.DataPoint;

/**
 * Sort order for record lists: mode 1 puts battery sessions newest first; mode 2 puts data points in
 * hour order.
 */
public final class RecordComparator implements Comparator<Object> {
    public final int mode;

    public RecordComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        if (mode == 1) {
            // The arguments are swapped so that a later timeStart sorts first; for example, starts
            // of 100 and 200 sort as 200 before 100.
            return Long.compare(((BatterySessionSummary) b).timeStart, ((BatterySessionSummary) a).timeStart);
        }
        // Any mode other than 1 falls through to here, and objects of the wrong type throw
        // ClassCastException.
        return Float.compare(((DataPoint) a).hour, ((DataPoint) b).hour);
    }
}
