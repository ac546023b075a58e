/*
 * Holds the connector's state: three product key lists fixed at construction, a nullable store
 * connection, an initialized flag and a product details map. It also holds the running billing
 * job. The other billing classes keep a reference to it and log through it. awaitBillingTask lets
 * a coroutine wait for that job.
 */
package app.billing

import android.content.Context
import android.util.Log
import app.util.BillingConnection
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Job

/**
 * Billing service of the in-app purchase connector: the product keys it serves, its store
 * connection and the product details the store returned, by product id.
 */
class BillingHelper(
    @JvmField val context: Context?,
    @JvmField val nonConsumableKeys: List<String>,
    @JvmField val consumableKeys: List<String>,
    @JvmField val subscriptionKeys: List<String>,
) {
    @JvmField
    var key: String? = null

    @JvmField
    var billingConnection: BillingConnection? = null

    @JvmField
    var initialized = false

    /**
     * Values are nullable, so a product id can be present without details.
     */
    @JvmField
    val productDetailsMap = HashMap<String, ProductDetails?>()

    /** The billing work in progress, if any. */
    @JvmField
    var billingTask: Job? = null

    suspend fun awaitBillingTask() {
        // Returns at once when no job is set. Otherwise it suspends until the job completes,
        // whether normally, by failure or by cancellation.
        billingTask?.join()
    }

    fun log(message: String) {
        Log.d("BillingHelper", message)
    }

    companion object {
        /**
         * Wraps the purchase without reading any of it.
         */
        @JvmStatic
        fun toPurchaseInfo(purchase: Purchase): PurchaseInfo = PurchaseInfo(purchase)

        /**
         * Queries the purchases of one product type for callback. BillingConnection reaches no
         * store, so there are none to hand on: every product stays unpaid.
         */
        @JvmStatic
        fun queryPurchases(helper: BillingHelper, connection: BillingConnection?, productType: String, callback: BillingCallback) {
            // Only logs the product type; callback is never invoked here.
            helper.log("queryPurchases: $productType")
        }
    }
}
