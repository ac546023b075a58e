/*
 * Drives the app through AppHost and Robolectric to check the plans screens, the thank-you and
 * guide screens, and the ad screen. Tests either launch the whole app or build a single activity,
 * act on its public views, run the looper, and inspect flags, toasts and started activities. The
 * created list collects every activity built during a launch, so a test can reach screens the host
 * has already moved past.
 */
package com.ads.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.c;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads2.AdsManager;
import ads2.AppOpenAdManager;
import app.battery2.AppDataBase;
import velsaren.batteryalarm.batterymonitor.batteryhealth.AppHost;
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/** The purchase, thank-you, guide and ad screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsScreensTest {
    private final List<Activity> created = new ArrayList<>();

    /** Launches a later run and records every screen the app creates on the way. */
    private Activity launch(AppHost host) {
        // Stored before the host starts the launcher, so the first screen already reads it in
        // onCreate.
        new AppDataBase(host.app).setStaticBoolean("KEY_SHOW_LANGUAGE_FIRST", true);
        // Registered before launching so the launcher activity itself is recorded; screens stay in
        // created even after they finish.
        host.app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        return host.launch();
    }

    private InAppActivityNew createdIap() {
        for (Activity a : created) {
            // Returns the first InAppActivityNew in creation order, or null when none was built.
            if (a instanceof InAppActivityNew) {
                return (InAppActivityNew) a;
            }
        }
        return null;
    }

    @Test
    public void splashShowsPlansOverHomeAndBuyingEndsUnpaid() {
        AppHost host = new AppHost();
        launch(host);
        InAppActivityNew iap = createdIap();
        // The route taken goes into the failure message; both the plans and the home screen must
        // have been reached.
        assertTrue(host.visited.toString(), iap != null && iap.fromSplash);
        assertTrue(host.visited.contains("BatteryActivity"));
        assertTrue(iap.price1Text.getText().toString().contains("$"));
        assertEquals(View.VISIBLE, iap.weekOption.getVisibility());
        assertEquals(View.VISIBLE, iap.lifetimeOption.getVisibility());

        iap.lifetimeOption.performClick();
        // The lifetime option is plan 3.
        assertEquals(3, iap.selectedPlan);
        iap.continueButton.performClick();
        // Lets the looper and worker threads run, so the work started by the click finishes before
        // the checks.
        host.settle();
        assertFalse(com.bumptech.glide.c.G());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No products"));
        // No new screen was started, so the user stays on the plans.
        assertNull(shadowOf(host.app).peekNextStartedActivity());
        iap.onBackPressed();
        // Back is ignored here; only the close button finishes the screen.
        assertFalse(iap.isFinishing());
        iap.closeButton.performClick();
        assertTrue(iap.isFinishing());
    }

    @Test
    public void plansShowOncePerSession() {
        launch(new AppHost());
        assertTrue(createdIap() != null);
        // Cleared so later lookups see only new screens; the second host is launched directly,
        // without registering another callback.
        created.clear();
        AppHost again = new AppHost();
        // Within the same session, the second launch lands straight on BatteryActivity.
        assertTrue(again.launch() instanceof BatteryActivity);
        assertFalse(again.visited.contains("InAppActivityNew"));

        // A new session (MyApplication clears the key with the session counters) shows them again.
        velsaren.batteryalarm.batterymonitor.batteryhealth.MyApplication.resetSessionCounters();
        AppHost next = new AppHost();
        next.launch();
        assertTrue(next.visited.contains("InAppActivityNew"));
    }

    @Test
    public void inAppPlansFollowConfigAndBuyingEndsUnpaid() {
        // Built on its own, outside AppHost, with the from_home extra.
        InAppActivity iap = Robolectric.buildActivity(InAppActivity.class, new Intent().putExtra("from_home", true)).setup().get();
        assertEquals(View.VISIBLE, iap.findViewById(R.id.submonth).getVisibility());
        assertEquals(View.GONE, iap.findViewById(R.id.subsixmonth).getVisibility());
        assertTrue(((TextView) iap.findViewById(R.id.tvOneTime)).getText().toString().contains("$"));
        iap.findViewById(R.id.submonth).performClick();
        // Runs whatever the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(com.bumptech.glide.c.G());
        assertFalse(iap.isFinishing());
    }

    @Test
    public void thankYouClosesByItself() {
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // Still open after two seconds and closed after four, so its delay is over two seconds and
        // at most four.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(thanks.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void guidePagesThenFinish() {
        GuideLineActivity guide = Robolectric.buildActivity(GuideLineActivity.class).setup().get();
        assertEquals(3, guide.viewPager.getAdapter().getCount());
        guide.nextButton.performClick();
        // Two clicks move from page 0 to the last page, 2, where the next button is hidden.
        guide.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, guide.viewPager.getCurrentItem());
        assertEquals(View.GONE, guide.nextButton.getVisibility());
        // Whichever finish button the last page shows is the one clicked.
        View finish = guide.fullButton.getVisibility() == View.VISIBLE ? guide.fullButton : guide.normalButton;
        finish.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void adScreenClosesAndHandsBack() {
        AppHost host = new AppHost();
        c.K("show_iap_first", true); // the plans were shown this session already
        Activity home = launch(host);
        // heard[1] starts true, so reading false afterwards proves the callback passed false, and
        // heard[0] proves the callback ran at all.
        boolean[] heard = {false, true};
        AdsManager.getInstance().interstitialCallback = shown -> {
            heard[0] = true;
            heard[1] = shown;
        };
        AdsManager.showInterstitial();
        // follow runs the ad screen until it closes and returns the home screen beneath it.
        assertTrue(host.follow() instanceof BatteryActivity);
        assertTrue(host.visited.contains("AdAppearActivity"));
        assertTrue(heard[0]);
        assertFalse(heard[1]);

        AppOpenAdManager.showAdAppearActivity();
        assertTrue(host.follow() instanceof BatteryActivity);
        // Two ad screens were visited, one for each show call, and home survived both.
        assertEquals(2, host.visited.stream().filter("AdAppearActivity"::equals).count());
        assertFalse(home.isFinishing());
    }
}
