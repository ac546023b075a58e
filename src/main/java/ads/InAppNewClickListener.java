/*
 * Handles clicks on the newer purchase screen, InAppActivityNew, by kind code. Kind 2 selects the
 * year plan, kind 3 selects the week plan, and any kind outside 0 to 3 selects the lifetime plan.
 * Each selection stores 1, 2 or 3 in selectedPlan, shows only that plan's check mark and outlined
 * background, and sets the payment note and button text. Kind 1 then buys whatever selectedPlan
 * holds, so a plan must be selected before the continue click for a purchase to start. Kind 0
 * closes the screen unless fromSign is set.
 */
package ads;

import android.view.View;

import com.ads.control.activity.InAppActivityNew;

import velsaren.batteryalarm.batterymonitor.batteryhealth.MyApplication;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

public final class InAppNewClickListener implements View.OnClickListener {
    public final int kind;
    public final InAppActivityNew activity;

    public InAppNewClickListener(InAppActivityNew inAppActivityNew, int kind) {
        this.kind = kind;
        this.activity = inAppActivityNew;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InAppActivityNew inAppActivityNew = this.activity;
                // When fromSign is set, the click returns without finishing the activity.
                if (inAppActivityNew.fromSign) {
                    MyApplication.instance.getClass();
                    return;
                }
                inAppActivityNew.finish();
                return;
            case 1:
                InAppActivityNew inAppActivityNew2 = this.activity;
                // The values 1, 2 and 3 are the ones written by the selection kinds below; any
                // other value makes the click do nothing.
                int plan = inAppActivityNew2.selectedPlan;
                if (plan == 1) {
                    inAppActivityNew2.purchase(inAppActivityNew2.getString(R.string.sub_key_year_new), true);
                    return;
                } else if (plan == 2) {
                    // When A("enable_sub_key_week_new") is true, the new weekly product id is
                    // bought; otherwise the older sub_key_week is bought.
                    if (com.bumptech.glide.c.A("enable_sub_key_week_new")) {
                        InAppActivityNew inAppActivityNew3 = this.activity;
                        inAppActivityNew3.purchase(inAppActivityNew3.getString(R.string.sub_key_week_new), true);
                        return;
                    }
                    InAppActivityNew inAppActivityNew4 = this.activity;
                    inAppActivityNew4.purchase(inAppActivityNew4.getString(R.string.sub_key_week), true);
                    return;
                } else if (plan == 3) {
                    InAppActivityNew inAppActivityNew5 = this.activity;
                    // Lifetime is the only plan bought with false as the second purchase argument.
                    inAppActivityNew5.purchase(inAppActivityNew5.getString(R.string.pro_key_new), false);
                    return;
                } else {
                    return;
                }
            case 2:
                InAppActivityNew inAppActivityNew6 = this.activity;
                inAppActivityNew6.selectedPlan = 1;
                // All three check marks are hidden first, so exactly one is visible after the next
                // line, whatever plan was selected before.
                inAppActivityNew6.yearCheck.setVisibility(View.GONE);
                inAppActivityNew6.weekCheck.setVisibility(View.GONE);
                inAppActivityNew6.lifetimeCheck.setVisibility(View.GONE);
                inAppActivityNew6.yearCheck.setVisibility(View.VISIBLE);
                // The backgrounds get the same reset: every option gets the plain corner drawable,
                // then the chosen one gets the outlined variant.
                inAppActivityNew6.yearOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_8);
                inAppActivityNew6.weekOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_8);
                inAppActivityNew6.lifetimeOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_8);
                inAppActivityNew6.yearOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_line_8);
                inAppActivityNew6.paymentNote.setText(R.string.auto_renew_cancel_anytime);
                inAppActivityNew6.continueButton.setText(R.string.Continue);
                return;
            case 3:
                InAppActivityNew inAppActivityNew7 = this.activity;
                inAppActivityNew7.selectedPlan = 2;
                inAppActivityNew7.yearCheck.setVisibility(View.GONE);
                inAppActivityNew7.weekCheck.setVisibility(View.GONE);
                inAppActivityNew7.lifetimeCheck.setVisibility(View.GONE);
                inAppActivityNew7.weekCheck.setVisibility(View.VISIBLE);
                inAppActivityNew7.yearOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_8);
                inAppActivityNew7.weekOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_8);
                inAppActivityNew7.lifetimeOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_8);
                inAppActivityNew7.weekOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_line_8);
                inAppActivityNew7.paymentNote.setText(R.string.auto_renew_cancel_anytime);
                // The week button label follows the same A flag used at purchase time, so label
                // and product agree: true shows start_free_trial_new, and false shows Continue.
                if (com.bumptech.glide.c.A("enable_sub_key_week_new")) {
                    inAppActivityNew7.continueButton.setText(R.string.start_free_trial_new);
                    return;
                } else {
                    inAppActivityNew7.continueButton.setText(R.string.Continue);
                    return;
                }
            default:
                InAppActivityNew inAppActivityNew8 = this.activity;
                inAppActivityNew8.selectedPlan = 3;
                inAppActivityNew8.yearCheck.setVisibility(View.GONE);
                inAppActivityNew8.weekCheck.setVisibility(View.GONE);
                inAppActivityNew8.lifetimeCheck.setVisibility(View.GONE);
                inAppActivityNew8.lifetimeCheck.setVisibility(View.VISIBLE);
                inAppActivityNew8.yearOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_8);
                inAppActivityNew8.weekOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_8);
                inAppActivityNew8.lifetimeOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_8);
                inAppActivityNew8.lifetimeOption.setBackgroundResource(R.drawable.ads_iap_bg_conner_line_8);
                // Lifetime is the only plan whose note reads once_time_payment instead of the
                // auto-renew text.
                inAppActivityNew8.paymentNote.setText(R.string.once_time_payment);
                inAppActivityNew8.continueButton.setText(R.string.Continue);
                return;
        }
    }
}
