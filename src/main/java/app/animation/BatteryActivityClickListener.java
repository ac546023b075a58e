/*
 * Handles taps on the main battery screen, with the kind code choosing between two groups of
 * buttons by view id. Kind 0 allows one tap per 500 ms through the activity's lastUpdateTime, then
 * opens the permission guide or fills and shows the VIP upgrade view. Any other kind either closes
 * one of two new-feature cards for the session, or turns its feature on in preferences and opens
 * settings with that feature highlighted. The static helper writes a log line before starting an
 * activity.
 */
package app.animation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.safedk.android.utils.Logger;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity;

import app.common.BatteryPresenter;

public final class BatteryActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final BatteryActivity activity;

    public BatteryActivityClickListener(BatteryActivity batteryActivity, int i) {
        this.kind = i;
        this.activity = batteryActivity;
    }

    @Override
    public final void onClick(View view) {
        BatteryActivity batteryActivity = this.activity;
        switch (this.kind) {
            case 0: {
                batteryActivity.getClass();
                // Ignore clicks that follow the previous one within 500 ms
                if (System.currentTimeMillis() - batteryActivity.lastUpdateTime >= 500) {
                    batteryActivity.lastUpdateTime = System.currentTimeMillis();
                    try {
                        int id = view.getId();
                        // Both the grant button and the missing-permission view open the
                        // permission guide; any other id except btn_vip does nothing.
                        if (id != R.id.btn_grant_now_notify && id != R.id.view_missing_permission) {
                            if (id == R.id.btn_vip) {
                                BatteryPresenter batteryPresenter = batteryActivity.vipManager;
                                // The price label comes from the ad manager and fills the price
                                // text as the upgrade view is shown.
                                String label = batteryActivity.adManager.getLabel();
                                ((View) batteryPresenter.upgradeView).setVisibility(View.VISIBLE);
                                ((TextView) batteryPresenter.priceText).setText(label);
                                return;
                            }
                            return;
                        }
                        batteryActivity.guideManager.updateGuideVisibility(true);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            }
            default: {
                batteryActivity.getClass();
                // The intent is built for every tap but started only by the two enable buttons.
                Intent intent = new Intent(batteryActivity.getApplicationContext(), (Class<?>) SettingActivity.class);
                int id = view.getId();
                if (id == R.id.btn_close_new_feature_1) {
                    batteryActivity.newFeature1View.setVisibility(View.GONE);
                    // The flag records the closed card for this session only; closing writes no
                    // preference, unlike enabling.
                    batteryActivity.isNewFeatureIgnoredSession = true;
                } else if (id == R.id.btn_close_new_feature_2) {
                    batteryActivity.newFeature2View.setVisibility(View.GONE);
                    batteryActivity.isNewFeature2IgnoredSession = true;
                } else if (id == R.id.btn_enable_feature_1) {
                    batteryActivity.preferenceUtils.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
                    // Highlight 0 goes with the charging monitor key, and 1 below with the
                    // charging history key.
                    intent.putExtra("EXTRA_SETTING_HIGHLIGHT", 0);
                    startActivityLogged(batteryActivity, intent);
                    batteryActivity.newFeature1View.setVisibility(View.GONE);
                } else if (id == R.id.btn_enable_feature_2) {
                    batteryActivity.preferenceUtils.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);
                    intent.putExtra("EXTRA_SETTING_HIGHLIGHT", 1);
                    startActivityLogged(batteryActivity, intent);
                    batteryActivity.newFeature2View.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
