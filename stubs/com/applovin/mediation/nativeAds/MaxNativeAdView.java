// Stand-in for AppLovin MAX's MaxNativeAdView: an empty frame (no native ad is ever bound to it).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        // The binder is ignored here, whereas MAX inflates the binder's layout.
        super(context);
    }

    // The click hook of a bound native ad; no ad is ever bound here.
    public static void b(MaxNativeAd ad, View view) {
    }
}
