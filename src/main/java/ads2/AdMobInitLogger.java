/*
 * Completion listener for MobileAds.initialize on the path where AdOpenManager marks AdMob ready
 * without waiting for it. It only logs success and changes no manager state.
 */
package ads2;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitLogger implements OnInitializationCompleteListener {
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.i("anh.dt", "Admob init SDK success");
    }
}
