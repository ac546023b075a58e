/*
 * Single shared holder of update runnables, kept in insertion order; g() sets listening to true
 * exactly when at least one runnable is registered, and it runs under the instance lock.
 */
package ads;

import java.util.LinkedHashSet;

/**
 * Real-time config updates: the listeners (a) to run when the config server pushes an update, and
 * g() to start listening once there is a listener. No config server is reachable, so no connection
 * opens and the listeners are never run.
 */
public final class ConfigUpdateHandler {
    public static final ConfigUpdateHandler instance = new ConfigUpdateHandler();
    public final LinkedHashSet<Runnable> a = new LinkedHashSet<>();
    public boolean listening;

    public synchronized void g() {
        listening = !a.isEmpty();
    }
}
