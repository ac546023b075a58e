/*
 * Base for subclasses that override these hooks; here every call does nothing and both queries
 * answer false.
 */
package app.state;

/** Tells tracked sessions about the app's state; the base tracks none. */
public class StateNotifier {
    public final int kind;

    public StateNotifier(int kind) {
        this.kind = kind;
    }

    public void notifyState(boolean foreground) {
    }

    public boolean hasFocusedView() {
        return false;
    }

    public boolean isAnyViewFocused() {
        return false;
    }
}
