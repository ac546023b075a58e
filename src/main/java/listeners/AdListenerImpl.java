/*
 * Handles only load failures; every other AdListener event keeps its default handling. kind
 * decides what target is and what a failure triggers.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads2.AppLovinAdHelper;
import ads2.NativeAdLoadTask;

/**
 * AdMob native load events. Kind 2 belongs to a NativeAdLoadTask: a failed load falls back to the
 * AppLovin native for the same slot. Kind 3 belongs to the preload holder, which simply stays empty.
 */
public final class AdListenerImpl extends AdListener {
    public final Object target;
    public final int kind;

    public AdListenerImpl(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Kind 2 requires target to be a NativeAdLoadTask, or the cast throws. The task's own
        // fields are passed unchanged to the AppLovin native load.
        if (kind == 2) {
            NativeAdLoadTask task = (NativeAdLoadTask) target;
            Log.e("ads.log", "Admob Native onAdFailedToLoad: " + task.screenName);
            AppLovinAdHelper.getInstance().initAndLoadNative(task.position, task.activity, task.screenName, task.rlt_native, task.shimmerContainerNative, task.layoutId, task.adListener);
        } else {
            // Every kind other than 2 only logs the failure, and no retry follows.
            Log.e("ads.log", "Admob Native PreLoad: onAdFailedToLoad");
        }
    }
}
