/*
 * wrap(5) returns 5, while wrap(new IOException()) returns a DateUtils.Failure that holds the
 * exception.
 */
package jobs;

import failures.DateUtils;

public final class ResultWrapper {
    /** Turns a final state into a result: a Throwable becomes a failure, anything else the value. */
    public static Object wrap(Object state) {
        return state instanceof Throwable ? DateUtils.failure((Throwable) state) : state;
    }
}
