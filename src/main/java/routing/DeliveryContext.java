/*
 * An immutable routing descriptor for events: a backend name, an integer priority and an extras
 * array, whose reference is stored as passed rather than copied.
 */
package routing;

/** Where events go: the backend, their priority and extra data. */
public final class DeliveryContext {
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public DeliveryContext(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
