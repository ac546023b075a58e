/*
 * Dismisses the dialog, then launches ACTION_DELETE for the stored package through
 * DialogActionClickListener.startActivityChecked.
 */
package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The uninstall button of the old-version notice: asks the system to uninstall that package.
 */
public final class UninstallClickListener implements View.OnClickListener {
    public final DialogHelper dialogHelper;
    public final String packageName;

    public UninstallClickListener(DialogHelper dialogHelper, String packageName) {
        this.dialogHelper = dialogHelper;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        dialogHelper.dialog.dismiss();
        // The data uri takes the form package:<name>, which is how ACTION_DELETE names its target.
        DialogActionClickListener.startActivityChecked(dialogHelper.activity, new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }
}
