/*
 * A Callable used only for its effect on state. For kind 1 it stores the given settings object on
 * the config, and it always returns null, as Void requires.
 */
package fetch;

import java.util.concurrent.Callable;

import config.RemoteConfig;
import config.RemoteConfigSettings;

/** Run on RemoteConfig.executor: kind 1 applies the given settings to the config. */
public class ConfigFetchTask implements Callable<Void> {
    public final int kind;
    public final RemoteConfig config;
    public final RemoteConfigSettings settings;

    public ConfigFetchTask(int kind, RemoteConfig config, RemoteConfigSettings settings) {
        this.kind = kind;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Any other kind leaves the config unchanged; the settings object is shared by reference,
        // not copied.
        if (kind == 1) config.settings = settings;
        return null;
    }
}
