/*
 * A cursor reader that adds dropped-event counts for each log source into the given map, then
 * wraps that same map in a report.
 */
package readers;

import android.database.Cursor;
import common.MetricsBuilder;
import java.util.Map;
import metrics.MetricsReport;
import persistence.EventDatabase;

/** Reads the dropped-event rows (log_source, reason, events_dropped_count) into a report. */
public final class RowCallback implements EventDatabase.CursorFunction {
    public final EventDatabase store;
    public final Map map;
    public final MetricsBuilder builder;
    public final int kind;

    public RowCallback(EventDatabase store, Map map, MetricsBuilder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        // The loop ends when moveToNext returns false; an empty cursor leaves the map unchanged
        // and still yields a report.
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            // Column 0 is the source and column 2 the count. Column 1 is never read, so counts for
            // different reasons under one source are summed: rows (a, x, 3) and (a, y, 4) give a =
            // 7.
            Long before = (Long) map.get(source);
            // A source not yet in the map starts at 0; the cast assumes the map holds Long values.
            map.put(source, (before == null ? 0L : before) + cursor.getLong(2));
        }
        return new MetricsReport(map);
    }
}
