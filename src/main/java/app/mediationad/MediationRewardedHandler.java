/*
 * Holds the rewarded-ad mediation callback in a public, mutable field; it stays null until
 * something assigns it.
 */
package app.mediationad;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/** A rewarded ad loaded through mediation; rewardCallback hears when the user earned the reward. */
public abstract class MediationRewardedHandler {
    public MediationRewardedAdCallback rewardCallback;
}
