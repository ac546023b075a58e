/*
 * Callback for a single boolean state change; ViewStateTracker implements it for visibility.
 */
package app.visibility;

public interface StateListener {

    void onStateChanged(boolean state);
}
