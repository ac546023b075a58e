/*
 * Dismisses the helper's current dialog and, when built with finishOnClick true, then finishes the
 * activity; both branches dismiss before anything else.
 */
package app.dialogs;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final DialogHelper dialogHelper;

    public final boolean finishOnClick;

    public DismissClickListener(DialogHelper dialogHelper, boolean finishAfterClick) {
        this.dialogHelper = dialogHelper;
        this.finishOnClick = finishAfterClick;
    }

    @Override
    public final void onClick(View v) {
        if (this.finishOnClick) {
            this.dialogHelper.dialog.dismiss();
            this.dialogHelper.activity.finish();
            return;
        }
        this.dialogHelper.dialog.dismiss();
    }
}
