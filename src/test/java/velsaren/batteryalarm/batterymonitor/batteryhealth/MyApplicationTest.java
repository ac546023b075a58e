/*
 * Checks what MyApplication.onCreate does at startup: stores today's date in dd-MM-yyyy form and a
 * font size of 4, advances a per-day counter only while it is below the RemoteConfig limit
 * count_change_pref, and resets the ad session values. Robolectric creates the application before
 * each test, and tests call onCreate again to replay a later start.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.c;

import config.RemoteConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    @After
    public void restoreConfig() throws Exception {
        // RemoteConfig is reached through a static accessor, so the limit goes back to 1 after
        // each test.
        RemoteConfig.getInstance().setDefaultsAsync(new JSONObject().put("count_change_pref", "1"));
    }

    @Test
    public void firstRunStoresTodayAndFontSize() {
        assertEquals(today, c.C("current_date_pref"));
        assertEquals(4, c.v("font_setting_size", -1));
    }

    @Test
    public void laterDayAdvancesTheCounterOnlyBelowTheConfigLimit() throws Exception {
        RemoteConfig.getInstance().setDefaultsAsync(new JSONObject().put("count_change_pref", "2"));
        // A past date makes the start count as a new day; with limit 2 the counter ends at 2 and
        // today replaces the old date.
        c.P("current_date_pref", "01-01-2020");
        app.onCreate();
        assertEquals(2, c.v("count_change_pref", 1));
        assertEquals(today, c.C("current_date_pref"));

        // At 2 the counter is no longer below the limit 2, so neither it nor the date changes and
        // 01-01-2020 stays.
        c.P("current_date_pref", "01-01-2020");
        app.onCreate();
        assertEquals(2, c.v("count_change_pref", 1));
        assertEquals("01-01-2020", c.C("current_date_pref"));
    }

    @Test
    public void startResetsTheAdSessionCounters() {
        // Both values are set away from their start values; onCreate must bring them back to 0 and
        // false.
        c.M(5, "admob_total_click_per_session");
        c.K("show_iap_first", true);
        app.onCreate();
        assertEquals(0, c.v("admob_total_click_per_session", -1));
        assertEquals(false, c.p("show_iap_first"));
    }
}
