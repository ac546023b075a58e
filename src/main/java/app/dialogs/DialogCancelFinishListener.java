/*
 * Finishes the helper's activity when the dialog is cancelled, if built with finishOnCancel true;
 * when it is false, cancelling leaves the activity running.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DialogCancelFinishListener implements DialogInterface.OnCancelListener {

    public final DialogHelper dialogHelper;

    public final boolean finishOnCancel;

    public DialogCancelFinishListener(DialogHelper dialogHelper, boolean finishAfterCancel) {
        this.dialogHelper = dialogHelper;
        this.finishOnCancel = finishAfterCancel;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.finishOnCancel) {
            this.dialogHelper.activity.finish();
        } else {
            this.dialogHelper.getClass();
        }
    }
}
