/*
 * Rejects zero or negative levels with IllegalArgumentException; 1 and above pass silently.
 */
package internal;

public final class ParallelismChecks {
    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}
