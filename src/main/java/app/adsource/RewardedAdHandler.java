/*
 * Abstract holder for one public field, the mediation reward callback, which starts null.
 */
package app.adsource;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/** A rewarded ad; rewardCallback hears when the user earned the reward. */
public abstract class RewardedAdHandler {
    public MediationRewardedAdCallback rewardCallback;
}
