// Stand-in for AppLovin's AppLovinSdkInitializationConfiguration and its Builder.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkInitializationConfiguration {
    public static Builder builder(String sdkKey, Context context) {
        // The key, the context and the mediation provider are all dropped here.
        return new Builder();
    }

    public static class Builder {
        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
