/*
 * Routes callbacks from ad SDKs, billing, Firebase app-id storage, stream readers and
 * serializer-module builders through one class. Each instance stores a single untyped target and
 * an integer kind, and each override casts target to the type it needs, so an instance only serves
 * the callbacks that match what its constructor stored. Some overrides branch on kind (onAdLoaded,
 * onUserEarnedReward, onQueryPurchasesResponse), while the rest assume one target type whatever
 * the kind. The constructors choose the target: a raw object with a kind, a CallbackAdapter
 * payload, a BillingHelper whose connection is started at once, a context-derived store, or a
 * fresh collection. The stream methods (read, readUInt8, readUInt16, skip) share an InputStream
 * target and report end of data with EndOfStreamException.
 */
package app.ads

import ads2.AdsManager
import ads2.AppOpenAdManager
import ads2.NativeClickListener
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Handler
import android.util.Log
import androidx.core.content.ContextCompat
import app.activity.BaseCompatActivity
import app.adload.AdLoadListener
import app.adload.AdRequestConfig
import app.adsource.LoadedAd
import app.adsource.RewardedAdHandler
import app.adstore.AdRegistry
import app.billing.BillingHelper
import app.callbacks.CallbackAdapter
import app.function.ProviderFunction
import app.image.ByteReader
import app.image.EndOfStreamException
import app.inject.InstanceHolder
import provider.ValueProvider
import app.io.ChannelSource
import app.loader.AssetFetcherFactory
import app.loader.AssetLoader
import app.loader.BoundedCache
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.mediation.PangleAppOpenAd
import app.mediationad.MediationLoadedAd
import app.mediationad.MediationRewardedHandler
import app.serialmodule.ArgumentSerializerProvider
import app.serialmodule.FixedSerializerProvider
import app.serialmodule.ModuleBuilder
import app.serialmodule.ModuleCollector
import app.storage.ContextStore
import app.util.AdapterErrors
import app.util.BillingConnection
import app.util.PurchasesQueryResult
import app.util.TripleHolder
import com.ads.control.activity.GuideLineActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.bumptech.glide.load.data.e
import com.bumptech.glide.load.data.j_2
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zzaf
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.SDKInitStatusListener
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.HashSet
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import serial.Serializer
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity

class AdCallbackHolder :
    PurchasesResponseListener,
    LoaderFactory,
    AssetFetcherFactory,
    ValueProvider,
    ByteReader,
    ChannelSource,
    AdLoadListener,
    OnUserEarnedRewardListener,
    NativeClickListener,
    MaxAdListener,
    org.chromium.net.c,
    SDKInitStatusListener,
    RewardItem,
    ModuleCollector,
    PAGAppOpenAdInteractionListener {
    /**
     * Needs a GuideLineActivity target. It marks that an ad was clicked, raises the click counter
     * first and then logs an event named after the new count, so a counter at 2 logs
     * "GuideLineActivity_Click_Ads_3".
     */
    override fun onClick() {
        val activity = target as GuideLineActivity
        activity.isClickAdsEvent = true
        ++activity.isClickAdsDetail
        AdsManager.getInstance()
        val stringBuilder = "GuideLineActivity_Click_Ads_" + activity.isClickAdsDetail
        AdsManager.logEvent(stringBuilder)
    }

    /**
     * Each override casts this to its own expected type. Calling a method whose type does not
     * match what the constructor stored fails with ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Fixed at construction. It picks how the constructors build target, and it picks the branch
     * in the overrides that switch on it.
     */
    @JvmField
    val kind: Int

    companion object {
        @Volatile
        @JvmField
        var instance: AdCallbackHolder? = null
    }

    /**
     * Stores both values as given, with no check that target fits the callbacks that kind will
     * receive.
     */
    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * The kind is always 2, and the adapter's payload must be a zzaf or the cast throws here.
     */
    constructor(source: CallbackAdapter) {
        this.kind = 2
        this.target = source.payload as zzaf
    }

    /**
     * Kind 6. It builds a BillingHelper, gives it the key, creates a BillingConnection for it and
     * starts connecting. The activity is used as the context only when applicationContext is null.
     */
    constructor(
        activity: BaseCompatActivity,
        nonConsumableKeys: List<String>,
        consumableKeys: List<String>,
        subscriptionKeys: List<String>,
        key: String?,
    ) {
        this.kind = 6
        val applicationContext = activity.applicationContext
        val context = applicationContext ?: activity
        target = BillingHelper(context, nonConsumableKeys, consumableKeys, subscriptionKeys)
        val helper = getBillingHelper()
        helper.key = key
        val helperContext = helper.context
        // The check runs before any connection is created, so a helper without a context leaves no
        // half-built connection behind.
        if (helperContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        val connection = BillingConnection(helperContext, helper)
        helper.billingConnection = connection
        connection.startConnection(CallbackAdapter(helper, 6))
        // This is set as soon as startConnection returns; it is not tied to the connection result
        // that the kind-6 CallbackAdapter receives.
        getBillingHelper().initialized = true
    }

    /**
     * Kind 12 holds the appid SharedPreferences and kind 18 the BatteryActivity itself. Every
     * other kind wraps a ContextStore.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
                target = sharedPreferences
                val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
                val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
                // A missing marker file with stored data means the preferences came back from a backup restore.
                if (!file.exists()) {
                    try {
                        // createNewFile returns true only for the call that actually created the
                        // file, so the restore check runs once per missing marker.
                        if (file.createNewFile()) {
                            // This locks the same monitor as the @Synchronized clear(), so reading
                            // and clearing the preferences do not interleave.
                            val empty = synchronized(this) {
                                sharedPreferences.all.isEmpty()
                            }
                            if (!empty) {
                                Log.i("FirebaseMessaging", "App restored, clearing state")
                                clear()
                            }
                        }
                    } catch (error: IOException) {
                        // 3 is Log.DEBUG.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + error.message)
                        }
                    }
                }
            }
            18 -> target = context
            else -> {
                target = ContextStore(context, 0)
            }
        }
    }

    /**
     * Kind 8 gets a BoundedCache sized 500 and kind 24 leaves target null. Every other kind gets
     * the HashSet that getSnapshot reads.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> target = BoundedCache(500L)
            24 -> {}
            else -> target = HashSet<Any>()
        }
    }

    /**
     * After the AppLovin ad closes, it starts loading the next one and then reports success
     * through AppOpenAdManager.notifySuccess.
     */
    override fun onAdHidden(ad: MaxAd) {
        val manager = target as AppOpenAdManager
        manager.maxAd.loadAd()
        AppOpenAdManager.notifySuccess(manager)
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdDisplayFailed(
        ad: MaxAd,
        error: MaxError
    ) {
        // Only the failure is reported. Unlike onAdHidden, no new load is started here.
        val manager = target as AppOpenAdManager
        manager.notifyFailure()
    }

    /**
     * With no handler attached nothing is reported. Otherwise it reports opened first and then the
     * impression.
     */
    override fun onAdShowed() {
        val appOpenAd = target as PangleAppOpenAd
        val mMInterstitialHandler = appOpenAd.mMInterstitialHandler
        if (mMInterstitialHandler != null) {
            mMInterstitialHandler.onAdOpened()
            appOpenAd.mMInterstitialHandler!!.reportAdImpression()
        }
    }

    override fun onAdClicked(ad: MaxAd) {}

    /**
     * Clears the manager's loading flag so a later load is not treated as still in progress.
     */
    override fun onAdLoaded(ad: MaxAd) {
        Log.i("ads.debug", "Applovin: Load Ad Open success")
        val manager = target as AppOpenAdManager
        manager.applovinLoading = false
    }

    /**
     * The reward item is ignored. Kind 15 notifies a RewardedAdHandler and every other kind
     * notifies a MediationRewardedHandler.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        when (kind) {
            15 -> {
                val handler = target as RewardedAdHandler
                handler.rewardCallback.onUserEarnedReward()
            }
            else -> {
                val handler = target as MediationRewardedHandler
                handler.rewardCallback.onUserEarnedReward()
            }
        }
    }

    override fun onAdLoadFailed(
        adUnitId: String,
        error: MaxError
    ) {
        // Handler() binds to the calling thread's Looper and throws if that thread has none. The
        // a_2 runnable, built with this holder and the error, runs 100 ms later.
        Handler().postDelayed(com.vungle.ads.internal.ui.a_2(10, this, error), 100L)
    }

    /**
     * Copies the set while holding its lock and returns an unmodifiable view of the copy, so later
     * additions do not show up in it.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSnapshot(): Set<Any> {
        val items = target as HashSet<Any>
        synchronized(items) {
            return Collections.unmodifiableSet(HashSet<Any>(items))
        }
    }

    /**
     * Clicks are reported only when a handler is attached.
     */
    override fun onAdClicked() {
        val appOpenAd = target as PangleAppOpenAd
        val mMInterstitialHandler = appOpenAd.mMInterstitialHandler
        if (mMInterstitialHandler != null) {
            mMInterstitialHandler.reportAdClicked()
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            // Kind 23 is the charging screen's callback: ChargingSettings is done, so the results'
            // native ad is shown. Kind 14 stores a LoadedAd and other kinds store a
            // MediationLoadedAd, keyed by the request's ad unit id.
            23 -> (target as SmartChargingActivity).showNativeAd()
            // The triple holds the ad in first, the request config in second and the registry in
            // third, and the ad is stored under the config's ad unit id.
            14 -> {
                val adHelper = target as TripleHolder
                (adHelper.third as AdRegistry).loadedAds.put(
                    (adHelper.second as AdRequestConfig).adUnitId, adHelper.first as LoadedAd
                )
            }
            else -> {
                val adHelper = target as TripleHolder
                (adHelper.third as AdRegistry).loadedAds.put(
                    (adHelper.second as AdRequestConfig).adUnitId, adHelper.first as MediationLoadedAd
                )
            }
        }
    }

    /**
     * Closing is reported only when a handler is attached.
     */
    override fun onAdDismissed() {
        val appOpenAd = target as PangleAppOpenAd
        val mMInterstitialHandler = appOpenAd.mMInterstitialHandler
        if (mMInterstitialHandler != null) {
            mMInterstitialHandler.onAdClosed()
        }
    }

    /**
     * Kotlin evaluates the left operand first, so the first byte is the high one: bytes 0x12 then
     * 0x34 give 0x1234, which is 4660.
     */
    @Throws(IOException::class)
    override fun readUInt16(): Int = (readUInt8().toInt() shl 8) or readUInt8().toInt()

    /**
     * Forwards to the ModuleBuilder target with the trailing flag set to true, as every
     * registration method here does.
     */
    override fun registerPolymorphic(
        baseClass: KClass<*>,
        actualClass: KClass<*>,
        serializer: Serializer<*>,
    ) {
        (target as ModuleBuilder).addPolymorphic(baseClass, actualClass, serializer, true)
    }

    /**
     * Each call opens a new FileInputStream on the target File and throws FileNotFoundException if
     * it cannot be opened.
     */
    override fun openChannel(): FileChannel = FileInputStream(target as File).channel

    override fun c(): FileChannel = openChannel()

    /**
     * The registry argument is ignored. The loader receives the target AssetManager and this
     * holder.
     */
    override fun createLoader(registry: LoaderRegistry): Loader<Any, *> = AssetLoader(target as AssetManager, this)

    /**
     * Wraps the serializer in a FixedSerializerProvider so that it is registered the same way as
     * the provider-based variant below.
     */
    override fun registerContextual(kClass: KClass<*>, serializer: Serializer<*>) {
        val provider = FixedSerializerProvider(serializer)
        (target as ModuleBuilder).addContextual(kClass, provider, true)
    }

    /**
     * The function is wrapped in an ArgumentSerializerProvider instead of a fixed serializer.
     */
    override fun registerContextualProvider(kClass: KClass<*>, provider: ProviderFunction) {
        val argumentProvider = ArgumentSerializerProvider(provider)
        (target as ModuleBuilder).addContextual(kClass, argumentProvider, true)
    }

    override fun registerDefaultSerializer(baseClass: KClass<*>, provider: ProviderFunction) {
        (target as ModuleBuilder).addDefaultSerializer(baseClass, provider, true)
    }

    /**
     * Reads the package name of the Context inside the InstanceHolder and turns a null into the
     * injection-style NullPointerException.
     */
    override fun get(): Any {
        val packageName: String? = ((target as InstanceHolder).instance as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * A reward amount that is null or not an integer gives 0 with a warning: "5" gives 5, but
     * "5.0" gives 0.
     */
    override fun getAmount(): Int =
        try {
            Integer.parseInt((target as RewardInfo).rewardAmount)
        } catch (error: Exception) {
            Log.w(MintegralMediationAdapter.TAG, "Failed to get reward amount.", error)
            0
        }

    override fun getType(): String = (target as RewardInfo).rewardName

    override fun registerDefaultDeserializer(baseClass: KClass<*>, provider: ProviderFunction) {
        (target as ModuleBuilder).addDefaultDeserializer(baseClass, provider, true)
    }

    /**
     * Kind 18 is BatteryActivity's billing callback: once the store has answered, its VIP button
     * follows the ad-free state. Other kinds complete the waiting query.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        when (kind) {
            18 -> {
                val activity = target as BatteryActivity
                // The billing result and the purchase list are ignored; only the VIP visibility is
                // refreshed, on the UI thread.
                activity.runOnUiThread { activity.updateVipVisibility() }
            }
            else -> {
                // Needs a CompletableDeferred target. complete returns false once the deferred is
                // already completed, so a second response is dropped.
                val queryResult = PurchasesQueryResult(result, purchases)
                (target as CompletableDeferred<Any?>).complete(queryResult)
            }
        }
    }

    @Throws(IOException::class)
    override fun read(bytes: ByteArray, length: Int): Int {
        var total = 0
        var count = 0
        while (total < length) {
            count = (target as InputStream).read(bytes, total, length - total)
            if (count == -1) {
                break
            }
            total += count
        }
        if (total == 0 && count == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val value = (target as InputStream).read()
        if (value == -1) {
            throw EndOfStreamException()
        }
        return value.toShort()
    }

    override fun createAssetFetcher(manager: AssetManager, path: String): e = j_2(manager, path, 1)

    @Synchronized
    fun clear() {
        (target as SharedPreferences).edit().clear().commit()
    }

    /**
     * A null target gives this message, and a target of any other type gives ClassCastException.
     */
    fun getBillingHelper(): BillingHelper {
        val helper = target as BillingHelper?
        if (helper == null) {
            throw RuntimeException("Call IapConnector to initialize billing service")
        }
        return helper
    }

    /**
     * Wraps the SDK message in error code 105, passes the error's message to the mediation
     * callback, and then logs the full error.
     */
    override fun onInitFail(message: String) {
        val error: AdError = AdapterErrors.create(105, message)
        (target as InitializationCompleteCallback).onInitializationFailed(error.message)
        Log.w(MintegralMediationAdapter.TAG, error.toString())
    }

    override fun onInitSuccess() {
        (target as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * A negative request skips nothing and returns 0. Otherwise it returns how many bytes were
     * actually passed over, which is fewer than requested only if the stream ends first.
     */
    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = target as InputStream
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // skip() made no progress; fall back to reading a single byte.
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        // For example, with total 10, a skip of 6, then a skip of 0 followed by a byte read, then
        // end of stream, remaining is 3 and 7 is returned.
        return total - remaining
    }
}
