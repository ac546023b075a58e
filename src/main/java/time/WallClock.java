/*
 * One method, now, giving milliseconds; each implementation decides where the time comes from.
 */
package time;

/** A clock giving the time in milliseconds. */
public interface WallClock {
    long now();
}
