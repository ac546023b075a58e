// Stand-in for AppLovin MAX's MaxNativeAd (never filled here).
package com.applovin.mediation.nativeAds;

public abstract class MaxNativeAd {
}
