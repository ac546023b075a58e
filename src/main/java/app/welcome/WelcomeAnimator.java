/*
 * Finds the goodbye views of the home screen once, at construction, and styles both texts; it must
 * be built after the activity's layout has been set.
 */
package app.welcome;

import android.view.View;
import android.widget.TextView;

import app.util.TextStyler;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/**
 * The goodbye panel of the home screen, played on exit: its container, title and message.
 */
public final class WelcomeAnimator {
    public final BatteryActivity activity;
    public final TextStyler textStyler;
    public final View container;
    public final TextView titleText;
    public final TextView messageText;

    public WelcomeAnimator(BatteryActivity activity, TextStyler textStyler) {
        this.activity = activity;
        this.textStyler = textStyler;
        // Each id must exist in the layout, or the null title or message throws when it is styled
        // below.
        this.container = activity.findViewById(R.id.view_goodbye);
        this.titleText = activity.findViewById(R.id.tv_goodbye);
        this.messageText = activity.findViewById(R.id.tv_goodbye_content);
        // The title is given the regular body font rather than bold, so it matches the message
        // text.
        textStyler.applyBodyFont(titleText);
        textStyler.applyBodyFont(messageText);
    }
}
