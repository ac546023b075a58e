/*
 * An immutable int tag; a loader reads kind to choose its settings.
 */
package app.settings;

/** The settings a loader is built with; kind picks them. */
public final class LoaderSettings {
    public final int kind;

    public LoaderSettings(int kind) {
        this.kind = kind;
    }
}
