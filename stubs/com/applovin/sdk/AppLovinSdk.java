// Stand-in for AppLovin's AppLovinSdk: initialisation completes at once and the SDK then reports itself initialised.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();
    private boolean initialized;

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        // Marked initialised at once, with the configuration ignored, whereas AppLovin initialises
        // asynchronously.
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
