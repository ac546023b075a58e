package app.billing

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that suspends until the helper's pending billing work is done. */
internal fun BillingHelper.billingCoroutine(): suspend CoroutineScope.() -> Unit = {
    awaitBillingTask()
}
