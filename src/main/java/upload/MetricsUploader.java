/*
 * Holds a single untyped store reference that callers assign directly.
 */
package upload;

public final class MetricsUploader {
    public Object metricsStore;
}
