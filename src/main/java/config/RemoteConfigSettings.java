/*
 * Holds the minimum fetch interval; the copy constructor carries that one value over from another
 * settings object.
 */
package config;

/** Settings of RemoteConfig: how long a fetched config is reused. */
public class RemoteConfigSettings {
    /**
     * 43200 seconds is 12 hours.
     */
    public long minimumFetchIntervalInSeconds = 43200L;

    public RemoteConfigSettings() {
    }

    public RemoteConfigSettings(RemoteConfigSettings builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }
}
