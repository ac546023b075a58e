/*
 * Collects static helpers used across the app: permission and device checks, date and duration
 * formatting, min, max and average statistics over DataPoint lists, colour state lists for
 * toggles, argument checks, ad-session and billing-log wrappers, and serializer lookup for
 * collection, map, pair and array types. Almost every method depends only on its arguments and on
 * system services reached through a passed Context, so the order of calls does not matter. The one
 * shared piece of state is the mutable uiModeManager field. createTypeArgumentSerializers returns
 * a list in the shape that createSerializerFor takes as its typeArguments.
 */
package app.util

import android.Manifest
import android.R
import android.app.Activity
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import com.google.android.gms.ads.AdError
import android.os.PowerManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.zzcg
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkd
import velsaren.batteryalarm.batterymonitor.batteryhealth.MyApplication
import java.io.Closeable
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.reflect.KType
import adsession.OmidAdSession
import consent.ConsentChecker
import model.DataPoint
import drawable.ElevationDrawable
import drawable.PrimaryTranscoder
import drawable.SecondaryTranscoder
import lookup.SerializerResolver
import modules.SerializerModule
import serial.Serializer
import serializers.BuiltinSerializers
import serializers.ElementCollectionSerializer
import serializers.KeyValueMapSerializer
import serializers.KeyValuePairSerializer
import serializers.SerializerLookup
import serializers.ThreeValueSerializer
import support.DateUtils

object AppUtils {

    @JvmStatic var uiModeManager: UiModeManager? = null

    /**
     * A null Uri gives false. Otherwise both the content scheme and the MediaStore authority must
     * match, so a content Uri from any other provider also gives false.
     */
    @JvmStatic fun isMediaStoreUri(uri: Uri?): Boolean {
        return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
    }

    /**
     * Below API 33 there is no runtime notification permission, so the check is skipped and true
     * is returned. An exception from the check gives false.
     */
    @JvmStatic fun hasNotificationPermission(context: Context): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else true
        } catch (_: Exception) { false }
    }

    /**
     * A missing NotificationManager counts as access granted, but an exception while asking counts
     * as denied.
     */
    @JvmStatic fun hasNotificationPolicyAccess(context: Context): Boolean {
        return try {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            nm == null || nm.isNotificationPolicyAccessGranted
        } catch (_: Exception) { false }
    }

    /**
     * Follows the same pattern as hasNotificationPolicyAccess: a missing PowerManager gives true
     * and a thrown exception gives false.
     */
    @JvmStatic fun hasBackgroundPermission(context: Context): Boolean {
        return try {
            // The app may run in the background once battery optimization ignores it.
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
            pm == null || pm.isIgnoringBatteryOptimizations(context.packageName)
        } catch (_: Exception) { false }
    }

    /**
     * Compares Build.MANUFACTURER without regard to case against a fixed list of seven
     * manufacturer names; any other value, including an empty one, gives false.
     */
    @JvmStatic fun isAggressiveOemDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return manufacturer.equals("oppo", ignoreCase = true) ||
                manufacturer.equals("huawei", ignoreCase = true) ||
                manufacturer.equals("xiaomi", ignoreCase = true) ||
                manufacturer.equals("vivo", ignoreCase = true) ||
                manufacturer.equals("realme", ignoreCase = true) ||
                manufacturer.equals("honor", ignoreCase = true) ||
                manufacturer.equals("oneplus", ignoreCase = true)
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The result is the
     * width in pixels of the default display, not of the window.
     */
    @JvmStatic fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    @JvmStatic fun shouldUseDefaultLoader(context: Context): Boolean {
        // Short-circuit: when c.G() returns true, ConsentChecker.hasConsent is not called at all.
        return com.bumptech.glide.c.G() || !ConsentChecker.hasConsent(context)
    }

    // Smallest non-zero of three values, or 0 if all are zero
    @JvmStatic fun minNonZero(a: Float, b: Float, c: Float): Float {
        // Starting at Float.MAX_VALUE lets the first non-zero value replace it, and negative
        // values count as non-zero. Example: (0, 3, -2) gives -2, and (0, 0, 0) leaves MAX_VALUE,
        // which the return maps to 0.
        var min = Float.MAX_VALUE
        for (v in arrayOf(a, b, c)) {
            if (v != 0f && v < min) min = v
        }
        return if (min == Float.MAX_VALUE) 0f else min
    }

    // Get Maximum val of three numbers
    @JvmStatic fun maxOfThree(a: Float, b: Float, c: Float): Float {
        // Starting at -Float.MAX_VALUE means any finite input replaces it. A NaN input never
        // compares greater, so it is passed over.
        var max = -Float.MAX_VALUE
        for (v in floatArrayOf(a, b, c)) if (v > max) max = v
        return max
    }

    /**
     * SimpleDateFormat without a locale or zone formats in the device's default time zone, so days
     * are calendar days there. Example: 23:59 and 00:01 of the next local day give different
     * strings, so the result is false.
     */
    @JvmStatic fun isSameDay(ts1: Long, ts2: Long, ts3: Long): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val s1 = sdf.format(Date(ts1))
        val s2 = sdf.format(Date(ts2))
        val s3 = sdf.format(Date(ts3))
        return s1 == s2 && s2 == s3
    }

    /**
     * Uses the default locale, so the EEE weekday abbreviation is localized, and the default time
     * zone, because no zone is set.
     */
    @JvmStatic fun formatDayTime(timestamp: Long): String {
        val date = Date(timestamp)
        val format =  SimpleDateFormat("EEE, HH:mm:ss")
        return format.format(date)
    }

    /**
     * Shows wall-clock time in the default time zone, not an elapsed span. Use formatDuration for
     * spans.
     */
    @JvmStatic fun formatTime(timestamp: Long): String {
        val date = Date(timestamp)
        val format = SimpleDateFormat("HH:mm:ss")
        return format.format(date)
    }

    /**
     * Hours are not wrapped at 24. Example: 3,723,000 ms gives 1 h, 2 m, 3 s, shown as "1h 02m
     * 03s", and 90,000,000 ms gives "25h 00m 00s".
     */
    @JvmStatic fun formatDuration(milliseconds: Long): String {
        val seconds = (milliseconds / 1000) % 60
        val minutes = (milliseconds / (1000 * 60)) % 60
        val hours = (milliseconds / (1000 * 60 * 60))

        return String.format(Locale.getDefault(), "%dh %02dm %02ds", hours, minutes, seconds)
    }

    /**
     * Returns ten floats in this order: min and max temperature, min and max voltage, min and max
     * current, then min and max temperature again, then min and max power. Points whose tag is 0
     * are skipped by the loop.
     */
    @JvmStatic fun computeRangeStats(list: ArrayList<DataPoint>?): FloatArray {
        // Return zeros if there's no data (handle null or empty list)
        if (list == null || list.isEmpty()) {
            // The ten zeros keep the array the same size as on the data path, so callers can index
            // into it without checking its length.
            return floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        }

        // Start from the second point if the first one has tag 0
        var firstIndex = 0
        // A leading tag-0 point is skipped for seeding only when another point exists. A single
        // tag-0 point still seeds every min and max, and the loop then skips it, so its own
        // values are returned.
        if (list[0].tag == 0 && list.size > 1) {
            firstIndex = 1
        }

        // Initialize min and max values with the first valid data point
        var currentAmpHr = list[firstIndex].temperature
        // Seeding from a real point, not from infinities, means a list with one usable point
        // returns that point's values for both min and max.
        var maxAmpHr = list[firstIndex].temperature
        var minCurrent = list[firstIndex].voltage
        var maxCurrent = list[firstIndex].voltage
        var minVoltage = list[firstIndex].current.toFloat()
        var maxVoltage = list[firstIndex].current.toFloat()
        var minTemperature = list[firstIndex].temperature.toFloat()
        var maxTemperature = list[firstIndex].temperature.toFloat()
        // Power is current times voltage divided by 1000. Example: current 1500 and voltage 4.0
        // give 6.0.
        var minPower = (list[firstIndex].current * list[firstIndex].voltage) / 1000f
        var maxPower = (list[firstIndex].current * list[firstIndex].voltage) / 1000f

        // Iterate over the list to find min and max values
        for (dataPoint in list) {
            // The point used for seeding is visited again here. This is harmless because it cannot
            // be below its own min or above its own max.
            if (dataPoint.tag == 0) {
                continue
            }

            // else-if is enough, since min never exceeds max and a value cannot be both below min
            // and above max.
            if (dataPoint.temperature < currentAmpHr) {
                currentAmpHr = dataPoint.temperature
            } else if (dataPoint.temperature > maxAmpHr) {
                maxAmpHr = dataPoint.temperature
            }

            if (dataPoint.voltage < minCurrent) {
                minCurrent = dataPoint.voltage
            } else if (dataPoint.voltage > maxCurrent) {
                maxCurrent = dataPoint.voltage
            }

            // Current is integral and is compared directly against the float bounds. It is
            // converted only when stored.
            if (dataPoint.current < minVoltage) {
                minVoltage = dataPoint.current.toFloat()
            } else if (dataPoint.current > maxVoltage) {
                maxVoltage = dataPoint.current.toFloat()
            }

            if (dataPoint.temperature < minTemperature) {
                minTemperature = dataPoint.temperature.toFloat()
            } else if (dataPoint.temperature > maxTemperature) {
                maxTemperature = dataPoint.temperature.toFloat()
            }

            // Computed the same way as the seed power, so the two are comparable.
            val power = (dataPoint.current * dataPoint.voltage) / 1000f
            if (power < minPower) {
                minPower = power
            } else if (power > maxPower) {
                maxPower = power
            }
        }

        // Return the FloatArray containing the computed values
        return floatArrayOf(
            currentAmpHr, maxAmpHr, minCurrent, maxCurrent, minVoltage, maxVoltage,
            minTemperature, maxTemperature, minPower, maxPower
        )
    }

    //THIS METHOD FOR COMPUTING AVG VALUES OF DATAPOINT
    @JvmStatic fun computeAverages(points: ArrayList<DataPoint>): FloatArray {
        // The five averages come back in this order: temperature, voltage, current, temperature
        // again and power.
        if (points.isEmpty()) return floatArrayOf(0f, 0f, 0f, 0f, 0f)

        // n counts only points whose tag is not 0. If every point has tag 0, len is 0 and
        // each float division gives NaN rather than 0.
        var n=points.size
        var sC = 0f
        var sD = 0f
        // Example: two points with tag 1 and currents 1000 and 2000 give sE 3000 and len 2, so the
        // average current is 1500.
        var sE = 0L
        var sB = 0f
        var sW = 0f
        for (d in points) {
            if (d.tag == 0) {
                // Lowering n here leaves only points that took part in the sums as the divisor.
                n--
                continue
            }
            sC += d.temperature
            sD += d.voltage
            // Current is summed into a Long. The sum becomes a Float only in the division below.
            sE+= d.current
            sB += d.temperature
            sW += d.current * d.voltage / 1000f
        }
        // Float division, so a zero count gives NaN rather than throwing, as the comment above
        // notes.
        val len = n.toFloat()
        val avgC = sC / len
        val avgD = sD / len
        val avgE = sE / len
        val avgB = sB / len
        val avgW = sW / len
        return floatArrayOf(avgC, avgD, avgE, avgB, avgW)
    }
    /**
     * Rounds up to the next value on a fixed ladder of steps. Example: 250 gives 300, 100 gives
     * 100, and any negative value gives 100. Above 9000 the result is at least 12000, so 10000
     * gives 12000 and 15000 is kept as 15000.
     */
    @JvmStatic fun roundUpToBucket(value: Float): Float {
        return when {
            value <= 100f -> 100f
            value <= 200f -> 200f
            value <= 300f -> 300f
            value <= 400f -> 400f
            value <= 600f -> 600f
            value <= 900f -> 900f
            value <= 1200f -> 1200f
            value <= 1500f -> 1500f
            value <= 1800f -> 1800f
            value <= 2400f -> 2400f
            value <= 3000f -> 3000f
            value <= 4500f -> 4500f
            value <= 6000f -> 6000f
            value <= 7500f -> 7500f
            value <= 9000f -> 9000f
            else -> maxOf(value, 12000f) // fallback for anything larger
        }
    }

    /**
     * min ends as the most negative value and max as the largest positive value; zeros are
     * ignored, and either one stays 0 when no value has that sign. Example: [-5, -2, 0, 3] gives
     * [-5, 3]. Checking min == 0L marks that no negative value has been seen yet.
     */
    @JvmStatic fun getMinAndMaxLong(values: ArrayList<Long>): LongArray {
        var min = 0L
        var max = 0L
        for (value in values) {
            if (value < 0) {
                if (min == 0L || value < min) min = value
            } else if (value > 0 && value > max) {
                max = value
            }
        }
        return longArrayOf(min, max)
    }
    /**
     * Zeros are left out of the minimum but not the maximum. Example: [0, -3, 5] gives [-3, 5],
     * and [0, 0] gives [0, 0] after the reset below.
     */
    @JvmStatic fun getMinNonZeroAndMax(values: ArrayList<Float>?): FloatArray {
        if (values == null || values.isEmpty()) {
            return floatArrayOf(0f, 0f)
        }

        var min = Float.MAX_VALUE
        var max = -Float.MAX_VALUE

        for (value in values) {
            if (value != 0f && value < min) {
                min = value
            }
            if (value > max) {
                max = value
            }
        }

        // MAX_VALUE still being here means every value was zero, so 0 is returned instead of the
        // starting value.
        if (min == Float.MAX_VALUE) {
            min = 0f
        }

        return floatArrayOf(min, max)
    }

    /**
     * Reads the "battery.capacity" entry of the platform's hidden PowerProfile class by
     * reflection. Any failure, including a missing class or a wrong return type, is printed and
     * the result is 0.0.
     */
    @JvmStatic fun getBatteryCapacity(context: Context): Double {
        var powerProfile: Any? = null
        val className = "com.android.internal.os.PowerProfile"

        // Load PowerProfile class and create instance
        try {
            // If this fails, powerProfile stays null. The invoke below then throws on a null
            // receiver, and that catch turns it into 0.0.
            powerProfile = Class.forName(className).getConstructor(
                Context::class.java
            ).newInstance(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Get battery capacity
        var batteryCapacity = 0.0
        try {
            // The as Double cast throws ClassCastException if the call returns another type. The
            // catch below handles that too.
            batteryCapacity = Class.forName(className).getMethod(
                "getAveragePower", String::class.java
            ).invoke(
                powerProfile,
                "battery.capacity"
            ) as Double
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return batteryCapacity
    }

     /**
      * Alpha is added to the colour by integer addition, so the colour should arrive with zero
      * alpha. Example: 0x00FF0000 becomes 0x30FF0000 when checked. Unchecked states ignore the
      * colour and use translucent black.
      */
     @JvmStatic fun createToggleColorStates(color: Int): ColorStateList {
        // ColorStateList picks the first row that matches, so the disabled rows must come before
        // the checked rows. Otherwise a disabled, checked view would take the enabled checked
        // colour.
        val states = arrayOf(
            intArrayOf(-R.attr.state_enabled, R.attr.state_checked),
            intArrayOf(-R.attr.state_enabled),
            intArrayOf(R.attr.state_checked, R.attr.state_pressed),
            intArrayOf(-R.attr.state_checked, R.attr.state_pressed),
            intArrayOf(R.attr.state_checked),
            intArrayOf(-R.attr.state_checked)
        )
        // Each entry matches the states row at the same index, so the two arrays must stay the
        // same length and in the same order.
        val colors = intArrayOf(
            color + 0x1F000000, // Disabled + Checked
            0x10000000,         // Disabled
            color + 0x30000000, // Checked + Pressed
            0x20000000,         // Unchecked + Pressed
            color + 0x30000000, // Checked
            0x20000000          // Unchecked
        )
        return ColorStateList(states, colors)
    }
    /**
     * Works like createToggleColorStates, again with disabled rows first, but pressed uses the
     * same tint whether checked or not.
     */
    @JvmStatic fun createPressedColorStates(color: Int): ColorStateList {

        val states = arrayOf(
            intArrayOf(-R.attr.state_enabled, R.attr.state_checked),
            intArrayOf(-R.attr.state_enabled),
            intArrayOf(R.attr.state_pressed, -R.attr.state_checked),
            intArrayOf(R.attr.state_pressed, R.attr.state_checked),
            intArrayOf(R.attr.state_checked),
            intArrayOf(-R.attr.state_checked)
        )
        // or 0xFF000000 forces full opacity for the checked state, whatever alpha the colour
        // carries.
        val colors = intArrayOf(
            color + 0x56000000,           // Disabled + Checked
            -0x454546,                    // Disabled
            color + 0x67000000,           // Pressed + Unchecked
            color + 0x67000000,           // Pressed + Checked
            color or 0xFF000000.toInt(),  // Checked
            -0x111112                     // Unchecked
        )
        return ColorStateList(states, colors)
    }

    @JvmStatic fun createIntRange(start: Int, endExclusive: Int): IntRange {
        // Only Int.MIN_VALUE can meet this test. Subtracting 1 from it would wrap to
        // Int.MAX_VALUE, so EMPTY is returned instead. Example: (0, 5) gives 0..4, and (3, 3)
        // gives the empty 3..2.
        return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY
        else IntRange(start, endExclusive - 1)
    }

    /**
     * A class that cannot be found becomes an IllegalArgumentException. Reflective failures while
     * building it become a RuntimeException through throwGlideModuleError, with the cause kept.
     */
    @JvmStatic fun loadGlideModule(className: String) {
        val clazz: Class<*>
        try {
            clazz = Class.forName(className)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
        }
        val module: Any
        try {
            module = clazz.getDeclaredConstructor().newInstance()
        } catch (e: InstantiationException) {
            // throwGlideModuleError returns Unit as far as the compiler knows, so each return is
            // needed to keep module definitely assigned at the throw below.
            throwGlideModuleError(clazz, e)
            return
        } catch (e: IllegalAccessException) {
            throwGlideModuleError(clazz, e)
            return
        } catch (e: NoSuchMethodException) {
            throwGlideModuleError(clazz, e)
            return
        } catch (e: InvocationTargetException) {
            throwGlideModuleError(clazz, e)
            return
        }
        throw RuntimeException("Expected instanceof GlideModule, but found: $module")
    }

    /**
     * Always throws and never returns normally. Callers still have to write return after calling
     * it.
     */
    @JvmStatic fun throwGlideModuleError(clazz: Class<*>, e: ReflectiveOperationException) {
        throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
    }

    /**
     * Throws IllegalArgumentException rather than NullPointerException, which differs from
     * checkNotNullEntry.
     */
    @JvmStatic fun requireNonNull(`object`: Any?, message: String) {
        if (`object` == null) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty. A string of only
     * spaces passes.
     */
    @JvmStatic fun requireNotEmpty(str: String?, message: String) {
        if (TextUtils.isEmpty(str)) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Example: "123-45" gives false, "12a" gives true, and "é" gives true because its code is 0x80
     * or above. An empty string gives false.
     */
    @JvmStatic fun containsLetterOrNonAscii(str: String): Boolean {
        for (element in str) {
            if (element.code >= 0x80 || Character.isLetter(element)) {
                return true
            }
        }
        return false
    }

    @JvmStatic fun logOmidError(message: String, e: Exception) {
        Log.e("OMIDLIB", message, e)
    }

    /**
     * The started check runs first, so a session that was never started reports "not started" even
     * if it is also finished.
     */
    @JvmStatic fun checkSessionStarted(adSession: OmidAdSession) {
        if (!adSession.isStarted) {
            throw IllegalStateException("AdSession is not started")
        }
        checkSessionNotFinished(adSession)
    }

    @JvmStatic fun checkSessionNotFinished(adSession: OmidAdSession) {
        if (adSession.isFinished) {
            throw IllegalStateException("AdSession is finished")
        }
    }

    /**
     * Example: total 50 over 1,800,000 ms is 0.5 h, so the rate is 100. A zero or negative
     * duration gives 0.0 instead of dividing.
     */
    @JvmStatic fun ratePerHour(total: Double, durationMs: Long): Double {
        val hours = durationMs / 3600000.0
        return if (hours > 0) total / hours else 0.0
    }

    @JvmStatic fun checkNotNegative(value: Int, name: String) {
        // require throws IllegalArgumentException, and the message lambda is built only when the
        // check fails.
        require(value >= 0) { "$name cannot be negative but was: $value" }
    }

    /**
     * The key is checked first, so an entry with both parts null reports a null key.
     */
    @JvmStatic fun checkNotNullEntry(k: Any?, v: Any?) {
        if (k == null) {
            throw NullPointerException("null key in entry: null=$v")
        }
        if (v == null) {
            throw NullPointerException("null value in entry: $k=null")
        }
    }

    /**
     * Passes the negation of enabled. Any exception, such as the application instance not being
     * ready, is swallowed, and the call then does nothing.
     */
    @JvmStatic fun setAnalyticsEnabled(enabled: Boolean) {
        try {
            MyApplication.instance.adManager.setDoNotShowAdsTempOutSite(!enabled)
        } catch (e: Exception) {
          }
    }

    /**
     * fromClosedRange moves the last element back to the last value the step reaches. Example:
     * 1..10 with step 3 gives 1, 4, 7, 10, and 1..9 gives 1, 4, 7.
     */
    @JvmStatic fun withStep(range: IntRange, step: Int): IntProgression {
        require(step > 0) { "Step must be positive, was: $step." }
        return IntProgression.fromClosedRange(range.first, range.last, if (range.step <= 0) -step else step)
    }

    /**
     * Does nothing unless the drawable's shape path provider exists and is enabled.
     */
    @JvmStatic fun applyParentElevation(view: View, parentKey: ElevationDrawable) {
        val shapePathProvider = parentKey.state.shapePathProvider
        if (shapePathProvider != null && shapePathProvider.enabled) {
            var elevationTotal = 0f
            var parent = view.parent
            // Walks up until the parent is no longer a View, which is the root of the hierarchy,
            // adding each ancestor's elevation.
            while (parent is View) {
                elevationTotal += ViewCompat.getElevation(parent as View)
                parent = parent.getParent()
            }
            val drawableState = parentKey.state
            // Updates only on a change, so calling this repeatedly with an unchanged hierarchy
            // triggers no redraw.
            if (drawableState.parentElevation != elevationTotal) {
                drawableState.parentElevation = elevationTotal
                parentKey.updateElevation()
            }
        }
    }

    @JvmStatic fun setStatusBarColorCompat(window: Window, color: Int) {
        // The window draws the status bar background only with this flag set, so setting the
        // colour without it may have no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }


    /**
     * Any exception while building the payload is logged under the BillingLogger tag, and null is
     * returned, so callers must handle null.
     */
    @JvmStatic fun buildSmallLogPayload(eventType: Int): zzkd? {
        return try {
            zzcg.zzd(eventType)
        } catch (e: Exception) {
            zze.zzm("BillingLogger", "Unable to create logging payload", e)
            null
        }
    }

    /**
     * Fails in the same way as buildSmallLogPayload, logging and returning null.
     */
    @JvmStatic fun buildLogPayload(responseCode: Int, eventType: Int, debugInfo: BillingResult): zzjz? {
        return try {
            // The debug info holds debugInfo's code and message and responseCode; the event type
            // goes on the payload itself.
            zzcg.zzb(responseCode, eventType, debugInfo)
        } catch (e: Exception) {
            zze.zzm("BillingLogger", "Unable to create logging payload", e)
            null
        }
    }

    /**
     * With no original throwable, a failure in close propagates unchanged. With one, the close
     * failure is attached to it as suppressed, so the original stays the primary error. A null
     * closeable does nothing.
     */
    @JvmStatic fun closeWithSuppression(closeable: Closeable?, origThrowable: Throwable?) {
        try {
            closeable?.let {
                if (origThrowable == null) {
                    it.close()
                } else {
                    try {
                        it.close()
                    } catch (throwable: Throwable) {
                        origThrowable.addSuppressed(throwable)
                    }
                }
            }
        } catch (e: Exception) {
            throw e
        }
    }

    // Keeps the value within plus/minus (Long.MAX_VALUE / 2)
    @JvmStatic fun clampToHalfLongRange(value: Long): Long {
        // Example: 5,000,000,000,000,000,000 is returned as 4,611,686,018,427,387,903, and values
        // inside the range come back unchanged.
        if (value < -4611686018427387903L) {
            return -4611686018427387903L
        }
        if (value > 4611686018427387903L) {
            return 4611686018427387903L
        }
        return value
    }

    /**
     * The !! throws NullPointerException for a null message. The same holds for
     * createMBridgeAdError, which differs only in the domain string.
     */
    @JvmStatic fun createMintegralAdError(code: Int, message: String?): AdError {
        return AdError(code, message!!, "com.google.ads.mediation.mintegral")
    }

    @JvmStatic fun createMBridgeAdError(code: Int, message: String?): AdError {
        return AdError(code, message!!, "com.mbridge.msdk")
    }



    @JvmStatic fun createTranscoder(dataType: Int): DateUtils {
        // Only 1 selects SecondaryTranscoder. 0, 2 and every other value give PrimaryTranscoder.
        return when (dataType) {
            1 -> SecondaryTranscoder()
            0, 2 -> PrimaryTranscoder()
            else -> PrimaryTranscoder()
        }
    }
    @JvmStatic fun getSerializerOrThrow(f: SerializerModule, type: KType): Serializer<*> {
        // Passing true asks serializerOrNull for the stricter lookup that
        // createTypeArgumentSerializers uses when throwOnMissing is set.
        return SerializerResolver.serializerOrNull(f, type, true) ?: run {
            SerializerLookup.throwNotRegistered(SerializerLookup.kClassOf(type))
            // Runs only if throwNotRegistered returns normally, so this method never returns null.
            throw NullPointerException()
        }
    }

    /**
     * typeArguments must hold one serializer for each type parameter: one for collections, two for
     * maps, entries and pairs, and three for Triple. Otherwise the indexing throws. The trailing
     * integer picks a variant: 0 for lists, 1 for HashSet and 2 for other sets, then 0 for HashMap
     * and 1 for other maps.
     */
    @JvmStatic fun createSerializerFor(kClass: KClass<*>, typeArguments: ArrayList<Serializer<*>>, factory: () -> Any?): Serializer<*>? {
        val nullableSerializer: Serializer<*>? = when (kClass) {
            Collection::class, List::class, MutableList::class, ArrayList::class ->
                ElementCollectionSerializer(typeArguments[0], 0)

            HashSet::class ->
                ElementCollectionSerializer(typeArguments[0], 1)

            Set::class, MutableSet::class, LinkedHashSet::class ->
                ElementCollectionSerializer(typeArguments[0], 2)

            HashMap::class ->
                KeyValueMapSerializer(typeArguments[0], typeArguments[1], 0)

            Map::class, MutableMap::class, LinkedHashMap::class ->
                KeyValueMapSerializer(typeArguments[0], typeArguments[1], 1)

            Map.Entry::class ->
                KeyValuePairSerializer(typeArguments[0], typeArguments[1], 0)

            Pair::class ->
                KeyValuePairSerializer(typeArguments[0], typeArguments[1], 1)

            Triple::class ->
                ThreeValueSerializer(typeArguments[0], typeArguments[1], typeArguments[2])

            else ->
                if (ConsentChecker.javaClassOf(kClass).isArray) {
                    @Suppress("UNCHECKED_CAST")
                    val componentType = factory.invoke() as KClass<Any>
                    ConsentChecker.arraySerializer(componentType, typeArguments[0])
                } else {
                    null
                }
        }
        // Any class not matched above, or an array for which arraySerializer gave null, falls back
        // to constructSerializer with the same arguments spread out.
        return nullableSerializer ?: SerializerLookup.constructSerializer(kClass, *typeArguments.toTypedArray())
    }

    @JvmStatic fun findSerializer(kClass: KClass<*>): Serializer<*>? {
        // The compiled serializer wins over the built-in table, and the result is null when
        // neither has the class.
        return SerializerLookup.compiledSerializer(kClass) ?: BuiltinSerializers.byClass[kClass] as Serializer<*>?
    }

    @JvmStatic fun createTypeArgumentSerializers(
        f: SerializerModule,
        typeArguments: List<KType>,
        throwOnMissing: Boolean
    ): ArrayList<Serializer<*>>? {
        // On this path every argument goes through getSerializerOrThrow, so a missing serializer
        // throws and the list never holds nulls.
        return if (throwOnMissing) {
            ArrayList(
                typeArguments.map { typeArg ->
                    getSerializerOrThrow(f, typeArg)
                }
            )
        } else {
            val result = ArrayList<Serializer<*>>(
                typeArguments.size
            )
            for (typeArg in typeArguments) {
                // A single missing serializer makes the whole call return null, discarding the
                // ones already found. An empty typeArguments gives an empty list.
                val s = SerializerResolver.serializerOrNull(f, typeArg, false) ?: return null
                result.add(s)
            }
            result
        }
    }
    /**
     * Digits are joined with no separator, so [1, 23, 4] and [12, 34] both give "1234". An empty
     * array gives "".
     */
    @JvmStatic fun intArrayToString(array: IntArray): String {
        var result = ""
        for (i in array.indices) {
            result += array[i].toString()
        }
        return result
    }

    /**
     * Example: 25 °C gives 77 °F, and -40 gives -40.
     */
    @JvmStatic fun celsiusToFahrenheit(celsius: Float): Float {
        return celsius * 1.8f + 32f
    }

    @JvmStatic fun postOnMainThread(runnable: Runnable) {
        val mainHandler = Handler(Looper.getMainLooper())
        // A zero delay still queues the runnable behind pending messages, so it runs later even
        // when called from the main thread. A new Handler is made on each call.
        mainHandler.postDelayed(runnable, 0)
    }

}
