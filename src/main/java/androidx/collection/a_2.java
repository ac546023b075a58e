package androidx.collection;

/** The app's string join (the package is the code's own naming). */
public final class a_2 {
    /** Appends first and second to builder and returns the whole. */
    public static String p(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** The four strings joined. */
    public static String D(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
