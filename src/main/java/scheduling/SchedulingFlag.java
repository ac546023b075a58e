/*
 * Conditions that scheduled work can wait for; only device idle is defined.
 */
package scheduling;

/** Condition a scheduled upload waits for. */
public enum SchedulingFlag {
    DEVICE_IDLE
}
