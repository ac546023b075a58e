/*
 * Immutable triple of a backend name, an extras byte array and a priority. The byte array is
 * stored as passed, not copied.
 */
package F0;

import transport.PriorityLevel;

/** Where events go: the backend, extra data and the priority. */
public final class i_2 {
    public final String a;
    public final byte[] b;
    public final PriorityLevel c;

    public i_2(String backendName, byte[] extras, PriorityLevel priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }
}
