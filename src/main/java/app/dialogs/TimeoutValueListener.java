/*
 * Copies each picker change onto DialogHelper.timeoutIndex, so the dialog's OK handler reads the
 * last value chosen.
 */
package app.dialogs;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * The screen-timeout picker (a_2 kind 17): the chosen value (1..7) is kept in timeoutIndex, which
 * DialogActionClickListener action 1 saves on OK.
 */
public final class TimeoutValueListener implements NumberPicker.OnValueChangeListener {
    public final DialogHelper dialogHelper;

    public TimeoutValueListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // oldVal is ignored; only the newest value is kept.
        this.dialogHelper.timeoutIndex = newVal;
    }
}
