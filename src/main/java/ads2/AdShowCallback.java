/*
 * Receives the result of showInterstitial; false means nothing was shown.
 */
package ads2;

public interface AdShowCallback {
    void onResult(boolean clicked);
}
