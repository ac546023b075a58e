/*
 * Single-callback interface; onAdLoaded takes no arguments and returns nothing.
 */
package app.adload;

/** Told when an ad has loaded. */
public interface AdLoadListener {
    void onAdLoaded();
}
