// Stand-in for Google Mobile Ads' MediationAppOpenAdCallback: told of an app-open ad's events.
package com.google.android.gms.ads.mediation;

public interface MediationAppOpenAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdImpression();

    void reportAdClicked();
}
