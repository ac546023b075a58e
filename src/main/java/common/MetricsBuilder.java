/*
 * A mutable holder of four public fields that callers set and read directly; it has no methods.
 */
package common;

import java.util.List;

public final class MetricsBuilder {
    public Object window;
    public List<Object> logSourceMetrics;
    public Object globalMetrics;
    public String appNamespace;
}
