/*
 * MultiCallback is one class that implements many callback interfaces, and the integer mode
 * chooses what the shared methods do with the two objects it carries. Most methods cast first and
 * second to the types they expect, so a MultiCallback must be built with a mode and objects that
 * match the interface that will call it. The callbacks cover billing (consuming and acknowledging
 * purchases, loading product details), ad loading, the in-app rate dialog, fetching remote config
 * over a real-time connection, and reading or deleting stored events. Many results are posted to
 * the main looper or run on the activity's UI thread instead of running on the thread that called
 * back.
 */
package app.billing

import ads2.AppOpenAdManager
import ads2.NativeAdHolder
import purchase.PurchaseManager
import purchase.PurchaseUiTask
import app.dialogs.RateDialogCompleteListener
import app.dialogs.RateDialogController
import app.util.AppUtils
import V1.v_2
import Z1.n_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.support.v4.media.TypedHolder
import android.util.Log
import androidx.collection.ArrayMap
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.common.util.Clock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.firebase.FirebaseCommonRegistrar
import com.safedk.android.utils.Logger
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import kotlinx.coroutines.Deferred
import metrics.DropReason
import sync.GuardedWork
import transport.PriorityLevel
import upload.MetricsUploader
import upload.PendingUploader

/**
 * Shared callback object; [mode] selects which behaviour runs, [first] and [second]
 * hold the objects that behaviour works on.
 */
class MultiCallback(val mode: Int, val first: Any?, val second: Any?) : B.p_2,
    GuardedWork,
    M0.f,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    ProductDetailsResponseListener,
    SuccessContinuation<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?>, AppLovinSdk.SdkInitializationListener, NativeAd.OnNativeAdLoadedListener, AcknowledgePurchaseResponseListener {

    /**
     * This constructor uses mode 0. onProductDetailsResponse() then expects second to be a () -> Unit callback.
     */
    constructor(helper: BillingHelper, callback: () -> Unit) : this(0, helper, callback)

    /**
     * In mode 7 this builds a string from the Context found in p0 and hands it to X1.a_2 together
     * with first. Every other mode runs the call on the wrapped component inside a trace section.
     */
    override fun p(p0: v_2): Any? {
        when (mode) {
            7 -> {
                val context = p0.a(Context::class.java) as Context
                val str: String
                // The field a of second picks which value is read; a value outside 21 to 23 falls
                // through to the installer name branch.
                when ((second as com.applovin.impl.sdk.ad.f).a) {
                    21 -> {
                        val applicationInfo = context.applicationInfo
                        // A null applicationInfo gives an empty string instead of failing.
                        str = if (applicationInfo != null) {
                            applicationInfo.targetSdkVersion.toString()
                        } else {
                            ""
                        }
                    }

                    22 -> {
                        val applicationInfo2 = context.applicationInfo
                        // minSdkVersion only exists on ApplicationInfo from API 24, so older
                        // devices get an empty string.
                        str = if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
                            applicationInfo2.minSdkVersion.toString()
                        } else {
                            ""
                        }
                    }

                    // The feature checks run in a fixed order and the first match wins, so a
                    // device that reports both television and watch is reported as "tv".
                    23 -> {
                        val i10 = Build.VERSION.SDK_INT
                        str = if (context.packageManager
                                .hasSystemFeature("android.hardware.type.television")
                        ) {
                            "tv"
                        } else if (context.packageManager
                                .hasSystemFeature("android.hardware.type.watch")
                        ) {
                            "watch"
                        } else {
                            if (context.packageManager
                                    .hasSystemFeature("android.hardware.type.automotive")
                            ) {
                                "auto"
                            } else if (i10 >= 26 && context.packageManager
                                    .hasSystemFeature("android.hardware.type.embedded")
                            ) {
                                "embedded"
                            } else {
                                ""
                            }
                        }
                    }

                    else -> {
                        // getInstallerPackageName returns null when no installer is recorded, and
                        // that case gives an empty string.
                        val str4: String? = context.packageManager
                            .getInstallerPackageName(context.packageName)
                        str = if (str4 != null) FirebaseCommonRegistrar.a(str4) else ""
                    }
                }
                return X1.a_2(first as String, str)
            }

            else -> {
                val sectionName = first as String
                val component = second as D1.b_2
                // The try/finally makes sure every beginSection gets its endSection, even when
                // component.f.p throws.
                try {
                    Trace.beginSection(sectionName)
                    return component.f.p(p0)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * This passes the Deferred in first, the value in second and the completer to the adapter,
     * which settles the future from the Deferred.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CoroutineAdapterKt.a(first as Deferred<Any?>, second, completer)
    }

    /**
     * Mode 5 hands the Intent in second to first. Every other mode handles the result of a review
     * request for the rate dialog.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            5 -> {
                (first as V1.h).a(second as Intent)
            }

            else -> {
                val rateManager = first as RateDialogController
                val activity = rateManager.activity
                // A successful task carries review info; a failed one sends the user to the store
                // page instead.
                if (task.isSuccessful) {
                    val result = task.result as q1.b_2
                    val dialogHelper = second as TypedHolder
                    val reviewInfo = result as q1.c
                    val task2: Task<Void?>
                    // When reviewInfo.b is set, no dialog activity is started and the follow-up
                    // task is already complete.
                    if (reviewInfo.b) {
                        task2 = Tasks.forResult(null)
                    } else {
                        val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                        intent.putExtra("confirmation_intent", reviewInfo.a)
                        intent.putExtra(
                            "window_flags",
                            activity.window.decorView.windowSystemUiVisibility
                        )
                        val source = TaskCompletionSource<Void?>()
                        val handler = dialogHelper.store as Handler
                        // The result receiver wraps the Handler held by dialogHelper and the
                        // TaskCompletionSource, so source.task stays pending until source is
                        // completed through that receiver.
                        intent.putExtra("result_receiver", q1.d_2(handler, source))
                        startFromActivity(activity, intent)
                        task2 = source.task
                    }
                    // Both branches above end with task2, so RateDialogCompleteListener runs
                    // whether or not the dialog activity was launched.
                    task2.addOnCompleteListener(RateDialogCompleteListener(rateManager) as OnCompleteListener<Void?>)
                } else {
                    // Clearing KEY_SHOW_RATE_DIALOG before opening the store page turns the rate
                    // prompt off in the prefs.
                    rateManager.prefs.setStaticBoolean("KEY_SHOW_RATE_DIALOG", false)
                    startFromContext(
                        activity, Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                        )
                    )
                }

                // This runs on both the success and failure paths.
                AppUtils.setAnalyticsEnabled(false)
            }
        }
    }

    /**
     * Modes 6, 9 and 10 each handle one continuation step. Any other mode treats second as the
     * pending connection task and processes it in fetchConfig.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        when (mode) {
            6 -> {
                removeEntry(task)
                // The same task is returned, so the next step in the chain sees the original
                // result unchanged.
                return task
            }

            9 -> {
                val headers = second as HashMap<String, String>
                // Mode 9 passes the task to first with a value of 0 and the header map from
                // second.
                return (first as Z1.i_2).b(task, 0L, headers)
            }

            10 -> {
                recordFetchResult(task)
                return task
            }

            else -> {
                return fetchConfig()
            }
        }
    }

    /**
     * The container in second is stored as client.c while holding client's lock, so other code
     * that locks client sees either the old or the new task. The returned task is already complete
     * with that container.
     */
    override fun then(result: Any?): Task<Any?> {
        val client = first as Z1.d_2
        val container = second as Z1.f
        synchronized(client) { client.c = Tasks.forResult(container) }
        return Tasks.forResult(container)
    }

    /**
     * The key in second is removed from the deduplicator's map under its lock, which lets a later
     * request with the same key start fresh; the task is passed through.
     */
    @Suppress("UNCHECKED_CAST")
    private fun removeEntry(task: Task<*>): Any {
        val deduplicator = first as V1.k_2
        val key = second as String
        synchronized(deduplicator) { (deduplicator.b as ArrayMap<String, Any?>).remove(key) }
        return task
    }

    /** Handles the opened real-time connection held in [second] and releases it afterwards. */
    @Suppress("UNCHECKED_CAST")
    private fun fetchConfig(): Any? {
        // A failed connection task is turned into an IOException, so it goes through the same
        // catch and finally path as a network error.
        val connectionTask = second as Task<HttpURLConnection>
        val handler = first as Z1.l_2
        val clock: Clock = handler.p
        var inputStream: InputStream? = null
        var errorStream: InputStream? = null
        var responseCode: Int? = null
        try {
            if (!connectionTask.isSuccessful) {
                throw IOException(connectionTask.exception)
            }
            handler.f = connectionTask.result
            inputStream = handler.f.inputStream
            errorStream = handler.f.errorStream
            responseCode = handler.f.responseCode
            // Only a 200 response updates the handler's state and moves on to reading through
            // handler.g. Any other code just closes the streams.
            if (responseCode == 200) {
                synchronized(handler) { handler.c = 8 }
                handler.q.f(0, n_2.f)
                handler.g = handler.m(handler.f)
                handler.g.c()
            }
        } catch (e: IOException) {
            // When handler.e is set, the handler's own h() runs; otherwise the exception is only
            // logged, and the retry decision in finally applies.
            if (handler.e) {
                handler.h()
            } else {
                Log.d(
                    "FirebaseRemoteConfig",
                    "Exception connecting to real-time RC backend. Retrying the connection...",
                    e
                )
            }
        } finally {
            // The streams are closed and the handler's flag cleared before deciding what to do
            // next, whatever the outcome.
            handler.b(inputStream, errorStream)
            handler.j(false)
            // A retry is scheduled only when handler.e is false and either no response code was
            // read or Z1.l_2.d accepts it. For example, an IOException thrown before responseCode
            // is set leaves it null, so a retry is scheduled.
            val retry = !handler.e && (responseCode == null || Z1.l_2.d(responseCode))
            if (retry) {
                handler.n(Date(clock.currentTimeMillis()))
            }
            // A code that is not retried and is not 200 is reported as an error. For 403 the
            // message is read from the error stream; for any other code, such as 500, it is the
            // formatted text with the status code.
            if (!retry && responseCode != null && responseCode != 200) {
                val str = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode
                )
                val message = if (responseCode == 403) Z1.l_2.f(handler.f.errorStream) else str
                handler.g(Y1.g(responseCode, message, 0))
            } else {
                handler.i()
            }
        }
        // The connection and the reader are cleared after each attempt, so nothing from this
        // attempt is reused by the next one.
        handler.f = null
        handler.g = null
        return Tasks.forResult(null)
    }

    /**
     * Collects up to config.b events for the transport context's priority and tops up the rest
     * with other priorities. Each event is then rebuilt with its rows from event_metadata.
     */
    override fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val store = first as M0.h
        val config = store.d
        val limit = config.b
        val transportContext = second as F0.i_2
        // The events at the context's own priority are fetched first, so they fill the limit
        // before any other priority is considered.
        val arrayList = store.g(database, transportContext, limit)
        for (priority in PriorityLevel.values()) {
            if (priority != transportContext.c) {
                // The remaining capacity is worked out again for each priority. For example, with
                // a limit of 10 and 4 events already found, up to 6 are asked for at the next
                // priority, and once the count reaches 10 the loop stops.
                val i10 = config.b - arrayList.size
                if (i10 <= 0) {
                    break
                }
                // The lookup for other priorities keeps the backend name and the b field and only
                // changes the priority; a null backend name throws.
                val backendName = transportContext.a ?: throw NullPointerException("Null backendName")
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                arrayList.addAll(
                    store.g(database, F0.i_2(backendName, transportContext.b, priority), i10)
                )
            }
        }
        val hashMap = HashMap<Long, MutableSet<M0.g>>()
        // This builds a comma-separated id list from every collected event; for ids 3, 7 and 9 the
        // clause is event_id IN (3,7,9).
        val sb = StringBuilder("event_id IN (")
        for (i in 0 until arrayList.size) {
            sb.append((arrayList[i] as M0.b_2).a)
            if (i < arrayList.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')
        val cursor =
            database.query(
                "event_metadata",
                arrayOf("event_id", "name", "value"),
                sb.toString(),
                null,
                null,
                null,
                null
            )
        // The cursor is closed in finally even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Rows are grouped by event id, so an event with several metadata rows gets all of
                // them in one set.
                var set = hashMap[eventId]
                if (set == null) {
                    set = HashSet()
                    hashMap[eventId] = set
                }
                set.add(M0.g(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }

        val listIterator = arrayList.listIterator()
        while (listIterator.hasNext()) {
            val next = listIterator.next() as M0.b_2
            // Events with no metadata rows are kept exactly as they are.
            if (!hashMap.containsKey(next.a)) {
                continue
            }
            val builder = next.c.c()
            val eventId = next.a
            for (metadata in hashMap[eventId]!!) {
                builder.a(metadata.a, metadata.b)
            }
            val event = builder.b()
            // The event is replaced in place through the list iterator, so the list keeps its
            // order and size.
            listIterator.set(M0.b_2(eventId, next.b, event))
        }
        return arrayList
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val holder = first as NativeAdHolder
        Log.i("ads.debug", "Admob Native PreLoad: onNativeAdLoaded")
        // The no-argument Handler binds to the looper of the calling thread, and the work runs
        // about 10 ms after the ad loads.
        Handler().postDelayed(
            K0.a_2(holder, second as Activity, nativeAd, 28), 10L
        )
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        val manager = first as AppOpenAdManager
        Log.i("ads.debug", "AppOpenAdManager: AppLovin Init SDK Done")
        // The app-open ad is requested only after the AppLovin SDK reports that it has finished
        // initialising.
        manager.loadAd2(second as ContextWrapper)
    }

    /**
     * On success, last_fetch_status is set to -1 and the fetch time from second is stored, under
     * the metadata's lock. On failure, the exception type decides which update runs.
     */
    private fun recordFetchResult(task: Task<*>): Any {
        val fetchHandler = first as Z1.i_2
        val fetchTime = second as Date
        if (task.isSuccessful) {
            val metadata: n_2 = fetchHandler.h
            synchronized(metadata.b) {
                metadata.a.edit()
                    .putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.time)
                    .apply()
            }
        } else {
            val exception = task.exception
            // A failed task with no exception leaves the stored fetch metadata unchanged.
            if (exception != null) {
                if (exception is Y1.f) {
                    fetchHandler.h.h()
                } else {
                    fetchHandler.h.g()
                }
            }
        }
        return task
    }

    /**
     * A response code of 0, the billing library's OK code, posts a purchase event. Any other code
     * is logged and posted together with the code. Both are posted to the main looper.
     */
    fun onConsumeResult(billingResult: BillingResult, str: String) {
        val helper = first as BillingHelper
        val purchase = second as Purchase
        if (billingResult.responseCode == 0) {
            val purchaseInfo = BillingHelper.toPurchaseInfo(purchase)
            Handler(Looper.getMainLooper()).post(PurchaseEventRunnable(helper, purchaseInfo, false, 1))
        } else {
            Log.d(
                "GoogleBillingService",
                "Handling consumables : Error during consumption attempt -> " + billingResult.debugMessage
            )
            val purchaseInfo2 = BillingHelper.toPurchaseInfo(purchase)
            Handler(Looper.getMainLooper()).post(
                BillingEventRunnable(
                    helper,
                    purchaseInfo2,
                    billingResult.responseCode
                )
            )
        }
    }

    /**
     * Nothing happens unless the acknowledgement succeeded with code 0.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val manager = first as PurchaseManager
        if (billingResult.responseCode == 0) {
            val iterator = (second as Purchase).products.iterator()
            while (iterator.hasNext()) {
                val str = iterator.next() as String
                // The listener is checked for each product, so every product id gets its own UI
                // task only while a listener is set.
                if (manager.listener != null) {
                    manager.activity.runOnUiThread(PurchaseUiTask(manager, str))
                }
            }
            val activity = manager.activity
            // The flag is written to the preferences file named after the package; apply() saves
            // it in the background.
            val sharedPreferences: SharedPreferences? = activity.getSharedPreferences(activity.packageName, 0)
            if (sharedPreferences != null) {
                val edit: SharedPreferences.Editor = sharedPreferences.edit()
                edit.putBoolean("show_ads_in_app", false)
                edit.apply()
            }
            com.bumptech.glide.c.N(true)
            // A final UI task with value 2 runs after all the per-product tasks have been queued.
            activity.runOnUiThread(PurchaseUiTask(manager, 2))
        }
    }

    /**
     * On code 0 this merges the new product details into helper.productDetailsMap and posts a
     * price map built from the whole cache. The callback in second is always invoked, even when
     * the request failed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        val helper = first as BillingHelper
        val callback = second as () -> Unit
        val i11 = billingResult.responseCode
        if (i11 == 0) {
            Handler(Looper.getMainLooper()).post(BillingEventRunnable(helper, true, i11))
            for (item in list) {
                val productDetails = item
                // Entries are keyed by productId, so a product that shows up again replaces the
                // earlier details.
                helper.productDetailsMap[productDetails.productId] = productDetails
            }
            val arrayList = ArrayList<Pair<Any?, Any?>>()
            // The price map is built from every cached product, not only the ones in this
            // response.
            for (entry in helper.productDetailsMap.entries) {
                val productDetails2 = entry.value
                var pair: Pair<Any?, Any?>? = null
                if (productDetails2 != null) {
                    // A product that is not "subs" yields a one-item list built from its one-time
                    // offer. A subscription yields one entry per phase of its first offer, or an
                    // empty list when it has no offers.
                    if (productDetails2.productType != "subs") {
                        val key = entry.key
                        val a2 = productDetails2.oneTimePurchaseOfferDetails
                        val str4 = a2?.priceCurrencyCode
                        val aVar = productDetails2.oneTimePurchaseOfferDetails
                        val str = aVar?.formattedPrice
                        val aVar2 = productDetails2.oneTimePurchaseOfferDetails
                        // Prices arrive in micros; a priceAmountMicros of 1990000 becomes 1.99. A
                        // missing one-time offer leaves price, currency and amount null.
                        val valueOf = aVar2?.let { it.priceAmountMicros / 1E06 }
                        pair = Pair(
                            key,
                            listOf(
                                ProductInfo(
                                    productDetails2.title,
                                    productDetails2.name,
                                    str,
                                    valueOf,
                                    str4,
                                    null,
                                    null,
                                    3
                                )
                            )
                        )
                    } else {
                        val offers = productDetails2.subscriptionOfferDetails
                        val firstOffer = if (offers != null && offers.size > 0) offers[0] else null
                        pair = Pair(entry.key, firstOffer
                            ?.pricingPhases?.pricingPhaseList?.map {
                                val phase = it
                                ProductInfo(
                                    productDetails2.title,
                                    productDetails2.name,
                                    phase.formattedPrice,
                                    phase.priceAmountMicros / 1E06,
                                    phase.priceCurrencyCode,
                                    phase.billingCycleCount,
                                    phase.billingPeriod,
                                    phase.recurrenceMode
                                )
                            } ?: emptyList<ProductInfo>()
                        )
                    }
                }
                // Entries whose cached details are null give no pair and are left out of the
                // posted map.
                if (pair != null) {
                    arrayList.add(pair)
                }
            }
            val map = arrayList.toMap()
            // The map is posted to the main looper instead of being delivered on the billing
            // callback thread.
            Handler(Looper.getMainLooper()).post(D1.h(4, helper, map))
        }
        callback.invoke()
    }

    override fun execute(): Any? {
        when (mode) {
            // Mode 2 deletes the events whose ids are in second. An empty id list skips the
            // statement entirely.
            2 -> {
                val store = (first as PendingUploader).eventStore as M0.h
                val ids = second as Iterable<*>
                if (ids.iterator().hasNext()) {
                    val str = "DELETE FROM events WHERE _id in " + M0.h.j(ids)
                    val compileStatement = store.d().compileStatement(str)
                    compileStatement.execute()
                }
                return null

            }

            else -> {
                // Every other mode records each entry of the map in second against the metrics
                // store, using the entry's Int value widened to Long and its String key, with the
                // INVALID_PAYLOD reason.
                val uploader = first as MetricsUploader
                val entrySet = second as HashMap<*, *>
                val it = entrySet.entries.iterator()
                while (it.hasNext()) {
                    val entry = it.next()
                    val value = (entry.value as Int).toLong()
                    val reason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String
                    (uploader.metricsStore as M0.h).h(value, reason, key)
                }
                return null

            }
        }
    }

    companion object {
        /**
         * The call is logged first, and a null intent is then ignored without starting anything.
         */
        @JvmStatic
        fun startFromActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

        /**
         * This works the same way as startFromActivity, but starts the activity from a plain
         * Context, as used for the store page link.
         */
        @JvmStatic
        fun startFromContext(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
