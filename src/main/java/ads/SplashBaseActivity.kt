/*
 * Runs splash startup: sets a one-hour remote config fetch interval, loads defaults from an XML
 * resource, starts a fetch and registers an update listener. Without a network it navigates at
 * once; otherwise it requests consent info and navigates either right away, if ads may already be
 * requested, or after the consent form is dismissed. The adsRequested flag, shared with
 * ConsentDismissListener, lets only one consent path call navigateToMain, which decides whether to
 * start the ad SDK and marks the SplashScreenActivity loaded.
 */
package ads

import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import ads2.AdOpenManager
import config.RemoteConfig
import config.RemoteConfigSettings
import fetch.ConfigFetchTask
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import velsaren.batteryalarm.batterymonitor.batteryhealth.R
import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

abstract class SplashBaseActivity : BaseAdActivity() {
    /**
     * Null until onCreate requests consent; it stays null when onCreate returns early without a
     * network, while ConsentDismissListener dereferences it with !!.
     */
    var consentInformation: ConsentInformation? = null
    /**
     * getAndSet(true) returns false to exactly one caller, so only the first of onCreate or the
     * dismiss listener that sees canRequestAds true navigates.
     */
    val adsRequested = AtomicBoolean(false)

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("kim.hn", "SplashBaseActivity onCreate")
        val remoteConfig = RemoteConfig.getInstance()
        val settingsBuilder = RemoteConfigSettings()
        settingsBuilder.minimumFetchIntervalInSeconds = 3600L
        val settings = RemoteConfigSettings(settingsBuilder)
        // Tasks.call runs the settings update on remoteConfig.executor, so it does not finish before the
        // parsing below.
        Tasks.call(remoteConfig.executor, ConfigFetchTask(1, remoteConfig, settings))
        // Read the defaults XML: each <entry> holds a <key> and a <value>
        val context = applicationContext
        // Example: <entry><key>k</key><value>v</value></entry> puts defaults["k"] = "v"; an entry
        // lacking a key or value is logged and skipped.
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML.")
            } else {
                val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tag: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            // Cleared per entry so a later entry missing a tag cannot reuse the
                            // previous entry's key or value.
                            key = null
                            value = null
                        }
                        // Any end tag clears the current tag, so text after </key> and before the
                        // next start tag is not read as a key.
                        tag = null
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        when (tag) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w("FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        run {
            val container: JSONObject
            try {
                // On failure the defaults are not applied, but the fetch below still runs.
                container = JSONObject(defaults as Map<*, *>)
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult<Void?>(null)
                return@run
            }
            remoteConfig.setDefaultsAsync(container)
        }
        // The listener only logs; passing the activity scopes it to the activity's lifecycle.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Log.i("kim.hn", "RemoteConfig fetch successful")
                } else {
                    Log.w("kim.hn", "RemoteConfig fetch failed", task.exception)
                }
            }
        val configUpdateListener = Z1.k_2(remoteConfig, 1)
        val realtimeHandler = ConfigUpdateHandler.instance
        // Adding to the handler's set and calling g() happen as one step for any code that also
        // locks the handler.
        synchronized(realtimeHandler) {
            (realtimeHandler.a as LinkedHashSet<Any>).add(configUpdateListener)
            realtimeHandler.g()
        }
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // No usable network: consent is skipped and navigation happens at once, leaving
        // consentInformation null.
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable) {
            navigateToMain()
            return
        }

        // The hashed id from R.string.device_id_single marks that device as a test device for the
        // consent form.
        val debugSettings = ConsentDebugSettings.Builder(this)
            .addTestDeviceHashedId(getString(R.string.device_id_single))
            .build()

        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The form is loaded and shown only after a successful info update; its dismissal then
        // goes through ConsentDismissListener.
        consentInformation!!.requestConsentInfoUpdate(this, params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentDismissListener(this))
            },
            com.applovin.impl.sdk.ad.f(17))

        val consentInformationIfAlreadyObtained = consentInformation!!
        // canRequestAds may already be true from consent the SDK kept earlier, so navigation need
        // not wait for the form; the flag stops the dismiss listener from navigating again.
        if (consentInformationIfAlreadyObtained.canRequestAds()) {
            if (!adsRequested.getAndSet(true)) {
                navigateToMain()
                return
            }
        }
    }

    fun navigateToMain() {
        val useApplovin = RemoteConfig.getInstance()
            .getBoolean("applovin_enable")
        // Both branches read enable_ads and, when it is true and com.bumptech.glide.c.G() returns
        // false, initialize the ad SDK with 3000L and false.
        if (useApplovin) {
            val enableAds = RemoteConfig.getInstance()
                .getBoolean("enable_ads")
            if (enableAds && !com.bumptech.glide.c.G()) {
                AdOpenManager.instance
                    .initializeMobileAdsSdk(3000L, false)
            }
        } else {
            val enableAds = RemoteConfig.getInstance()
                .getBoolean("enable_ads")
            if (enableAds && !com.bumptech.glide.c.G()) {
                AdOpenManager.instance
                    .initializeMobileAdsSdk(3000L, false)
            }
        }
        // Requires the concrete activity to be SplashScreenActivity; any other subclass fails here
        // with ClassCastException.
        val activity = this as SplashScreenActivity
        activity.dataLoaded = true
        activity.setupViews()
    }
}
