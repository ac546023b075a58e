/*
 * Keeps the mediation callback for app-open ad events in a public field that is null until it is
 * set.
 */
package app.mediation;

import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;

/** A Pangle app-open ad; mMInterstitialHandler is told of its events once it has loaded. */
public abstract class PangleAppOpenAd {
    public MediationAppOpenAdCallback mMInterstitialHandler;
}
