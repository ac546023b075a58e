// Stand-in for AppLovin MAX's MaxAdFormat (its label).
package com.applovin.mediation;

/**
 * Has no format constants, unlike AppLovin's MaxAdFormat, which offers BANNER, INTERSTITIAL and
 * others.
 */
public abstract class MaxAdFormat {
    public abstract String getLabel();
}
