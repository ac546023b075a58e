/*
 * Wraps a Throwable in a Failure object, so a result slot typed Object can carry either a plain
 * value or an error.
 */
package failures;

/** Builds failure results. */
public final class DateUtils {
    /** A result that holds a thrown error instead of a value. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Object failure(Throwable exception) {
        return new Failure(exception);
    }
}
