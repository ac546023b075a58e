/*
 * Wraps the throwable as a Kotlin Result failure value, returned untyped.
 */
package x4;

/** Results. */
public final class b_2 {
    /** The failed result holding the throwable. */
    public static Object e(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
