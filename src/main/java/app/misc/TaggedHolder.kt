/*
 * Gathers many unrelated callbacks, factories and lookups into one class whose instances carry an
 * integer type and an untyped value. Each constructor sets the type and, for most forms, fills
 * value with the object that the matching methods later cast it to. Because of this, a method
 * works only on an instance built for it: the Bundle lookups need the type 16 form, the latch
 * callbacks need type 18, and the seek-bar and loader callbacks branch on type. getLocalizedString
 * reads through getRawValue and getJsonArray. The companion keeps one lazily built shared instance
 * holding a SparseArray, plus static helpers for styled attributes and notification keys.
 */
package app.misc

import app.util.EvaluateRunnable
import app.util.AppUtils

import app.seekbar.SeekListener
import app.seekbar.SeekState

import app.codec.DataEncoder
import app.codec.EncodeOptions

import app.pool.BufferPool

import app.billing.BillingCallback
import app.billing.BillingHelper
import app.billing.SetupResultTask

import app.loader.AssetFetcherFactory
import app.loader.AssetLoader
import app.loader.BoundedCache
import app.loader.KeyedLoader
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.ResourceUriLoader
import app.loader.UriFetcherFactory
import app.loader.UriSchemeLoader

import app.model.SettingsLoader
import app.settings.LoaderSettings
import app.res.AttrArrays
import config.RemoteConfig
import app.constants.DeviceTypes
import app.viewability.DeviceTypeMapping
import app.viewability.ViewStateJson
import app.enums.EnumIndex
import app.mediation.FacebookNativeAdHolder
import app.adstore.AdRegistry
import app.adload.AdLoadListener
import app.adload.AdRequestConfig
import app.adsource.LoadedAd
import app.mediationad.MediationLoadedAd
import app.net.HeadersBuilder

import app.battery.ControlAnimator

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.media.AudioManager
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.ProxyBillingResults
import com.android.billingclient.api.QueryProductDetailsParams
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.appbar.AppBarInsets
import com.google.android.material.appbar.AppBarLayout

import velsaren.batteryalarm.batterymonitor.batteryhealth.MyApplication
import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.AlarmSettingActivity
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SoundPickerActivity
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.MissingFormatArgumentException
import java.util.concurrent.CountDownLatch

import ads2.AdsManager
import ads2.AppLovinAdHelper
import ads2.AppOpenAdCallback

import org.chromium.net.c
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Which interface method may be called depends on what value holds: each method casts value to the
 * class it expects, so calling it on an instance built for another purpose throws
 * ClassCastException.
 */
public class TaggedHolder :
	ActivityResultCallback<ActivityResult>,
	BillingClientStateListener,
	LoaderFactory,
	AssetFetcherFactory,
	DataEncoder,
	UriFetcherFactory,
	OnApplyWindowInsetsListener,
	AdLoadListener,
	OnSuccessListener<Any?>,
	OnFailureListener,
	OnCanceledListener,
	AppOpenAdCallback,
	SeekListener,
	MaxAdListener,
	c,
	MediaViewListener {
	/**
	 * Set once by a constructor. onResult, onProgressChanged, createLoader, buildOutputDeviceInfo
	 * and onAdLoaded branch on it, and the int-only constructor uses it to pick the first value.
	 */
	@JvmField
	val type: Int

	/**
	 * Untyped payload that each method casts to its own expected class. validateProducts replaces
	 * it, and getInstance assigns it after construction.
	 */
	@JvmField
	var value: Any? = null

	/**
	 * Sets only type. value stays null until a caller assigns it, as getInstance does.
	 */
	constructor(type: Int, flag: Boolean) {
		this.type = type
	}

	constructor(value: Any?, type: Int) {
		this.type = type
		this.value = value
	}

	/**
	 * Type 21. value becomes a read-only map wrapping a new HashMap copy, so later changes to the
	 * builder's headers do not reach it.
	 */
	constructor(source: HeadersBuilder) {
		type = 21
		value = Collections.unmodifiableMap(HashMap(source.headers))
	}

	/**
	 * Type 14. Sizes a ControlAnimator from the per-app memory budget, using the large-heap class
	 * when the application requests a large heap.
	 */
	constructor(context: Context) {
		type = 14
		val activityManager =
			context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		val memoryClass =
			if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
				activityManager.largeMemoryClass
			} else {
				activityManager.memoryClass
			}
		// A seventh of the app's memory class, in bytes.
		val maxSizeBytes = memoryClass * 1048576L / 7L
		// For a memory class of 256 MB, 256 * 1048576 / 7 = 38347922 bytes. The multiplication is
		// done in Long, so it cannot overflow before the division.
		value = ControlAnimator(maxSizeBytes.toInt())
	}

	/**
	 * Type 16. Copies the bundle, so later additions to or removals from the caller's bundle do
	 * not affect getRawValue, filterCustomKeys and the other lookups.
	 */
	constructor(bundle: Bundle) {
		type = 16
		value = Bundle(bundle)
	}

	constructor(type: Int) {
		this.type = type
		// Any type not listed here, including 8, gets a BoundedCache(7). createLoader relies on
		// that for type 8.
		when (type) {
			9 -> value = HashMap<Any, Any>()
			13 -> value = LoaderSettings(8)
			// The latch starts at one. The first call to onSuccess, onFailure or onCanceled
			// releases any waiter, and later calls leave the count at zero.
			18 -> value = CountDownLatch(1)
			else -> value = BoundedCache(7)
		}
	}

	/**
	 * Encodes an [InputStream] to a cache file using the provided options, returning `true` if
	 * encoding was successful.
	 *
	 * @param data An [InputStream] containing the data to write to disk.
	 * @param file The file the model should encode its data to.
	 * @param options The options to apply when encoding.
	 */
	override fun encode(
		data: Any,
		file: File,
		options: EncodeOptions,
	): Boolean {
		val stream = data as InputStream
		// value must be a BufferPool here. The 64 KiB buffer is borrowed from it and is handed
		// back in finally, whether the copy succeeds or fails.
		val arrayPool: BufferPool = value as BufferPool
		val buffer = arrayPool.acquire(ByteArray::class.java, 65536) as ByteArray

		var fos: OutputStream? = null
		return try {
			fos = FileOutputStream(file)
			var read: Int
			// Copies chunk by chunk until read returns -1.
			while (stream.read(buffer).also { read = it } != -1) {
				fos.write(buffer, 0, read)
			}
			// Closing inside try means a failure while flushing or closing becomes an IOException,
			// so the method returns false instead of true.
			fos.close()
			true
		} catch (e: IOException) {
			if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
				Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
			}
			false
		} finally {
			// After a successful copy this second close has no effect on FileOutputStream. It
			// matters when an exception skipped the earlier close, and any error it raises is
			// ignored.
			fos?.let {
				try {
					it.close()
				} catch (e: IOException) { }
			}
			arrayPool.release(buffer)
		}
	}

	/**
	 * Type 24 stores the low-battery threshold with a cap of 50: progress 73 saves and shows 50,
	 * and progress 30 saves and shows 30. Other types treat value as a SoundPickerActivity, store
	 * the progress as savedVolume and apply it as a percentage of the maximum notification volume.
	 * Any exception in that branch is swallowed.
	 */
	override fun onResult(seekState: SeekState) {
		when (type) {
			24 -> {
				val progress = seekState.progress

				if (progress > 50) {
					(
						value as AlarmSettingActivity
						).prefs.setStaticInt(50, "KEY_BATTERY_LOW_LEVEL")
					(
						value as AlarmSettingActivity
						).showBatteryLowLevel(50)
				} else {
					(
						value as AlarmSettingActivity
						).prefs.setStaticInt(progress, "KEY_BATTERY_LOW_LEVEL")
					(
						value as AlarmSettingActivity
						).showBatteryLowLevel(seekState.progress)
				}
			}

			else -> try {
				(value as SoundPickerActivity).savedVolume = seekState.progress
				// Integer math, multiplying before dividing. With maxVolume 7 and progress 60, 7 *
				// 60 / 100 = 4, since 420 / 100 truncates. Dividing first would give 7 * 0 = 0.
				val volume: Int = (value as SoundPickerActivity).maxVolume *
					(value as SoundPickerActivity).savedVolume / 100
				val audioManager = (value as SoundPickerActivity).audioManager
				// Flag 0 sets the volume without showing the system volume UI or playing a sound.
				audioManager?.setStreamVolume(
					AudioManager.STREAM_NOTIFICATION,
					volume,
					0,
				)
			} catch (_: Exception) {
			}
		}
	}

	/**
	 * Opens a channel over the descriptor held in value. statSize -1 means the descriptor is not a
	 * regular file. In that case the descriptor is closed here and IllegalArgumentException is
	 * thrown. On success, AutoCloseInputStream closes the descriptor once the stream is closed.
	 */
	@Throws(IOException::class)
	override fun c(): FileChannel {
		val b = value as ParcelFileDescriptor
		val parcelFileDescriptor = b
		if (parcelFileDescriptor.statSize != -1L) {
			val stream =
				ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor)
			return stream.channel
		}
		parcelFileDescriptor.close()
		throw IllegalArgumentException("Not a file: $parcelFileDescriptor")
	}

	/**
	 * value must match the branch: AssetManager for 7, BoundedCache for 8, Resources for 10, and
	 * LoaderSettings for any other type. The int constructor puts LoaderSettings only under 13.
	 * Types 7 and 12 pass this holder, which also implements the fetcher-factory interfaces.
	 */
	override fun createLoader(registry: LoaderRegistry): Loader<Any, *> =
		when (type) {
			7 -> AssetLoader(value as AssetManager, this)

			8 -> {
				val b = value as BoundedCache
				KeyedLoader(b, 1)
			}

			10 -> {
				// Type 10 asks the registry for a Uri-to-InputStream loader when the loader is
				// created, and hands it together with the Resources to ResourceUriLoader.
				val uriLoader = registry.build(Uri::class.java, InputStream::class.java)
				val b = value as Resources
				ResourceUriLoader(b, uriLoader)
			}

			12 -> UriSchemeLoader(this)

			else -> SettingsLoader(value as LoaderSettings)
		}

	/**
	 * value must be a ContentResolver here.
	 */
	override fun createUriFetcher(uri: Uri): com.bumptech.glide.load.data.e =
		com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 1)

	/**
	 * Type 24 applies the same cap of 50 as onResult, and when progress exceeds 50 it also moves
	 * the seek bar itself back to 50. Other types persist the activity's savedVolume, which
	 * onResult sets, rather than the bar's progress. The key depends on pickMode, and a pickMode
	 * outside 0 to 5 saves nothing.
	 */
	override fun onProgressChanged(bar: IndicatorSeekBar) {
		when (type) {
			24 -> {
				if (bar.progress <= 50) {
					(
						value as AlarmSettingActivity
						).prefs.setStaticInt(bar.progress, "KEY_BATTERY_LOW_LEVEL")
					(
						value as AlarmSettingActivity
						).showBatteryLowLevel(bar.progress)
				} else {
					(value as AlarmSettingActivity).mSeekBarBatteryLow.setProgress(50f)
					(
						value as AlarmSettingActivity
						).prefs.setStaticInt(50, "KEY_BATTERY_LOW_LEVEL")
					(
						value as AlarmSettingActivity
						).showBatteryLowLevel(50)
				}
			}

			else -> {
				val b = value as SoundPickerActivity
				val pickMode = (value as SoundPickerActivity).pickMode
				val savedVolume = (value as SoundPickerActivity).savedVolume
				val prefs = b.settings
				when (pickMode) {
					0 -> prefs.setStaticInt(savedVolume, "COLUMN_ANTI_THEFT_SETTING_VOLUME")

					1 -> prefs.setStaticInt(savedVolume, "KEY_FULL_REMINDER_VOLUME")

					2 -> prefs.setStaticInt(savedVolume, "KEY_BATTERY_LOW_ALARM_VOLUME")

					3 -> prefs.setStaticInt(savedVolume, "KEY_BATTERY_TEMP_ALARM_VOLUME")

					4 -> prefs.setStaticInt(savedVolume, "KEY_BATTERY_PLUGIN_SOUND_VOLUME")

					5 -> prefs.setStaticInt(savedVolume, "KEY_BATTERY_UNPLUG_SOUND_VOLUME")
				}
			}
		}
	}

	/**
	 * Response code 0 (OK) posts a success SetupResultTask to the main thread and then queries
	 * in-app purchases. Any other code posts only a failure task. The query starts right after
	 * posting, so it may begin before the posted task runs.
	 */
	override fun onBillingSetupFinished(billingResult: BillingResult) {
		(
			value as BillingHelper
			).log("onBillingSetupFinishedOkay: billingResult: $billingResult")
		val responseCode = billingResult.responseCode
		if (responseCode == 0) {
			val e = Handler(Looper.getMainLooper())
			e.post(
				SetupResultTask(
					value as BillingHelper,
					true,
					responseCode,
				),
			)
			BillingHelper.queryPurchases(
				value as BillingHelper,
				(value as BillingHelper).billingConnection,
				"inapp",
				BillingCallback(value as BillingHelper, 2),
			)
		} else {
			val e = Handler(Looper.getMainLooper())
			e.post(
				SetupResultTask(
					value as BillingHelper,
					false,
					responseCode,
				),
			)
		}
	}

	/**
	 * Failure and success, in onSuccess(), take the same path and both continue the splash flow.
	 */
	override fun onFailure2() {
		(value as SplashScreenActivity).navigateNext()
	}

	/**
	 * Backdates the last load time by the difference between two remote-config values in seconds.
	 * With inter_distance 60 and start-after-open 20, the stored time is now minus 40000 ms. A
	 * check that waits inter_distance seconds after that time would then pass after 20 s.
	 * KEY_SHOW_LANGUAGE_FIRST chooses which start-after-open key is read.
	 */
	override fun onAdShown() {
		if ((value as SplashScreenActivity).prefs.getStaticBoolean("KEY_SHOW_LANGUAGE_FIRST")) {
			AdsManager.getInstance().setLastLoadTime(System.currentTimeMillis() - (RemoteConfig.getInstance().getLong("inter_distance") - RemoteConfig.getInstance().getLong("inter_distance_start_after_open")) * 1000L)
		} else {
			AdsManager.getInstance().setLastLoadTime(System.currentTimeMillis() - (RemoteConfig.getInstance().getLong("inter_distance") - RemoteConfig.getInstance().getLong("inter_distance_start_after_open_first")) * 1000L)
		}
	}

	/**
	 * Builds a zeroed view-state object and adds noOutputDevice, which is true only when the
	 * mapped device type is 1. The index passed to EnumIndex.of is DeviceTypes.tvType for
	 * television mode, and 2 for any other non-normal mode, a normal mode or a null mode source.
	 * If put fails, the error is logged and the object is returned without the key.
	 */
	fun buildOutputDeviceInfo(view: View?): JSONObject {
		val `object`: JSONObject
		var noOutputsToBuyer: Boolean
		when (type) {
			3 -> {
				`object` = ViewStateJson.create(0, 0, 0, 0)
				noOutputsToBuyer = false
				when (DeviceTypeMapping.values[EnumIndex.of(
					if ((com.bumptech.glide.d_2.a != null) && (com.bumptech.glide.d_2.a.getCurrentModeType() != Configuration.UI_MODE_TYPE_NORMAL)) {
						if (com.bumptech.glide.d_2.a.getCurrentModeType() ==
							Configuration.UI_MODE_TYPE_TELEVISION
						) {
							DeviceTypes.tvType
						} else {
							2
						}
					} else {
						2
					},
				)]) {
					1 -> noOutputsToBuyer = true
				}

				try {
					`object`.put("noOutputDevice", noOutputsToBuyer)
				} catch (e: JSONException) {
					AppUtils.logOmidError(
						"Error " +
							"with " +
							"setting " +
							"output " +
							"device " +
							"status",
						e,
					)
				}
			}

			else -> {
				`object` = ViewStateJson.create(0, 0, 0, 0)
				noOutputsToBuyer = false
				when (DeviceTypeMapping.values[EnumIndex.of(
					if ((com.bumptech.glide.d_2.a != null) && (com.bumptech.glide.d_2.a.currentModeType != Configuration.UI_MODE_TYPE_NORMAL)) {
						if (com.bumptech.glide.d_2.a.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
							DeviceTypes.tvType
						} else {
							2
						}
					} else {
						2
					},
				)]) {
					1 -> noOutputsToBuyer = true
				}

				try {
					`object`.put("noOutputDevice", noOutputsToBuyer)
				} catch (e: JSONException) {
					AppUtils.logOmidError("Error " + "with " + "setting " + "output " + "device " + "status", e)
				}
			}
		}

		return `object`
	}

	override fun createAssetFetcher(assetManager: AssetManager, str: String): com.bumptech.glide.load.data.e =
		com.bumptech.glide.load.data.j_2(assetManager, str, 0)

	/**
	 * Accepts "1" as well as a case-insensitive "true". A missing key reads as null, and
	 * parseBoolean turns that into false.
	 */
	public fun getBoolean(key: String): Boolean {
		val raw = getRawValue(key)
		return "1" == raw || java.lang.Boolean.parseBoolean(raw)
	}

	/**
	 * value must be the SparseArray set by getInstance, or null, which yields 0. A missing key
	 * gets a null entry stored, so the result stays 0 until an array is put for that key. A stored
	 * array returns its first element.
	 */
	fun getCachedInts(key: Int): Int {
		val cache = value as SparseArray<IntArray?>?
		var cached: IntArray? = null
		if (cache != null) {
			val found = cache.get(key)
			if (found == null) {
				cache.put(key, null)
			} else {
				cached = found
			}
		}
		return if (cached != null) cached[0] else 0
	}

	override fun onActivityResult(result: ActivityResult) {
		// The activity's own handler sends its result receiver the dialog's response code, logs a
		// result other than RESULT_OK (-1) with response code 0, and finishes the activity.
		ProxyBillingResults.onAlternativeBillingOnlyResult(value as ProxyBillingActivityV2, result)
	}

	/**
	 * The click count is the number fetched for applovin_total_click_per_session (default 0) plus
	 * one. With a remote limit of 3, the third click reaches the limit and triggers the
	 * applovin_disable_session and applovin_time_click calls. Every click also logs an event named
	 * with the count and sets the temporary suppression of outside ads. Failures in those last two
	 * steps are ignored.
	 */
	override fun onAdClicked(ad: MaxAd) {
		val countClickAdPerSession = com.bumptech.glide.c.v("applovin_total_click_per_session", 0) + 1
		Log.i("anh.dt", "AppLovin: onAdClicked - applovin_total_click_per_session = $countClickAdPerSession")
		com.bumptech.glide.c.M(countClickAdPerSession, "applovin_total_click_per_session")
		if (countClickAdPerSession >= RemoteConfig.getInstance().getLong("applovin_total_click_per_session")) {
			com.bumptech.glide.c.K("applovin_disable_session", true)
			com.bumptech.glide.c.O(System.currentTimeMillis(), "applovin_time_click")
		}
		try {
			AdsManager.getInstance()
			AdsManager.logEvent("applovin_total_click_per_session_${countClickAdPerSession}")
		} catch (e: Exception) {
		}
		try {
			MyApplication.instance.adManager.setDoNotShowAdsTempOutSite(true)
		} catch (e: Exception) {
		}
	}

	/**
	 * interstitialAd must be non-null. A replacement load starts before false is reported, and the
	 * load happens even when no callback is set.
	 */
	override fun onAdDisplayFailed(ad: MaxAd, e: MaxError) {
		(value as AppLovinAdHelper).interstitialAd!!.loadAd()
		Log.e("anh.dt", "AppLovin: Inter onAdDisplayFailed")
		(value as AppLovinAdHelper).callback?.onResult(false)
	}

	override fun onAdDisplayed(ad: MaxAd) {}

	/**
	 * After the ad closes, the helper reloads, reports true and sets the last load time to now, so
	 * any spacing counts from the close.
	 */
	override fun onAdHidden(ad: MaxAd) {
		(value as AppLovinAdHelper).interstitialAd!!.loadAd()
		(value as AppLovinAdHelper).callback?.onResult(true)
		AdsManager.getInstance().setLastLoadTime(System.currentTimeMillis())
	}

	override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

	override fun onAdLoaded(ad: MaxAd) {
		Log.e("anh.dt", "AppLovin: Load Max Inter onAdLoaded")
	}

	override fun onApplyWindowInsets(
		view: View,
		insets: WindowInsetsCompat,
	): WindowInsetsCompat =
		// The layout keeps the insets only while it fits system windows, and on a change redraws
		// (drawing stays enabled only with a status-bar foreground and a positive top inset) and
		// lays out again.
		AppBarInsets.onWindowInsetChanged(value as AppBarLayout, insets)

	override fun onBillingServiceDisconnected() {
		(value as BillingHelper).log("onBillingServiceDisconnected")
	}

	/**
	 * Cancellation, failure and success all count down the type 18 latch, so a waiter resumes
	 * whatever the outcome.
	 */
	override fun onCanceled() {
		(value as CountDownLatch).countDown()
	}

	/**
	 * Forwards completion only when the holder has a callback set.
	 */
	override fun onComplete(mediaView: MediaView) {
		(value as FacebookNativeAdHolder).nativeAdCallback?.onVideoComplete()
	}

	override fun onEnterFullscreen(p0: MediaView) {}

	override fun onExitFullscreen(p0: MediaView) {}

	override fun onFailure(e: Exception) {
		(value as CountDownLatch).countDown()
	}

	override fun onFullscreenBackground(p0: MediaView) {}

	override fun onFullscreenForeground(p0: MediaView) {}

	override fun onPause(p0: MediaView) {}

	override fun onPlay(p0: MediaView) {}

	/**
	 * Stores the request's ad in the registry, keyed by its ad unit id. Type 17 expects a LoadedAd
	 * and other types a MediationLoadedAd.
	 */
	override fun onAdLoaded() {
		when (type) {
			17 -> ((value as EvaluateRunnable).store as AdRegistry).loadedAds.put(((value as EvaluateRunnable).request as AdRequestConfig).adUnitId, (value as EvaluateRunnable).ad as LoadedAd)
			else -> ((value as EvaluateRunnable).store as AdRegistry).loadedAds.put(((value as EvaluateRunnable).request as AdRequestConfig).adUnitId, (value as EvaluateRunnable).ad as MediationLoadedAd)
		}
	}

	override fun onSuccess() {
		(value as SplashScreenActivity).navigateNext()
	}

	override fun onSuccess(result: Any?) {
		(value as CountDownLatch).countDown()
	}

	override fun onVolumeChange(p0: MediaView, p1: Float) {}

	/**
	 * A null or empty value returns null without logging. An unparsable value such as "12a" logs a
	 * warning, with the key's gcm.n. prefix stripped, and returns null.
	 */
	public fun getInteger(key: String): Int? {
		val raw = getRawValue(key)
		return if (!TextUtils.isEmpty(raw)) {
			try {
				Integer.parseInt(raw)
			} catch (e: NumberFormatException) {
				val tag = "NotificationParams"
				val strippedKey = stripGcmPrefix(key)
				Log.w(tag, "Couldn't parse value of $strippedKey($raw) into an int")
				null
			}
		} else null
	}

	/**
	 * Follows the same null-or-empty and warning rules as getInteger. getLocalizedString uses it
	 * for the _loc_args list.
	 */
	public fun getJsonArray(key: String): JSONArray? {
		val raw = getRawValue(key)
		return if (!TextUtils.isEmpty(raw)) {
			try {
				JSONArray(raw)
			} catch (e: JSONException) {
				Log.w(
					"NotificationParams",
					"Malformed JSON for key " + stripGcmPrefix(key) + ": " + raw + ", falling " + "back to default",
				)
				null
			}
		} else null
	}

	/**
	 * A literal value for key wins. Otherwise key_loc_key names a string resource in packageName,
	 * which is formatted with key_loc_args when present. Example: gcm.n.title has no literal,
	 * gcm.n.title_loc_key is "greet" and gcm.n.title_loc_args is ["5"], so the result is the greet
	 * string formatted with "5".
	 */
	public fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
		val rawValue = getRawValue(key)
		return if (!TextUtils.isEmpty(rawValue)) {
			rawValue
		} else {
			val locKey = getRawValue(key + "_loc_key")
			if (TextUtils.isEmpty(locKey)) {
				null
			} else {
				val identifier = resources.getIdentifier(locKey, "string", packageName)
				// getIdentifier returns 0 when no resource of that name and type exists.
				if (identifier == 0) {
					Log.w(
						"NotificationParams",
						stripGcmPrefix(key + "_loc_key") +
							" resource not found: " +
							key +
							" " + "Default value will be used.",
					)
					null
				} else {
					val jsonArray = getJsonArray("${key}_loc_args")
					val strArr = jsonArray?.let { jsonArray2 ->
						val length = jsonArray2.length()
						val strArr = arrayOfNulls<String>(length)
						var i = 0
						while (i < length) {
							strArr[i] = jsonArray2.optString(i)
							i++
						}
						strArr
					}
					if (strArr == null) {
						resources.getString(identifier)
					} else {
						// Only a missing argument is caught. String formatting ignores extra
						// arguments.
						try {
							resources.getString(identifier, *strArr)
						} catch (e: MissingFormatArgumentException) {
							Log.w(
								"NotificationParams",
								"Missing format argument for " +
									stripGcmPrefix(key) +
									": " +
									Arrays.toString(strArr) +
									" Default value will be used.",
								e,
							)
							null
						}
					}
				}
			}
		}
	}

	/**
	 * Switches from the gcm.n. prefix to gcm.notification. only when the short key is absent and
	 * the long one is present. For example, if gcm.n.title is missing but gcm.notification.title
	 * is set, the latter is read. getString returns null for an absent key or a non-string value.
	 */
	public fun getRawValue(key: String): String? {
		var lookupKey = key
		val bundle: BaseBundle = value as Bundle
		if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
			val notificationKey =
				if (!lookupKey.startsWith("gcm.n.")) {
					lookupKey
				} else {
					lookupKey.replace(
						"gcm.n.",
						"gcm.notification.",
					)
				}
			if (bundle.containsKey(notificationKey)) {
				lookupKey = notificationKey
			}
		}
		return bundle.getString(lookupKey)
	}

	/**
	 * Returns a new Bundle holding only the keys that start with google.c.a. plus from. The source
	 * is iterated while the copy is edited, so the removals do not disturb the iteration.
	 */
	public fun filterCustomKeys(): Bundle {
		val source = value as Bundle
		val filtered = Bundle(source)
		val it = source.keySet().iterator()
		while (it.hasNext()) {
			val str = it.next() as String
			if (!str.startsWith("google.c.a.") && str != "from") {
				filtered.remove(str)
			}
		}
		return filtered
	}

	/**
	 * Throws for a null or empty list. It then collects each product's zzb() string other than
	 * play_pass_subs, and more than one distinct string throws. So inapp with play_pass_subs
	 * passes, while inapp with subs fails. Only after both checks pass is value replaced with the
	 * converted list.
	 */
	public fun validateProducts(list: List<*>?) {
		if (list == null || list.isEmpty()) {
			throw IllegalArgumentException("Product list cannot be empty.")
		}
		val hashSet = mutableSetOf<String>()
		(list as List<QueryProductDetailsParams.Product>).forEach { product: QueryProductDetailsParams.Product ->
			if ("play_pass_subs" != product.zzb()) {
				hashSet.add(product.zzb())
			}
		}
		if (hashSet.size > 1) {
			throw IllegalArgumentException("All products should be of the same product type.")
		}
		value = zzco.zzk(list)
	}

	public companion object {
		@JvmField
		@Volatile
		var instance: TaggedHolder? = null

		/**
		 * Double-checked locking on the class. Because instance is volatile and its SparseArray is
		 * set before instance is assigned, other threads see a fully built type 0 holder, which is
		 * the one getCachedInts expects.
		 */
		@JvmStatic
		fun getInstance(): TaggedHolder {
			if (instance == null) {
				synchronized(TaggedHolder::class.java) {
					if (instance == null) {
						val holder = TaggedHolder(0, false)
						holder.value = SparseArray<IntArray>()
						instance = holder
					}
				}
			}
			return instance!!
		}

		/**
		 * Reads the first attribute of AttrArrays.resourceRef, or 0 when it is unset. recycle
		 * comes after the read, because the TypedArray must not be used once recycled.
		 */
		@JvmStatic
		fun getStyledResourceId(context: Context, attrs: AttributeSet): Int {
			val styledAttributes: TypedArray =
				context.obtainStyledAttributes(attrs, AttrArrays.resourceRef, 0, 0)
			val resourceId = styledAttributes.getResourceId(0, 0)
			styledAttributes.recycle()
			return resourceId
		}

		/**
		 * True when either gcm.n.e or gcm.notification.e holds the string "1". Unlike getRawValue,
		 * it checks both keys whichever one exists.
		 */
		@JvmStatic
		fun hasGcmFlag(bundle: Bundle): Boolean = "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))

		/**
		 * Drops the six-character gcm.n. prefix for log messages, so gcm.n.title becomes title.
		 * Other keys pass through unchanged.
		 */
		@JvmStatic
		fun stripGcmPrefix(str: String): String = if (str.startsWith("gcm.n.")) str.substring(6) else str
	}
}
