/*
 * Plain mutable settings bag that mirrors JsonWriterContext's constructor arguments.
 */
package json;

import java.util.Map;

public final class JsonEncoderConfig {
    public Map<Class<?>, Object> objectEncoders;
    public Map<Class<?>, Object> valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNulls;
}
