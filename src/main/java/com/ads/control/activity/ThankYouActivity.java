/*
 * Shows a goodbye screen whose container slides in from the bottom, with a second text following
 * on a delayed entrance animation. After 3000 ms a DelayedClickAction with code 16 runs on the
 * main thread. onDestroy asks the runtime for a garbage collection after normal teardown.
 */
package com.ads.control.activity;

import actions.DelayedClickAction;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import ads.BaseAdActivity;

public class ThankYouActivity extends BaseAdActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersiveWindow();
        setContentView(R.layout.ads_act_goodbye);
        Animation enter_from_bottom = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
        Animation enter_from_bottom_delay = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom_delay);
        findViewById(R.id.tv_thankyou_container).startAnimation(enter_from_bottom);
        findViewById(R.id.tv_thankyou_2).startAnimation(enter_from_bottom_delay);
        Handler handler = new Handler();
        // The Handler is bound to the main looper here, so the action runs on the UI thread after
        // 3000 ms.
        handler.postDelayed(new DelayedClickAction(this, 16), 3000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // gc is only a request to the runtime, made once the superclass has finished its teardown.
        Runtime.getRuntime().gc();
    }
}
