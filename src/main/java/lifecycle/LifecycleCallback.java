/*
 * Single no-argument callback invoked when the lifecycle starts.
 */
package lifecycle;

/** Listener of a lifecycle. */
public interface LifecycleCallback {
    void onStart();
}
