package app.billing

import e4.C_2

/** Coroutine block that suspends until the helper's pending billing work is done. */
internal fun BillingHelper.billingCoroutine(): suspend C_2.() -> Unit = {
    awaitBillingTask()
}
