/*
 * Called by NativeAdLoadListener on each native ad click, when present.
 */
package ads2;

public interface NativeClickListener {
    void onClick();
}
