/*
 * Defers a banner load until the AppLovin SDK reports that initialization is done: the helper,
 * activity and container are captured at construction, and onSdkInitialized logs and then calls
 * loadBanner with them.
 */
package callbacks;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import ads2.AppLovinAdHelper;

/** Carries a banner load across AppLovin SDK init: once init completes, the banner loads. */
public final class SdkInitCallback implements AppLovinSdk.SdkInitializationListener {
    public final AppLovinAdHelper helper;
    public final Activity activity;
    public final RelativeLayout container;
    public final int kind;

    public SdkInitCallback(AppLovinAdHelper helper, Activity activity, RelativeLayout container, int kind) {
        this.helper = helper;
        this.activity = activity;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        // The log line is written before the load, so it appears even if loadBanner throws.
        Log.i("dev.tag", "AppLovinHelp: Init SDK Done");
        // The configuration the SDK passes in plays no part in the load; only the activity and
        // container captured at construction are handed on.
        helper.loadBanner(activity, container);
    }
}
