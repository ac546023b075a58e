/*
 * A single shared static int, 0 until code assigns it, with no synchronization.
 */
package config;

/** The mode the charge-time estimate runs in. */
public final class EstimateDefaults {
    public static int mode;
}
