// Stand-in for Google Mobile Ads' bidding SignalCallbacks.
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    void onSuccess(String signals);
}
