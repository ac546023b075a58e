/*
 * Holds one static null check; the private constructor prevents instances, so it is reached only
 * through the class.
 */
package checks;

/**
 * Argument checks that fail fast with the caller's message.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
