/*
 * An abstract holder for the activity a purchase flow runs in and an untyped listener reference.
 */
package purchase;

import android.app.Activity;

/** Runs the purchase flow for an activity; listener is told of owned products, when set. */
public abstract class PurchaseManager {
    public Activity activity;
    public Object listener;
}
