/*
 * Because headers sit in a map keyed by name, a repeated name keeps only one value.
 */
package app.net;

import java.util.HashMap;
import java.util.Map;

/** Collects request headers, by name. */
public final class HeadersBuilder {
    public final Map<String, String> headers = new HashMap<>();
}
