// Stand-in for SafeDK's SpecialsBridge: it passes the call through to the wrapped method.
package com.safedk.android.internal.special;

import com.applovin.mediation.ads.MaxAdView;

public class SpecialsBridge {
    public static void maxAdViewDestroy(MaxAdView adView) {
        adView.destroy();
    }
}
