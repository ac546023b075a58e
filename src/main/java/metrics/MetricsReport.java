/*
 * Keeps the given map by reference, adding no copying or checks of the counts.
 */
package metrics;

import java.util.Map;

/** Dropped-event counts per log source, as read from the store. */
public final class MetricsReport {
    public final Map<String, Long> droppedBySource;

    public MetricsReport(Map<String, Long> droppedBySource) {
        this.droppedBySource = droppedBySource;
    }
}
