/*
 * Finishes the helper's activity whenever the dialog is dismissed, by any path including cancel,
 * if built with finishOnDismiss true; otherwise dismissal leaves the activity open.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final DialogHelper dialogHelper;

    public final boolean finishOnDismiss;

    public DialogDismissListener(DialogHelper dialogHelper, boolean finishAfterDismiss) {
        this.dialogHelper = dialogHelper;
        this.finishOnDismiss = finishAfterDismiss;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.finishOnDismiss) {
            this.dialogHelper.activity.finish();
        } else {
            this.dialogHelper.getClass();
        }
    }
}
