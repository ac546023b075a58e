/*
 * Handles the two buttons of the update screen by index: one closes the screen, the other sends
 * the user to the store listing through the activity's launcher. Each instance is bound to one
 * activity and one index.
 */
package app.ui.listeners;

import app.util.AppUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.CheckUpdateActivity;

public final class UpdateClickListener implements View.OnClickListener {

    public final int index;
    public final CheckUpdateActivity activity;

    public UpdateClickListener(CheckUpdateActivity receiver, int index) {
        this.index = index;
        this.activity = receiver;
    }

    @Override
    public final void onClick(View v) {
        // 0 closes the screen. Any other index opens the store page for storeUrl through
        // updateLauncher, then turns analytics off.
        switch (this.index) {
            case 0:
                int flag = CheckUpdateActivity.DEFAULT_FLAG;
                this.activity.finish();
                break;
            default:
                flag = CheckUpdateActivity.DEFAULT_FLAG;
                // storeUrl is appended as the value of the id query parameter, so it has to hold
                // the bare package id rather than a full link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.storeUrl));
                this.activity.updateLauncher.launch(intent);
                AppUtils.setAnalyticsEnabled(false);
        }

    }
}
