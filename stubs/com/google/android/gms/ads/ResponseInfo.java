// Stand-in for Google Mobile Ads' ResponseInfo: which mediation adapter served a loaded ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        // This always returns null. The library gives the class name of the adapter that served
        // the ad.
        return null;
    }
}
