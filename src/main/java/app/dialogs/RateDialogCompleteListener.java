/*
 * When the task completes, with or without success, sets KEY_SHOW_RATE_DIALOG to true in the
 * owning RateDialogController's preferences; the owner must be that controller.
 */
package app.dialogs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RateDialogCompleteListener implements OnCompleteListener {

    public final Object owner;

    public RateDialogCompleteListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task task) {
        RateDialogController rateDialogController = (RateDialogController) owner;
        rateDialogController.prefs.setStaticBoolean("KEY_SHOW_RATE_DIALOG", true);
    }
}
