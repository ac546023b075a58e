package y;

/** How each character below U+0080 is escaped in a JSON string; null where it is written as is. */
public final class a_2 {
    public static final String[] e = new String[128];

    static {
        for (int i = 0; i < 32; i++) {
            e[i] = String.format("\\u%04x", i);
        }
        e['"'] = "\\\"";
        e['\\'] = "\\\\";
        e['\t'] = "\\t";
        e['\b'] = "\\b";
        e['\n'] = "\\n";
        e['\r'] = "\\r";
        e['\f'] = "\\f";
    }
}
