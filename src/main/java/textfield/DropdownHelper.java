/*
 * Wraps one dropdown field and its end icon, both assigned from outside. A click opens or closes
 * the list, and the icon's activated state is set by whoever reports the popup state.
 */
package textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownHelper {
    public AutoCompleteTextView autoCompleteTextView;
    public View endIconView;
    /** Whether the list was showing at the last check (DeferredActionRunner kind 6). */
    public boolean popupShowing;

    /** Marks the end icon as checked while the list shows. */
    public void updatePopupState(boolean showing) {
        if (endIconView != null) {
            endIconView.setActivated(showing);
        }
    }

    /** The end icon's click (a_2 kind 8): opens the dropdown list when closed, closes it when open. */
    public void handleClick() {
        if (autoCompleteTextView == null) {
            return;
        }
        // With no field set, the click is ignored; the field's own showing state, not
        // popupShowing, picks the branch.
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.showDropDown();
        }
    }
}
