/*
 * Wraps a single prebuilt object supplied at construction.
 */
package app.inject;

/** Provides the one instance it was given. */
public final class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
