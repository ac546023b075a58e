/*
 * Wraps a LoaderSettings in a loader; the settings are fixed at construction and exposed as a
 * final field.
 */
package app.model;

import app.loader.Loader;
import app.settings.LoaderSettings;

/** A loader built from its settings. */
public final class SettingsLoader implements Loader<Object, Object> {
    public final LoaderSettings settings;

    public SettingsLoader(LoaderSettings settings) {
        this.settings = settings;
    }
}
