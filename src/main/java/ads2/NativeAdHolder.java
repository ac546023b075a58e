/*
 * Pairs a Google native ad with the NativeAdLoadedListener for it.
 */
package ads2;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdHolder {
    public NativeAd nativeAd;
    public NativeAdLoadedListener loader;
}
