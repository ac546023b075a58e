// Stand-in for Google Mobile Ads' MediationNativeAdCallback: told of a native ad's video events.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void onVideoComplete();
}
