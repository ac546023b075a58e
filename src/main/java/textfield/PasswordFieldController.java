/*
 * Only holds the field and icon references; refreshState makes the icon recompute its drawable
 * state, and does nothing until endIconView is assigned.
 */
package textfield;

import android.view.View;
import android.widget.EditText;

/**
 * A password field's show/hide end icon (a_2 kind 9 toggles editText's masking, then
 * refreshState).
 */
public final class PasswordFieldController {
    public EditText editText;
    public View endIconView;

    /** Redraws the end icon for the field's new state. */
    public void refreshState() {
        if (endIconView != null) {
            endIconView.refreshDrawableState();
        }
    }
}
