package B;

/** Log message formatting. */
public final class a_2 {
    /** The message with the logger's tag in front. */
    public static String d(String tag, String message) {
        return tag + " : " + message;
    }
}
