// Stand-in for Google Mobile Ads' AdSize: the anchored adaptive banner gets the standard 50 dp banner height.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(50);
    }

    public int getHeight() {
        return height;
    }
}
