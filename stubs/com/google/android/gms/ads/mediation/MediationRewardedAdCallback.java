// Stand-in for Google Mobile Ads' MediationRewardedAdCallback: told when the user earned the reward.
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAdCallback {
    void onUserEarnedReward();
}
