// Stand-in for AppLovin MAX's MaxAd (never filled here).
package com.applovin.mediation;

/**
 * Declares only four getters; AppLovin's MaxAd has more, such as getCreativeId.
 */
public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    MaxAdFormat getFormat();

    String getAdUnitId();
}
