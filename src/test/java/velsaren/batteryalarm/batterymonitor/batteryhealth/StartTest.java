/*
 * Walks the launch sequence through AppHost, which records in visited each activity it passes. A
 * first run goes splash, LanguageActivity, home; a run with KEY_SHOW_LANGUAGE_FIRST set skips the
 * language choice. Assertion messages carry visited so a failure shows the path taken.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.battery2.AppDataBase;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.LanguageActivity;

/** The start: splash, first-run language choice, home. -Dscreenshots=DIR saves each screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void firstRunChoosesLanguageThenGoesHome() {
        AppHost host = new AppHost();
        Activity language = host.launch();
        assertTrue(host.visited + " " + language, language instanceof LanguageActivity);

        language.findViewById(R.id.btn_fr).performClick();
        // Confirming French stores fr under KEY_LANGUAGE, marks the language step done and applies
        // fr to home's resources.
        language.findViewById(R.id.btn_confirm).performClick();
        Activity home = host.follow();

        assertTrue(host.visited + " " + home, home instanceof BatteryActivity);
        assertEquals("fr", com.bumptech.glide.c.D("KEY_LANGUAGE", ""));
        assertTrue(new AppDataBase(home).getStaticBoolean("KEY_SHOW_LANGUAGE_FIRST"));
        assertEquals("fr", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void laterRunGoesStraightHome() {
        // A throwaway AppHost gives access to the application so the key is set before either
        // launch.
        new AppDataBase(new AppHost().app).setStaticBoolean("KEY_SHOW_LANGUAGE_FIRST", true);
        // The first start of a session also shows the plans over home (InAppActivityNew).
        AppHost first = new AppHost();
        first.launch();
        assertEquals("[SplashScreenActivity, BatteryActivity, InAppActivityNew]", first.visited.toString());

        // A second launch in the same test no longer shows the plans, so home is on top.
        AppHost again = new AppHost();
        assertTrue(again.launch() instanceof BatteryActivity);
        assertEquals("[SplashScreenActivity, BatteryActivity]", again.visited.toString());
    }
}
