/*
 * An abstract handler for a list of purchases, with a shared log tag constant.
 */
package purchase;

import java.util.List;

public abstract class PurchaseHelper {
    public static final String TAG = "PurchaseHelper";

    public abstract void handlePurchases(List<?> purchases);
}
