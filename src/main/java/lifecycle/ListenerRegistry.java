/*
 * Both methods take the same listener type, so one callback can be added and later removed.
 */
package lifecycle;

/** A lifecycle listeners are added to; start adds one, onRequestStarted removes one. */
public interface ListenerRegistry {
    void start(LifecycleCallback listener);

    void onRequestStarted(LifecycleCallback listener);
}
