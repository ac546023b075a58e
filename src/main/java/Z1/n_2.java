/*
 * Abstract store of fetch metadata backed by shared preferences. f is one static Date shared by
 * all instances. b is a final lock created with each instance, so every writer of that instance
 * waits on the same monitor.
 */
package Z1;

import android.content.SharedPreferences;

import java.util.Date;

/** Fetch metadata kept in preferences a, edited under lock b. */
public abstract class n_2 {
    /** The "no backoff" end time. */
    public static final Date f = new Date(-1L);

    public SharedPreferences a;
    public final Object b = new Object();

    /** Stores the real-time backoff: failed attempts and when the backoff ends. */
    public abstract void f(int failures, Date backoffEnd);

    /** Records the last fetch as failed. */
    public abstract void g();

    /** Records the last fetch as throttled. */
    public abstract void h();
}
