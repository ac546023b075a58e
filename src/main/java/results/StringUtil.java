/*
 * Returns the exception held by a DateUtils.Failure result. For any other object, and for null
 * (where instanceof is false), it returns null.
 */
package results;

import failures.DateUtils;

public final class StringUtil {
    /** The error a failure result holds, or null for a value. */
    public static Throwable errorOrNull(Object result) {
        return result instanceof DateUtils.Failure ? ((DateUtils.Failure) result).exception : null;
    }
}
