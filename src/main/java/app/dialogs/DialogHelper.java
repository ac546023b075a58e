/*
 * Builds and shows bottom-anchored dialogs for an activity, and holds the state their listeners
 * read back. Each show method puts a new AppDialog into the dialog field, inflates a layout and
 * styles its texts through the TextStyler. It then wires the buttons to listeners that get this
 * helper, so a later show replaces the dialog those listeners dismiss. Fields such as progress,
 * timeoutIndex, icon, label and seekBar are read and written by DialogActionClickListener.
 * updateLayout rearranges two panels for the current orientation.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.TextStyler;

import app.ui.AppDialog;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

public final class DialogHelper {

    /**
     * Its layout parameters and the panels' are cast to LinearLayout ones; updateLayout does
     * nothing until this field and both panels are set.
     */
    public LinearLayout container;

    public View leftPanel;

    public View rightPanel;

    /**
     * Brightness percent picked in a dialog, or 1000 for auto; DialogActionClickListener type 4
     * toggles it and type 6 saves it.
     */
    public int progress;

    /**
     * Index that DialogActionClickListener type 1 maps to seconds; the initial 0 falls to its 15
     * second default.
     */
    public int timeoutIndex = 0;

    /**
     * Replaced by each show method; listeners dismiss whichever dialog is current when they run.
     */
    public AppDialog dialog;

    /**
     * Tinted together with icon, green for auto and grey for manual, by the type 4 toggle.
     */
    public TextView label;

    public ImageView icon;

    /**
     * Source of the manual value restored when auto is switched off.
     */
    public IndicatorSeekBar seekBar;

    public final Activity activity;

    public final TextStyler styler;

    public DialogHelper(Activity activity, TextStyler textStyler) {
        this.activity = activity;
        this.styler = textStyler;
    }

    /**
     * Asks whether to exit: stop runs DialogActionClickListener type 2 and continue runs type 3,
     * which only dismisses. With no layout inflater it returns after creating the dialog, so the
     * field holds a dialog that is never shown.
     */
    public final void showExitConfirm() {
        this.dialog = new AppDialog(this.activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        if (layoutInflater == null) {
            return;
        }
        View inflate = layoutInflater.inflate(R.layout.dialog_cancel_progress_notice, null, false);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(inflate);
        // A transparent background lets the layout's own shape show.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width, content height, pinned to the bottom with the BottomDialog animation; all
        // three show methods set the window this way.
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        this.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        TextView tvDescription = (TextView) inflate.findViewById(R.id.tv_notice);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        this.styler.applyTitleStyle(tvTitle);
        this.styler.applyBodyStyle(inflate.findViewById(R.id.tv_notice));
        this.styler.applyTitleStyle(inflate.findViewById(R.id.tv_stop));
        this.styler.applyTitleStyle(inflate.findViewById(R.id.tv_continue));
        View btnExit = inflate.findViewById(R.id.btn_stop);
        View btnContinue = inflate.findViewById(R.id.btn_continue);
        tvDescription.setText(R.string.do_you_really_want_to_exit);
        btnExit.setOnClickListener(new DialogActionClickListener(this, 2));
        btnContinue.setOnClickListener(new DialogActionClickListener(this, 3));
        this.dialog.show();
    }

    /**
     * Shows the smart charging or the charge history notice depending on the flag. Both OK and
     * cancel make the settings screen show its overlay permission dialog, through type 12 and
     * DialogCancelListener type 1.
     */
    public final void showFeatureNotice(boolean isSmartChargingFeature) {
        this.dialog = new AppDialog(this.activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When the dialog has no window, this returns with an unshown dialog left in the field.
        if (this.dialog.getWindow() == null) {
            return;
        }
        View inflate = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.dialog_feature_notice, null, false);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(inflate);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        this.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        TextView textView = inflate.findViewById(R.id.tv_title_feature);
        TextStyler textStyler = this.styler;
        textStyler.applyTitleStyle(textView);
        textStyler.applyTitleStyle((TextView) inflate.findViewById(R.id.tv_ok));
        textStyler.applyBodyStyle((TextView) inflate.findViewById(R.id.tv_feature_tip_1));
        textStyler.applyBodyStyle((TextView) inflate.findViewById(R.id.tv_feature_tip_2));
        // The same three views get different text for each feature; styling was applied above, so
        // it holds for both.
        if (isSmartChargingFeature) {
            ((TextView) inflate.findViewById(R.id.tv_title_feature)).setText(R.string.smart_charging);
            ((TextView) inflate.findViewById(R.id.tv_feature_tip_1)).setText(R.string.smart_charging_tip_1);
            ((TextView) inflate.findViewById(R.id.tv_feature_tip_2)).setText(R.string.smart_charging_tip_2);
        } else {
            ((TextView) inflate.findViewById(R.id.tv_title_feature)).setText(R.string.charge_history);
            ((TextView) inflate.findViewById(R.id.tv_feature_tip_1)).setText(R.string.charging_history_tip_1);
            ((TextView) inflate.findViewById(R.id.tv_feature_tip_2)).setText(R.string.charging_history_tip_2);
        }
        inflate.findViewById(R.id.btn_ok).setOnClickListener(new DialogActionClickListener(this, 12));
        this.dialog.setOnCancelListener(new DialogCancelListener(this, 1));
        this.dialog.show();
    }

    /**
     * Later only dismisses, while uninstall is handled by UninstallClickListener with the given
     * string.
     */
    public final void showUninstallNotice(String str) {
        this.dialog = new AppDialog(this.activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.dialog_uninstall_old_version, null, false);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(inflate);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        this.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        TextStyler textStyler = this.styler;
        textStyler.applyBodyStyle(tvTitle);
        textStyler.applyBodyStyle(inflate.findViewById(R.id.content_dialog));
        textStyler.applyTitleStyle(inflate.findViewById(R.id.tv_late));
        textStyler.applyTitleStyle(inflate.findViewById(R.id.tv_uninstall));
        View btnLate = inflate.findViewById(R.id.btn_late);
        View btnUninstall = inflate.findViewById(R.id.btn_uninstall);
        btnLate.setOnClickListener(new DialogActionClickListener(this, 0));
        btnUninstall.setOnClickListener(new UninstallClickListener(this, str));
        this.dialog.show();
    }

    /**
     * Puts leftPanel and rightPanel side by side in landscape and stacks them in portrait. Any
     * exception, such as a failed cast of the layout parameters, is swallowed, which can leave the
     * layout partly updated.
     */
    public final void updateLayout() {
        Context context = this.activity;
        if (this.container == null || this.leftPanel == null || this.rightPanel == null) {
            return;
        }
        try {
            // Configuration orientation 2 means landscape.
            boolean isLandscape = context.getResources().getConfiguration().orientation == 2;
            int screenWidth = AppUtils.getScreenWidth(context);
            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) this.container.getLayoutParams();
            containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.container.setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            this.container.setLayoutParams(containerParams);
            LinearLayout.LayoutParams leftPanelParams = (LinearLayout.LayoutParams) this.leftPanel.getLayoutParams();
            LinearLayout.LayoutParams rightPanelParams = (LinearLayout.LayoutParams) this.rightPanel.getLayoutParams();
            rightPanelParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rightPanelParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (isLandscape) {
                // The left panel takes four ninths of the screen width, so 1080 px gives 480, with
                // the card margin after it instead of below it.
                leftPanelParams.width = (screenWidth * 4) / 9;
                leftPanelParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.card_view_margin_top));
                leftPanelParams.bottomMargin = 0;
            } else {
                // Portrait gives the left panel full width and moves the card margin below it.
                leftPanelParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                leftPanelParams.setMarginEnd(0);
                leftPanelParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.card_view_margin_top);
            }
            leftPanelParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.leftPanel.setLayoutParams(leftPanelParams);
            this.rightPanel.setLayoutParams(rightPanelParams);
        } catch (Exception e) {
            // ignore
        }
    }
}
