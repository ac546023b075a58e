/*
 * Immutable pair set once in the constructor; neither field is checked for null.
 */
package transport;

/** Where and how urgently events are sent: a backend name and a priority. */
public final class TransportContext {
    public final String backendName;
    public final PriorityLevel priority;

    public TransportContext(String backendName, PriorityLevel priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
