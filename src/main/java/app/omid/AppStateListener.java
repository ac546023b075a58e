/*
 * Implementations receive true on entering the foreground and false on entering the background.
 */
package app.omid;

/** Told when the app moves between foreground and background. */
public interface AppStateListener {
    void setForeground(boolean foreground);
}
