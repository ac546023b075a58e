/*
 * Callbacks reported to the caller of requestShow about one show attempt.
 */
package ads2;

public interface AppOpenAdCallback {
    void onAdShown();

    void onFailure2();

    void onSuccess();
}
