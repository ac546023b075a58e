/*
 * Holds the mediation callback that the native ad's events reach; it stays null until something
 * assigns it.
 */
package app.mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/** A Meta Audience Network native ad loaded through mediation; nativeAdCallback hears of it. */
public final class FacebookNativeAdHolder {
    public MediationNativeAdCallback nativeAdCallback;
}
