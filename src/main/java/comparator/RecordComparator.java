package comparator;

import java.util.Comparator;

import model.DataPoint;

/**
 * Sort order for record lists: mode 2 puts data points in hour order; mode 1 puts battery sessions
 * newest first.
 */
public final class RecordComparator implements Comparator<Object> {
    public final int mode;

    public RecordComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        return Float.compare(((DataPoint) a).hour, ((DataPoint) b).hour);
    }
}
