/*
 * config is a public Object, so callers cast it themselves.
 */
package encoding;

/** Encodes transport batches; config holds its JSON encoder settings. */
public final class DataEncoder {
    public Object config;
}
