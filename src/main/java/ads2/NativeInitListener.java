/*
 * Holds every loadNative argument until the AppLovin SDK finishes initializing, then logs and
 * passes them unchanged to AppLovinAdHelper.loadNative. This lets a native request made before
 * init still load once init is done.
 */
package ads2;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class NativeInitListener implements AppLovinSdk.SdkInitializationListener {
    public final AppLovinAdHelper helper;
    public final int index;
    public final Activity activity;
    public final String placement;
    public final RelativeLayout container;
    public final View view;
    public final int margin;
    /**
     * Optional click callback, passed on to NativeAdLoadListener, which checks it for null before
     * calling it.
     */
    public final NativeClickListener listener;

    public NativeInitListener(AppLovinAdHelper helper, int index, Activity activity, String placement, RelativeLayout container, View view, int margin, NativeClickListener listener) {
        this.helper = helper;
        this.index = index;
        this.activity = activity;
        this.placement = placement;
        this.container = container;
        this.view = view;
        this.margin = margin;
        this.listener = listener;
    }
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration it) {
        helper.getClass();
        Log.i("dev.tag", "AppLovinHelp: Init SDK Done");
        helper.loadNative(index, activity, placement, container, view, margin, listener);
    }
}
