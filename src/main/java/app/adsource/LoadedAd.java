package app.adsource;

/** An ad loaded through an ad source. */
public abstract class LoadedAd {
}
