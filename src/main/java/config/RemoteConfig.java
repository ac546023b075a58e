/*
 * Serves config values from an in-memory string map, filled from a bundled XML resource when the
 * singleton is first built and later by setDefaultsAsync. The typed getters all go through
 * getString, which turns a missing key into an empty string before parsing, so a missing or
 * malformed value yields false, 0 or 0.0. Fetch and activate calls complete at once and never
 * change the map.
 */
package config;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import velsaren.batteryalarm.batterymonitor.batteryhealth.MyApplication;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/**
 * The app's remote config. No config server is reachable, so its values are the defaults in
 * R.xml.remote_config_defaults (the ones ads.SplashBaseActivity sets) and a fetch brings no new
 * values.
 */
public class RemoteConfig {
    private static RemoteConfig instance;

    public final Executor executor = Executors.newSingleThreadExecutor();
    private final HashMap<String, String> values = new HashMap<>();
    /**
     * Volatile, so a settings object swapped in on one thread is seen by readers on other threads.
     */
    public volatile RemoteConfigSettings settings = new RemoteConfigSettings();

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
            // Defaults load only if the application instance exists at the first call. An instance
            // built earlier lacks the XML values, and nothing loads them later.
            if (MyApplication.instance != null) instance.loadDefaults(MyApplication.instance);
        }
        return instance;
    }

    /** Reads each entry's key and value from the defaults XML. */
    private void loadDefaults(Context context) {
        // try-with-resources closes the parser even when reading throws.
        try (XmlResourceParser xml = context.getResources().getXml(R.xml.remote_config_defaults)) {
            // tag remembers the currently open element, so a TEXT event knows whether it carries a
            // key or a value.
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    // An entry is stored only if both its key and value were seen. For example, an
                    // entry with key a and value 1 maps a to 1, while an entry missing its value
                    // adds nothing.
                    if ("entry".equals(xml.getName()) && key != null && value != null) values.put(key, value);
                    // The pair is cleared at each entry's end, so a key or value never carries
                    // over into the next entry.
                    if ("entry".equals(xml.getName())) key = value = null;
                    // Clearing tag at every end tag stops whitespace text between elements from
                    // overwriting key or value.
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = xml.getText();
                    else if (tag.equals("value")) value = xml.getText();
                }
            }
        } catch (Exception e) {
            // A parse error keeps the entries read before it and leaves the rest out.
            Log.e("RemoteConfig", "Could not read the defaults XML", e);
        }
    }

    /** Sets the in-app defaults (ads.SplashBaseActivity hands over those of the defaults XML). */
    public Task<Void> setDefaultsAsync(org.json.JSONObject defaults) {
        for (java.util.Iterator<String> keys = defaults.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString stores each value as text, so a later typed getter parses it again. A key
            // that is already present, from the XML or an earlier call, is overwritten.
            values.put(key, defaults.optString(key));
        }
        // Already complete on return, because the map was updated synchronously.
        return Tasks.forResult(null);
    }

    /**
     * Always returns an already completed task; nothing is requested.
     */
    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Completes with false: no fetched values were activated. */
    public Task<Object> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    /** Nothing was fetched, so there is nothing to activate. */
    public Task<Boolean> activateFetched() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = values.get(key);
        // A missing key reads as an empty string, never null.
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        // The whole lowercased string must match: TRUE and Yes give true, while an empty string,
        // 0, or a value with surrounding spaces gives false.
        return getString(key).toLowerCase().matches("1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        try {
            // trim allows surrounding spaces, so 42 padded with spaces gives 42; an empty or
            // non-numeric value falls through to 0.
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            // Empty or invalid text gives 0.0; for example, 1.5 parses as 1.5.
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
