/*
 * Controls the upgrade panel's visibility and its price text, using fields that the owner assigns
 * before any call. isShowing is true only for VISIBLE, so an INVISIBLE panel counts as not
 * showing.
 */
package app.common;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.util.TextStyler;
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;

/** The VIP upgrade panel of the main screen: shows the product price, closes on demand. */
public class BatteryPresenter {
    public Activity activity;
    public TextStyler textStyler;
    public View upgradeView;
    public TextView priceText;

    public void applyStyles() {
        textStyler.applyBoldFont(priceText);
    }

    /** Shows the current price label, e.g. after the language changed. */
    public void refresh() {
        // Casts activity to BatteryActivity, so any other host activity throws ClassCastException.
        priceText.setText(((BatteryActivity) activity).adManager.getLabel());
    }

    public void close() {
        upgradeView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return upgradeView.getVisibility() == View.VISIBLE;
    }
}
