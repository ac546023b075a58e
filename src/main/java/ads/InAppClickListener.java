/*
 * Maps clicks on the purchase screen to InAppActivity actions by a fixed kind code. Kind 0 closes
 * the screen, kinds 1 to 5 buy a subscription (year, month, three-month, six-month, week), and any
 * other value buys the one-off pro product. The product id comes from a string resource. The
 * second purchase argument is true for every subscription and false only for the pro key.
 */
package ads;

import android.view.View;

import com.ads.control.activity.InAppActivity;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import ads2.AdsManager;

public final class InAppClickListener implements View.OnClickListener {
    public final int kind;
    public final InAppActivity activity;

    public InAppClickListener(InAppActivity activity,  int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InAppActivity inAppActivity = this.activity;
                // Both branches close the activity; the fromSign branch also calls
                // AdsManager.getInstance().
                if (inAppActivity.fromSign) {
                    inAppActivity.finish();
                    AdsManager.getInstance().getClass();
                } else {
                    inAppActivity.finish();
                }
                return;
            case 1:
                InAppActivity inAppActivity2 = this.activity;
                inAppActivity2.purchase(inAppActivity2.getString(R.string.sub_key_year), true);
                return;
            case 2:
                InAppActivity inAppActivity3 = this.activity;
                inAppActivity3.purchase(inAppActivity3.getString(R.string.sub_key_month), true);
                return;
            case 3:
                InAppActivity inAppActivity4 = this.activity;
                inAppActivity4.purchase(inAppActivity4.getString(R.string.sub_key_three_month), true);
                return;
            case 4:
                InAppActivity inAppActivity5 = this.activity;
                inAppActivity5.purchase(inAppActivity5.getString(R.string.sub_key_six_month), true);
                return;
            case 5:
                InAppActivity inAppActivity6 = this.activity;
                inAppActivity6.purchase(inAppActivity6.getString(R.string.sub_key_week), true);
                return;
            // Any kind above 5 or below 0 falls through to the pro purchase.
            default:
                InAppActivity inAppActivity7 = this.activity;
                inAppActivity7.purchase(inAppActivity7.getString(R.string.pro_key), false);
                return;
        }
    }
}
