package app.mediationad;

/** An ad loaded through mediation. */
public abstract class MediationLoadedAd {
}
