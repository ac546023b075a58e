/*
 * Runnable that holds a RemoteConfig and, whenever it runs, calls fetchAndActivate directly on the
 * running thread; both fields are final and set at construction.
 */
package Z1;

import config.RemoteConfig;

/**
 * Listens for config updates pushed by the config server (the package is the code's own naming):
 * an update is fetched and activated. No config server is reachable, so no update arrives.
 */
public final class k_2 implements Runnable {
    public final RemoteConfig config;
    public final int kind;

    public k_2(RemoteConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        config.fetchAndActivate();
    }
}
