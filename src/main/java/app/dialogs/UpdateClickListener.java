/*
 * Resolves the store target to a URL and opens it, then dismisses the dialog and, when finishAfter
 * is set, finishes the activity.
 */
package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.AppUtils;

/**
 * The update button of the new-version dialog: opens the store page of storeTarget (a package name
 * or a full URL), then closes the dialog, and the app too when the update is forced.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final DialogHelper dialogHelper;
    public final String storeTarget;
    public final boolean finishAfter;

    public UpdateClickListener(DialogHelper dialogHelper, String storeTarget, boolean finishAfter) {
        this.dialogHelper = dialogHelper;
        this.storeTarget = storeTarget;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onClick(View v) {
        // An empty target means this app's own listing.
        String target = storeTarget.isEmpty() ? dialogHelper.activity.getPackageName() : storeTarget;
        // Anything containing :// is used as given; otherwise it is a package id, so
        // com.example.app becomes the Play details URL ending in id=com.example.app.
        String url = target.contains("://") ? target : "https://play.google.com/store/apps/details?id=" + target;
        try {
            DialogActionClickListener.startActivityChecked(dialogHelper.activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // Analytics are switched off only after the launch call returns without throwing.
            AppUtils.setAnalyticsEnabled(false);
        } catch (Exception ignored) {
        }
        dialogHelper.dialog.dismiss();
        if (finishAfter) {
            dialogHelper.activity.finish();
        }
    }
}
