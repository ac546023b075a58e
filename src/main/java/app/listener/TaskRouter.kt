/*
 * One class serves as a callback for many unrelated interfaces. It stores a target object and an
 * integer kind. Each override casts target to the type that method expects and acts on it. If the
 * target has the wrong type, the override throws ClassCastException. onResult, execute and
 * onComplete also switch on kind, so the kind passed at construction must match the target's type.
 * The class also has an HTTP send routine that gzips a JSON batch, and several SQLite maintenance
 * routines that each run inside one transaction.
 */
package app.listener

import ads2.AdOpenManager
import ads2.DelayedTask
import ads2.AdShowCallback
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import callbacks.CursorReader
import callbacks.ValueFactory
import com.applovin.impl.y4
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.safedk.android.utils.Logger
import com.unity3d.ads.IUnityAdsTokenListener
import com.vungle.ads.internal.platform.AndroidPlatform
import common.IntentReleaser
import common.MetricsBuilder
import common.PendingTask
import ads.ConsentDismissListener
import ads.SplashBaseActivity
import app.util.PermissionState
import core.ResponseStatus
import core.ResultListener
import encoders.EncodeFailure
import encoding.DataEncoder
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity
import velsaren.batteryalarm.batterymonitor.batteryhealth.R
import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.AlarmSettingActivity
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SoundPickerActivity
import app.battery.BatteryUiControl
import installations.InstallationEntry
import installations.TokenHolder
import json.JsonEncoderConfig
import json.JsonWriterContext
import logging.TransportLog
import metrics.DropReason
import metrics.MetricsReport
import model.RingtoneItem
import okhttp3.Call
import okhttp3.EventListener
import persistence.EventDatabase
import persistence.EventQueue
import persistence.MetricsSource
import app.ui.listeners.PlayerCompletionListener
import app.ui.listeners.SeekCompleteListener
import purchase.PurchaseHelper
import readers.RowCallback
import routing.DeliveryContext
import sync.GuardedWork
import textfield.DropdownHelper
import transport.LogBatch
import transport.ServerReply
import upload.MetricsUploader
import upload.PendingUploader
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Shared callback: [kind] selects the behaviour, [target] is the object it acts on.
class TaskRouter(@JvmField val target: Any?, @JvmField val kind: Int) : adapter.RingtoneAdapter.OnItemClickListener, ValueFactory, GuardedWork, Continuation<Bundle, String>, OnCompleteListener<Any?>, SuccessContinuation<InstallationEntry, TokenHolder>, Interpolator, InputConnectionCompat.OnCommitContentListener, Function<y4, Any?>, com.applovin.impl.sdk.c.b_2, IUnityAdsTokenListener, OnSuccessListener<AppSetIdInfo>, ActivityResultCallback<ActivityResult>, AdShowCallback, ConsentInformation.OnConsentInfoUpdateSuccessListener, AppLovinSdk.SdkInitializationListener, MaxAdRevenueListener, ResultListener, AccessibilityManagerCompat.TouchExplorationStateChangeListener, EventListener.Factory {

    /**
     * Passes the event straight to a static method on the target's type, with the target as its
     * first argument.
     */
    override fun a(event: com.applovin.impl.sdk.c.a_2) {
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, event)
    }

    /**
     * Returns whatever the static helper yields for the target and input; the method adds no logic
     * of its own.
     */
    override fun apply(input: y4): Any? {
        return com.applovin.impl.sdk.ad.b_2.a(target as com.applovin.impl.sdk.ad.e, input)
    }

    /**
     * Selects the branch by kind: 19 opens the sound picker, 20 resumes settings, and any other
     * kind drives BatteryUiControl. Each branch does nothing if its activity is already finishing
     * or destroyed.
     */
    override fun onResult(success: Boolean) {
        val any = this.target
        when (this.kind) {
            // The success flag is ignored here, so the picker opens whether or not the result was
            // successful.
            19 -> {
                val activity = any as AlarmSettingActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val intent = Intent(activity.applicationContext, SoundPickerActivity::class.java)
                    // The picker reads this extra to learn which alarm the chosen sound is for;
                    // onSoundSelected below stores it under one of six key pairs.
                    intent.putExtra("EXTRAS_PICK_SOUND_MODE", activity.pickSoundMode)
                    safeStartActivity(activity, intent)
                    // The transition is set after startActivity so that it applies to the launch
                    // that was just made.
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.anim_fade_out)
                }
                return
            }
            // On success this continues at once; on failure it reruns the activity's pendingAction
            // 100 ms later.
            20 -> {
                val activity = any as SettingActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (!success) {
                        if (activity.handler == null) {
                            // The Handler is created lazily and binds to the calling thread's
                            // Looper, so this path must run on a thread that has one, normally the
                            // main thread.
                            activity.handler = Handler()
                        }
                        activity.handler.postDelayed(activity.pendingAction, 100L)
                    } else {
                        activity.continueAfterAd()
                    }
                    // waitingForAd is cleared on both outcomes, but only while the activity is
                    // alive.
                    activity.waitingForAd = false
                }
                return
            }
            else -> {
                // Any kind other than 19 or 20 lands here, so an unexpected kind fails with
                // ClassCastException unless the target really is a BatteryUiControl.
                val adFlow = any as BatteryUiControl
                val flowActivity: Activity = adFlow.activity
                if (!flowActivity.isFinishing && !flowActivity.isDestroyed) {
                    // scheduleNavigation receives the inverse of the ad result.
                    adFlow.scheduleNavigation(!success)
                    // pendingAction is cleared only after navigation has been scheduled, and only
                    // when the activity is still alive.
                    adFlow.pendingAction = false
                }
                return
            }
        }
    }

    /**
     * Posts one gzipped JSON log batch and returns the status code, a redirect URL or null, and
     * the server's requested wait before the next request in milliseconds. Failures while opening
     * the connection or writing the body are returned as 500 or 400 responses rather than thrown.
     */
    @Throws(IOException::class)
    fun send(request: Any?): SendResponse {
        val sendRequest = request as SendRequest
        val backend = target as TransportBackend
        val url = sendRequest.url
        // Logging happens only when the tag is loggable at level 4, which is Log.INFO.
        val requestTag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = sendRequest.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms (30 s); the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically; a 301, 302 or 307 response is returned with
        // its Location so the caller can decide what to do.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = sendRequest.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Both use blocks close the gzip stream before the raw output stream, which writes the
            // gzip trailer; this must finish before responseCode is read, or the server gets a
            // truncated body.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder: DataEncoder = backend.encoder
                    val batch: LogBatch = sendRequest.batch
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as JsonEncoderConfig
                    // The writer context takes the encoder config's object encoders, value
                    // encoders, fallback encoder and null-skipping flag, so the batch is
                    // serialized with exactly those rules.
                    val context = JsonWriterContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls)
                    context.add(batch)
                    context.finish()
                    // The BufferedWriter holds data until flushed, so without this flush the JSON
                    // could stay in the buffer when the gzip stream closes.
                    context.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return SendResponse(500, null, 0L)
        } catch (e: EncodeFailure) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return SendResponse(400, null, 0L)
        }
        // Reading responseCode waits for and parses the server's status line.
        val responseCode = connection.responseCode
        val statusTag = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // If the code is not a redirect, the response goes through the branch below. For example,
        // 503 returns (503, null, 0), and 200 parses the body.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return SendResponse(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // Only nextRequestMillis is taken from the reply. For example, a 200 whose
                    // body asks for 60000 ms yields SendResponse(200, null, 60000).
                    val nextRequestMillis = ServerReply.parse(BufferedReader(InputStreamReader(it))).nextRequestMillis
                    return SendResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        // Only redirect codes reach this line, and they return the Location header as the redirect
        // URL with zero wait.
        val location = connection.getHeaderField("Location")
        return SendResponse(responseCode, URL(location), 0L)
    }

    /**
     * The call is ignored, so every call shares the same listener instance.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * Saves the chosen sound for the alarm given by pickMode and then previews it. Modes 0 to 5
     * each write a name key and a matching _PATH key. Any other mode saves nothing but still plays
     * the preview.
     */
    override fun onSoundSelected(position: Int) {
        val activity = target as SoundPickerActivity
        val sound = activity.ringtoneItems.get(position) as RingtoneItem
        val mode = activity.pickMode
        if (mode == 0) {
            activity.settings.setStaticString("COLUMN_ANTI_THEFT_ALARM_SOUND", sound.name)
            // For a system sound the path stores the URI string; for a bundled sound it stores the
            // asset file name, which is the same choice the preview below uses to load the sound.
            if (sound.system) {
                activity.settings.setStaticString("COLUMN_ANTI_THEFT_ALARM_SOUND_PATH", sound.uri.toString())
            } else {
                activity.settings.setStaticString("COLUMN_ANTI_THEFT_ALARM_SOUND_PATH", sound.fileName)
            }
        } else if (mode == 1) {
            activity.settings.setStaticString("KEY_FULL_REMINDER_ALARM_SOUND", sound.name)
            if (sound.system) {
                activity.settings.setStaticString("KEY_FULL_REMINDER_ALARM_SOUND_PATH", sound.uri.toString())
            } else {
                activity.settings.setStaticString("KEY_FULL_REMINDER_ALARM_SOUND_PATH", sound.fileName)
            }
        } else if (mode == 2) {
            activity.settings.setStaticString("KEY_BATTERY_LOW_ALARM_SOUND", sound.name)
            if (sound.system) {
                activity.settings.setStaticString("KEY_BATTERY_LOW_ALARM_SOUND_PATH", sound.uri.toString())
            } else {
                activity.settings.setStaticString("KEY_BATTERY_LOW_ALARM_SOUND_PATH", sound.fileName)
            }
        } else if (mode == 3) {
            activity.settings.setStaticString("KEY_BATTERY_TEMP_ALARM_SOUND", sound.name)
            if (sound.system) {
                activity.settings.setStaticString("KEY_BATTERY_TEMP_ALARM_SOUND_PATH", sound.uri.toString())
            } else {
                activity.settings.setStaticString("KEY_BATTERY_TEMP_ALARM_SOUND_PATH", sound.fileName)
            }
        } else if (mode == 4) {
            activity.settings.setStaticString("KEY_BATTERY_PLUGIN_SOUND", sound.name)
            if (sound.system) {
                activity.settings.setStaticString("KEY_BATTERY_PLUGIN_SOUND_PATH", sound.uri.toString())
            } else {
                activity.settings.setStaticString("KEY_BATTERY_PLUGIN_SOUND_PATH", sound.fileName)
            }
        } else if (mode == 5) {
            activity.settings.setStaticString("KEY_BATTERY_UNPLUG_SOUND", sound.name)
            if (sound.system) {
                activity.settings.setStaticString("KEY_BATTERY_UNPLUG_SOUND_PATH", sound.uri.toString())
            } else {
                activity.settings.setStaticString("KEY_BATTERY_UNPLUG_SOUND_PATH", sound.fileName)
            }
        }
        // Before a new preview starts, the previous one is stopped and released so that two
        // players never sound at once.
        try {
            val player: MediaPlayer? = activity.mediaPlayer
            if (player != null) {
                player.stop()
                activity.mediaPlayer.release()
                activity.mediaPlayer = null
            }
            val manager: AudioManager? = activity.audioManager
            if (manager != null) {
                // savedVolume is treated as a percentage of maxVolume, and toInt truncates the
                // result. For example, savedVolume 50 with maxVolume 7 gives 3.5, which becomes 3.
                val fraction = activity.savedVolume / 100.0f
                // Stream 5 is AudioManager.STREAM_NOTIFICATION, and flags 0 sets the volume
                // without showing any system volume UI.
                manager.setStreamVolume(5, (activity.maxVolume * fraction).toInt(), 0)
            }
            activity.mediaPlayer = MediaPlayer()
            activity.mediaPlayer.setAudioStreamType(5)
            if (sound.system) {
                activity.mediaPlayer.setDataSource(activity, sound.uri)
            } else {
                // Bundled sounds are opened from assets through a file descriptor; the offset and
                // length are needed because the asset sits inside the APK, not in a file of its
                // own.
                val descriptor: AssetFileDescriptor = activity.assets.openFd(sound.fileName)
                activity.mediaPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                // The descriptor is closed once setDataSource has taken what it needs from it.
                descriptor.close()
            }
            // prepare() is synchronous, so the calling thread blocks until the source is ready.
            activity.mediaPlayer.prepare()
            activity.mediaPlayer.setOnCompletionListener(PlayerCompletionListener())
            activity.mediaPlayer.setOnSeekCompleteListener(SeekCompleteListener())
            activity.mediaPlayer.isLooping = false
            activity.mediaPlayer.start()
        } catch (e: Exception) {
        }
    }

    /**
     * Runs one database job chosen by kind. 2 reads dropped-event metrics, 3 purges expired
     * events, 4 resets the metrics counters, and any other kind schedules uploads. Each job ends
     * its transaction in a finally block, so an exception rolls its changes back.
     */
    override fun execute(): Any? {
        val any = this.target
        when (this.kind) {
            // Reads the dropped-event counts into a MetricsReport; RowCallback with mode 4 fills
            // the builder and the map from each row.
            2 -> {
                val store = (any as MetricsSource) as EventDatabase
                val builder = MetricsBuilder()
                // The builder starts with no window, no global metrics, an empty namespace and an
                // empty list of sources, and only the rows read below fill it in.
                builder.window = null
                builder.logSourceMetrics = ArrayList()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.openDatabase()
                database.beginTransaction()
                val report = try {
                    val value = EventDatabase.readCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        RowCallback(store, map, builder, 4)
                    ) as MetricsReport
                    // This line is reached only if reading succeeded, so a failed read is rolled
                    // back by endTransaction.
                    database.setTransactionSuccessful()
                    value
                } finally {
                    database.endTransaction()
                }
                return report
            }
            // The cutoff is now minus the maximum event age. For example, now 1,000,000 with a
            // maximum age of 600,000 gives a cutoff of 400,000, and every event stamped before
            // that expires.
            3 -> {
                val store = (any as EventQueue) as EventDatabase
                val cutoff = store.clock.time() - store.config.maxEventAgeMs
                val database: SQLiteDatabase = store.openDatabase()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // Expired events are counted per transport before deletion, so each drop can
                    // be recorded with its transport name.
                    val cursor: Cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Each transport's count is recorded as MESSAGE_TOO_OLD in the same
                            // transaction as the delete, so the recorded counts match the rows
                            // removed.
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The same cutoff argument is reused, so the delete removes exactly the rows
                    // counted above; the method returns the number of deleted rows.
                    val removed = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    removed
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            // Clears all dropped-event counters and stamps the last upload time in one
            // transaction, so neither change happens without the other.
            4 -> {
                val store = (any as MetricsUploader).metricsStore as EventDatabase
                val database: SQLiteDatabase = store.openDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current time is appended to the SQL as a plain number, and the UPDATE
                    // changes every row of global_log_event_state.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // Finds every transport context that still has events. DISTINCT makes each context
                // appear once, even when it has many events.
                val uploader = any as PendingUploader
                val database: SQLiteDatabase = (uploader.eventStore as EventDatabase).openDatabase()
                database.beginTransaction()
                val list = try {
                    val value = EventDatabase.readCursor(
                        database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()),
                        CursorReader(9)
                    ) as List<*>
                    database.setTransactionSuccessful()
                    value
                } finally {
                    database.endTransaction()
                }
                @Suppress("UNCHECKED_CAST")
                for (context in list as List<DeliveryContext>) {
                    uploader.scheduler.schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * The target string names the easing curve, and the easing is looked up again on every call.
     */
    override fun getInterpolation(f: Float): Float {
        return Easing.getInterpolator(target as String).get(f.toDouble()).toFloat()
    }

    /**
     * A responseCode of 0 counts as success; any other code is only logged together with its debug
     * message.
     */
    override fun onPurchasesResult(status: ResponseStatus, list: List<*>) {
        val helper = target as PurchaseHelper
        if (status.responseCode == 0) {
            helper.handlePurchases(list)
        } else {
            val message = "Problem getting purchases: " + status.debugMessage
            Log.e(PurchaseHelper.TAG, message)
        }
    }

    /**
     * The launch continues whatever the result's code or data may be.
     */
    override fun onActivityResult(result: ActivityResult) {
        (target as SplashScreenActivity).continueLaunch()
    }

    /**
     * Logs one ad_impression event per paid impression. The ad's revenue goes into value, and the
     * currency is always set to USD.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        val revenue = ad.revenue
        val instance = FirebaseAnalytics.getInstance(target as ContextWrapper)
        val bundle = Bundle()
        bundle.putString("ad_platform", "appLovin")
        bundle.putString("ad_source", ad.networkName)
        bundle.putString("ad_format", ad.format.label)
        bundle.putString("ad_unit_name", ad.adUnitId)
        bundle.putDouble("value", revenue)
        bundle.putString("currency", "USD")
        instance.a.zzy("ad_impression", bundle)
    }

    /**
     * Wraps the committed content URI in a ClipData and passes it to the view's receive-content
     * pipeline as input-method content. It returns true only if the view consumed all of it,
     * because performReceiveContent returns null when nothing is left. The flags argument is not
     * used.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(inputContentInfo.linkUri).setExtras(opts).build()
        return ViewCompat.performReceiveContent(target as View, payload) == null
    }

    /**
     * Selects the branch by kind: 7 releases an intent, 8 completes a pending task, 9 cancels a
     * future, and any other kind applies remote config.
     */
    override fun onComplete(task: Task<Any?>) {
        val any = this.target
        when (this.kind) {
            7 -> {
                IntentReleaser.release(any as Intent)
                return
            }
            8 -> {
                (any as PendingTask).completion.trySetResult(null)
                return
            }
            9 -> {
                (any as ScheduledFuture<*>).cancel(false)
                return
            }
            else -> {
                val activity = any as BatteryActivity
                try {
                    // A failed fetch is ignored, so the activity keeps its previous config values.
                    if (task.isSuccessful) {
                        activity.mRemoteConfig.activateFetched()
                        val updateRequired = activity.mRemoteConfig.getBoolean("UPDATE_REQUIRED")
                        val showAdCharging = activity.mRemoteConfig.getBoolean("SHOW_AD_CHARGING")
                        activity.mLatestVersionCode = activity.mRemoteConfig.getLong("UPDATE_VERSION_CODE")
                        val bannerUri = activity.mRemoteConfig.getString("UPDATE_BANNER_URI")
                        val oldApps = activity.mRemoteConfig.getString("LIST_OLD_APP")
                        activity.isForceUpdateEnabled = activity.mRemoteConfig.getBoolean("UPDATE_FORCE")
                        val storeUrl = activity.mRemoteConfig.getString("UPDATE_STORE_URL")
                        activity.mNewUpdatedFeature = activity.mRemoteConfig.getString("UPDATE_INTRODUCTION")
                        // isNewVersion is true only when the installed code equals the latest. For
                        // example, installed 12 and latest 13 gives false, so showAd becomes true
                        // whatever SHOW_AD_CHARGING says.
                        val isNewVersion = activity.mVersionCode.toLong() == activity.mLatestVersionCode
                        Log.i(
                            "BH_BatteryInfo",
                            "checkAppUpdate updateVersionCode = " + activity.mLatestVersionCode + " / isNewVersion = " + isNewVersion
                        )
                        val updateVersionCode = activity.mLatestVersionCode
                        // A latest version code of zero or less skips all saving, list parsing and
                        // the update flow.
                        if (updateVersionCode > 0L) {
                            val holder: PermissionState? = activity.permissionState
                            if (holder != null) {
                                val editor = (holder.preferences as SharedPreferences).edit()
                                editor.putLong("UPDATE_VERSION_CODE", updateVersionCode)
                                editor.apply()
                                // Ads while charging stay on if the config asks for them or if the
                                // app is behind the latest version.
                                val showAd = showAdCharging || !isNewVersion
                                val editor2 = (activity.permissionState.preferences as SharedPreferences).edit()
                                editor2.putBoolean("SHOW_AD_CHARGING", showAd)
                                editor2.apply()
                                val editor3 = (activity.permissionState.preferences as SharedPreferences).edit()
                                editor3.putString("UPDATE_STORE_URL", storeUrl)
                                editor3.apply()
                            }
                            if (!oldApps.isEmpty()) {
                                // The list is split on '@' and trailing empty pieces are dropped.
                                // For example, "a@b@" becomes [a, b].
                                activity.mUninstallDetectLists = oldApps.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            }
                            if (!bannerUri.isEmpty()) {
                                activity.mDownloadUrl = Uri.parse(bannerUri)
                            }
                            activity.startUpdateFlow()
                        }
                    }
                } catch (e: Exception) {
                }
                return
            }
        }
    }

    /**
     * The consent form is loaded and shown only when one is required, and the dismiss listener is
     * given the same activity.
     */
    override fun onConsentInfoUpdateSuccess() {
        val activity = target as SplashBaseActivity
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentDismissListener(activity))
    }

    /**
     * The Handler binds to the calling thread's Looper, and DelayedTask with mode 2 runs 100 ms
     * later.
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        val manager = target as AdOpenManager
        Handler().postDelayed(DelayedTask(manager, 2), 100L)
    }

    override fun onSuccess(info: AppSetIdInfo) {
        AndroidPlatform.b(target as AndroidPlatform, info)
    }

    /**
     * Importance 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is YES, so the end icon is hidden from
     * accessibility while touch exploration is on. This happens only when a text view exists and
     * the check on it returns false.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val helper = target as DropdownHelper
        val textView: AutoCompleteTextView? = helper.autoCompleteTextView
        if (textView != null && !com.bumptech.glide.d_2.r(textView)) {
            val importance = if (enabled) 2 else 1
            ViewCompat.setImportantForAccessibility(helper.endIconView, importance)
        }
    }

    override fun onUnityAdsTokenReady(s: String?) {
        // A null token is passed on as an empty string instead of null.
        val token = s ?: ""
        (target as SignalCallbacks).onSuccess(token)
    }

    /**
     * The builder is ignored; the stored target is always returned.
     */
    override fun provide(builder: MetricsBuilder): Any? {
        return target
    }

    /**
     * Turns the registration bundle into a token. registration_id is checked first, then
     * unregistered. Failing both, an "RST" error becomes INSTANCE_ID_RESET, any other error
     * becomes its own message, and a bundle with neither key becomes SERVICE_NOT_AVAILABLE.
     * getResult rethrows the task's IOException if the task failed with one.
     */
    @Throws(IOException::class)
    override fun then(task: Task<Bundle>): String {
        val result: BaseBundle? = task.getResult(IOException::class.java)
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        var string: String? = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + result, Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    /**
     * The entry is ignored; the result is an already completed task holding the target.
     */
    override fun then(entry: InstallationEntry): Task<TokenHolder> {
        return Tasks.forResult(target as TokenHolder)
    }

    companion object {
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
