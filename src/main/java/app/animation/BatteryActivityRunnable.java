/*
 * Runs deferred work for the main battery screen, with the kind code choosing the task. Kind 0
 * builds and shows a bottom update dialog. It uses the activity's feature text, image URI and
 * force-update flag, plus a stored store URL. Its buttons and dismiss paths are wired to listeners
 * that share the DialogHelper. Kind 1 shows the total of three stored charge status counters, kind
 * 2 re-enables memory and CPU refresh and caches the battery capacity, and any other kind finishes
 * the activity.
 */
package app.animation;

import app.util.AppUtils;
import app.util.TextStyler;

import app.dialogs.ChartStyle;
import app.dialogs.DialogCancelFinishListener;
import app.dialogs.DialogDismissListener;
import app.dialogs.DialogHelper;
import app.dialogs.DismissClickListener;
import app.dialogs.UpdateClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import checks.Checks;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.RoundImageView;

import imaging.ImageTransform;

import java.util.Locale;

import app.ui.AppDialog;

public final class BatteryActivityRunnable implements Runnable {
    public final int kind;
    public final BatteryActivity activity;

    public BatteryActivityRunnable(BatteryActivity batteryActivity, int i) {
        this.kind = i;
        this.activity = batteryActivity;
    }

    @Override
    public final void run() {
        BatteryActivity batteryActivity = this.activity;
        switch (this.kind) {
            case 0:
                DialogHelper dialogHelper = batteryActivity.dialogHelper;
                // The store target that the remote config saved with the version code, read as
                // CheckUpdateActivity reads it.
                String pendingText = batteryActivity.getSharedPreferences("AD_CONFIG", 0).getString("UPDATE_STORE_URL", "");
                // The feature text holds the dialog's items separated by @ and must be non-null,
                // since it is split below.
                String pendingLabel = batteryActivity.mNewUpdatedFeature;
                Uri uri = batteryActivity.mDownloadUrl;
                // The force-update flag is handed to all four dialog listeners below.
                boolean promptShownOnce = batteryActivity.isForceUpdateEnabled;
                dialogHelper.getClass();
                Activity activity = dialogHelper.activity;
                AppDialog appDialog = new AppDialog(activity);
                // The dialog is stored on the helper before it is built, so the listeners created
                // below reach it through the helper.
                dialogHelper.dialog = appDialog;
                // The no-title feature has to be requested before setContentView below.
                appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // With no window, or no inflater below, nothing is shown, though the helper still
                // holds the new dialog.
                if (dialogHelper.dialog.getWindow() != null) {
                    // A transparent window background draws only the inflated layout.
                    dialogHelper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    if (layoutInflater != null) {
                        View inflate = layoutInflater.inflate(R.layout.dialog_new_version_update, null, false);
                        // Touching outside cannot close the dialog; it closes through its buttons,
                        // or back, which fires the cancel listener.
                        dialogHelper.dialog.setCanceledOnTouchOutside(false);
                        dialogHelper.dialog.setContentView(inflate);
                        dialogHelper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The dialog sits full-width at the bottom of the screen.
                        dialogHelper.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialogHelper.dialog.getWindow().setGravity(Gravity.BOTTOM);
                        dialogHelper.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                        // These three views are assigned before updateLayout runs, so it works on
                        // this dialog's views.
                        dialogHelper.container = (LinearLayout) inflate.findViewById(R.id.view_content_dialog);
                        dialogHelper.leftPanel = inflate.findViewById(R.id.view_preview_media);
                        dialogHelper.rightPanel = inflate.findViewById(R.id.view_content_details);
                        dialogHelper.updateLayout();
                        // Each "@"-separated part goes into the next consecutive content text view
                        String[] split = pendingLabel.split("@");
                        for (int index = 0; index < split.length; index++) {
                            // Example: "Faster@Cleaner" fills content_1 and the id one above it;
                            // an empty text still splits into one empty part, shown in the first
                            // view.
                            int textId = R.id.content_what_new_dialog_1 + index;
                            ((TextView) inflate.findViewById(textId)).setText(split[index]);
                            // Text views that receive no part keep their layout visibility.
                            inflate.findViewById(textId).setVisibility(View.VISIBLE);
                        }
                        TextView textView = (TextView) inflate.findViewById(R.id.title_what_new_dialog);
                        TextStyler textStyler = dialogHelper.styler;
                        textStyler.styleTitle(textView);
                        // All four content views get body styling whether or not they received a
                        // part.
                        textStyler.styleBody((TextView) inflate.findViewById(R.id.content_what_new_dialog_1));
                        textStyler.styleBody((TextView) inflate.findViewById(R.id.content_what_new_dialog_2));
                        textStyler.styleBody((TextView) inflate.findViewById(R.id.content_what_new_dialog_3));
                        textStyler.styleBody((TextView) inflate.findViewById(R.id.content_what_new_dialog_4));
                        textStyler.styleTitle((TextView) inflate.findViewById(R.id.tv_late));
                        textStyler.styleTitle((TextView) inflate.findViewById(R.id.tv_update));
                        RoundImageView roundImageView = (RoundImageView) inflate.findViewById(R.id.content_what_new_img);
                        // With no URI the image view is set to GONE. Otherwise the image is
                        // loaded into it and it is set to VISIBLE.
                        if (uri != null) {
                            Context applicationContext = activity.getApplicationContext();
                            Checks.checkNotNull(applicationContext,
                                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                            // The Glide request manager comes from the application context checked
                            // just above.
                            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.a(applicationContext).e_3
                                    .b(applicationContext);
                            requestManager.getClass();
                            com.bumptech.glide.j_2 requestBuilder = new com.bumptech.glide.j_2(requestManager.a, requestManager, Drawable.class, requestManager.b);
                            com.bumptech.glide.j_2 loadBuilder = requestBuilder.A(uri);
                            // A URI with the android.resource scheme takes one extra builder step
                            // before the transform.
                            if ("android.resource".equals(uri.getScheme())) {
                                loadBuilder = requestBuilder.v(loadBuilder);
                            }
                            loadBuilder.getClass();
                            ((com.bumptech.glide.j_2) loadBuilder.q(new ImageTransform())).z(roundImageView);
                            roundImageView.setVisibility(View.VISIBLE);
                        } else {
                            roundImageView.setVisibility(View.GONE);
                        }
                        View lateButton = (FrameLayout) inflate.findViewById(R.id.btn_late);
                        View updateButton = (FrameLayout) inflate.findViewById(R.id.btn_update);
                        lateButton.setOnClickListener(new DismissClickListener(dialogHelper, promptShownOnce));
                        // Only the update button receives the stored store URL.
                        updateButton.setOnClickListener(new UpdateClickListener(dialogHelper, pendingText, promptShownOnce));
                        // Dismiss and cancel have separate listeners; an Android dialog that is
                        // cancelled is also dismissed, so both fire on back.
                        dialogHelper.dialog.setOnDismissListener(new DialogDismissListener(dialogHelper, promptShownOnce));
                        dialogHelper.dialog.setOnCancelListener(new DialogCancelFinishListener(dialogHelper, promptShownOnce));
                        dialogHelper.dialog.show();
                        break;
                    }
                }
                break;
            case 1:
                // Example: healthy 3, normal 5 and over 1 show as 9, formatted with the default
                // locale.
                batteryActivity.chargeCountText.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(batteryActivity.preferenceUtils.getStaticInt("KEY_STATUS_HEALTHY") + batteryActivity.preferenceUtils.getStaticInt("KEY_STATUS_NORMAL") + batteryActivity.preferenceUtils.getStaticInt("KEY_STATUS_OVER"))));
                break;
            case 2:
                // Both refresh flags are set to true, and the capacity is cached in a static field
                // of ChartStyle.
                batteryActivity.preferenceUtils.setStaticBoolean("KEY_CAN_UPDATE_MEMORY_USAGE", true);
                batteryActivity.preferenceUtils.setStaticBoolean("KEY_CAN_UPDATE_CPU_INFO", true);
                ChartStyle.batteryCapacity = AppUtils.getBatteryCapacity(batteryActivity.getApplicationContext());
                break;
            default:
                batteryActivity.finish();
                break;
        }
    }
}
