/*
 * Sets up process-wide state when the app starts: attachBaseContext installs MultiDex, and
 * onCreate goes through safedkOnCreate to initialize. initialize calls the framework onCreate,
 * keeps the first instance in the static instance field and opens the named private preferences
 * file into c.a. It then stores the device language and runs a dated counter under
 * current_date_pref and count_change_pref. It also seeds font_setting_size, resets the ad click
 * session through resetAdSessionIfExpired and creates the AdOpenManager. The two reset methods are
 * static, so they can be called without an instance.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.c;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import ads2.AdOpenManager;
import config.RemoteConfig;

public class MyApplication extends MultiDexApplication {

    public AdOpenManager adManager;
    public static MyApplication instance;

    /**
     * super.attachBaseContext runs first, inside attachAndInstallMultiDex, because
     * MultiDex.install needs the base context to be attached already.
     */
    @Override
    public final void attachBaseContext(Context base) {
            attachAndInstallMultiDex(base);
            MultiDex.install(this); // Existing androidx
            android.support.multidex.MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lfastcharging/batteryalarm/batterymonitor/batteryhealth/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedkOnCreate(this);
    }

    public static void safedkOnCreate(MyApplication app) {
        app.initialize();
    }

    public final void attachAndInstallMultiDex(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this); // Need call install this
    }

    /**
     * super.onCreate is called here rather than in onCreate, so it runs after
     * DexBridge.appClassOnCreateBefore.
     */
    public final void initialize() {
        super.onCreate();
        // Only the first instance is kept; a later call leaves the field unchanged.
        if (instance == null) {
            instance = this;
        }
        c.a = this.getSharedPreferences(this.getString(R.string.share_preference_name), Context.MODE_PRIVATE);
        // The device's own language ("language" or "language COUNTRY"), which the language list's
        // default choice stands for.
        Locale device = Resources.getSystem().getConfiguration().getLocales().get(0);
        // Example: an English locale with country US gives "en US", while a French locale with no
        // country gives just "fr".
        c.P("KEY_LANGUAGE_DEFAULT", device.getCountry().isEmpty() ? device.getLanguage() : device.getLanguage() + " " + device.getCountry());
        // Any exception in the date logic, including from RemoteConfig, is swallowed so that
        // startup goes on.
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            Date d = calendar.getTime();
            String dateStr = df.format(d);
            String now = c.C("current_date_pref") == null ? "" : c.C("current_date_pref");

            // A null stored value becomes "" and takes the else branch, as does a value equal to
            // today; both store today. A different non-empty value counts a new day only while
            // count_change_pref is below the remote limit; at the limit the old date is left in
            // place.
            if (!dateStr.equals(now) && !now.isEmpty()) {
                if (c.v("count_change_pref", 1) < RemoteConfig.getInstance().getLong("count_change_pref")) {
                    c.P("current_date_pref", dateStr);
                    int lastCountChangeDate = c.v("count_change_pref", 1);
                    // The count is read again and written back one higher, so 2 becomes 3.
                    c.M( lastCountChangeDate + 1, "count_change_pref");
                    if (!c.G()) c.K("show_first", false);
                }
            } else {
                c.P("current_date_pref", dateStr);
            }

        } catch (Exception ignored) {
        }

        c.b = new HashSet<>();
        int fontSettingSize = c.v("font_setting_size", -1);
        // -1 is passed in as the fallback, so getting -1 back leads to 4 being written.
        if (fontSettingSize == -1) c.M(4, "font_setting_size");

        // Passing true resets the counters even when c.p("admob_disable_session") is false.
        resetAdSessionIfExpired(true);
        if (adManager == null) adManager = new AdOpenManager(this);
    }

    /**
     * When c.p("admob_disable_session") is true, the counters reset only once more than
     * minute_disable_admob minutes have passed since admob_time_click; 30 minutes, for example, is
     * 1,800,000 ms.
     */
    public static void resetAdSessionIfExpired(boolean isReloadAdmob) {
        if (c.p("admob_disable_session")) {
            try {
                long nowTimeClick = System.currentTimeMillis();
                SharedPreferences prefs = c.a;
                // A missing admob_time_click is written as 0, so the elapsed time equals the
                // current epoch time and the reset happens.
                if (prefs == null || !prefs.contains("admob_time_click")) {
                    SharedPreferences.Editor editor = c.a.edit();
                    editor.putLong("admob_time_click", 0L);
                    editor.commit();
                }
                long timeDisable = c.a.getLong("admob_time_click", 0L);
                if (nowTimeClick - timeDisable > RemoteConfig.getInstance().getLong("minute_disable_admob") * 60000L) {
                    Log.i("ad.session", "AdmobDisableSession = true -> Reset invalid click");
                    resetSessionCounters();
                }
            } catch (Exception ignored) {
            }
        } else if (isReloadAdmob) {
            resetSessionCounters();
        }
    }

    /**
     * Every AdMob and AppLovin session key is given zero or false, together with show_iap_first,
     * the key that navigateNext checks.
     */
    public static void resetSessionCounters() {
        c.M(0, "admob_total_click_per_session");
        c.K("admob_disable_session", false);
        c.K("admob_disable_session_temp", false);
        c.O(0L, "admob_time_click");

        c.K("applovin_disable_session", false);
        c.O( 0L, "applovin_time_click");
        c.M(0, "applovin_total_click_per_session");

        c.K("show_iap_first", false);
    }
}
