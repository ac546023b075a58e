/*
 * Completion listener for MobileAds.initialize. Once the SDK reports ready, it marks AdMob
 * initialized on the AdOpenManager and starts app-open setup with the stored delay.
 */
package ads2;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitWithLoad implements OnInitializationCompleteListener {
    public final AdOpenManager adManager;
    public final long delayMs;

    public AdMobInitWithLoad(AdOpenManager manager, String[] devices, long delay) {
        this.adManager = manager;
        this.delayMs = delay;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdOpenManager adOpenManager = adManager;
        Log.i("anh.dt", "Admob init SDK success");
        // The AdMob branch of initAppOpen runs only while admobInitialized is true, so the flag
        // must be set before the call.
        adOpenManager.admobInitialized = true;
        adOpenManager.initAppOpen(delayMs);
    }
}
