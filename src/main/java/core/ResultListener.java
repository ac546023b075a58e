/*
 * Receives a status and a purchase list together in one callback.
 */
package core;

import java.util.List;

public interface ResultListener {
    void onPurchasesResult(ResponseStatus status, List<?> purchases);
}
