/*
 * Two no-argument callbacks; implementers decide what stopping and releasing do.
 */
package hooks;

/** Told when its host stops and when it is released. */
public interface HostCallbacks {
    void stop();

    void onRelease();
}
