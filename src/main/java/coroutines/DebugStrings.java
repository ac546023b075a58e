/*
 * Debug text helper; an identity hash of 255 prints as ff, with no padding or prefix.
 */
package coroutines;

public final class DebugStrings {
    /** The object's identity hash in hex, as used in debug strings. */
    public static String hexAddress(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }
}
