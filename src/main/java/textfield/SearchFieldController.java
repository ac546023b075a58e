/*
 * Holds a field and its clear icon, both assigned from outside; showing, hiding and redrawing all
 * skip silently while endIconView is null.
 */
package textfield;

import android.view.View;
import android.widget.EditText;

/**
 * A text field's clear-text end icon (a_2 kind 7 clears editText, then refreshState).
 */
public final class SearchFieldController {
    public EditText editText;
    public View endIconView;

    /** Shows or hides the clear-text icon (DeferredActionRunner kind 5 shows it). */
    public void setVisibleState(boolean visible) {
        if (endIconView != null) {
            // GONE rather than INVISIBLE, so a hidden icon also gives up its layout space.
            endIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Redraws the end icon for the field's new state. */
    public void refreshState() {
        if (endIconView != null) {
            endIconView.refreshDrawableState();
        }
    }
}
