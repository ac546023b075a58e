/*
 * Bundles several unrelated roles behind one class: the constructor that builds an instance fills
 * the kind tag and the two untyped slots, delegate and store, and each method casts those slots to
 * the types its role needs. A holder built from an AppDataBase estimates charge or discharge time
 * from stored session history. Holders built from a factory cache its results per class, and also
 * per list of type arguments. A holder built from q1.g requests the in-app review flow. Other
 * holders send Messenger messages, apply window insets to a view, drop a finished task from a
 * collection, or carry JSON-escaped strings as okio Options. Calling a method on a holder built
 * for another role fails at its first cast.
 */
package android.support.v4.media

import S3.l_2
import S3.p_2

import kotlin.reflect.KClass
import kotlin.reflect.KType

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import compat.ModeCompatAdapter
import config.EstimateDefaults
import core.ModeAdapter
import app.battery2.AppDataBase
import e1.o_2
import model.BatterySessionSummary
import mode.ModeHolder
import app.util.AppUtils

import java.io.IOException
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import okio.Buffer
import okio.ByteString
import okio.Options

import r4.M_2
import r4.V
import r4.c0_2
import r4.q_2

class TypedHolder : OnApplyWindowInsetsListener, OnCompleteListener<Any?> {

    /**
     * Selects which branch cachedFor and cachedParametrizedFor take, and which slot layout some
     * constructors build; no other method reads it.
     */
    @JvmField
    val kind: Int

    /**
     * Role-specific collaborator, such as the database, factory, Messenger or review manager,
     * depending on the constructor; null when the constructor leaves it unset.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Role-specific state paired with delegate, such as the session buffer, a cache, the padding
     * values or a completion source.
     */
    @JvmField
    var store: Any? = null

    /**
     * Kind 12 pairs ModeHolder(2) with a ModeAdapter; every other kind pairs ModeHolder(1) with a
     * ModeCompatAdapter built with 26. In both cases delegate keeps the holder itself.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                val holder = ModeHolder(2)
                this.delegate = holder
                this.store = ModeAdapter(holder)
            }
            else -> {
                val holder = ModeHolder(1)
                this.delegate = holder
                this.store = ModeCompatAdapter(holder, 26)
            }
        }
    }

    /**
     * Lets the caller supply both slots directly, as ofEscapedJsonStrings does with kind 14.
     */
    constructor(kind: Int, context: Any?, queryResult: Any?) {
        this.kind = kind
        this.delegate = context
        this.store = queryResult
    }

    /**
     * Only the kind is recorded; delegate and store stay null, so any method that casts them
     * fails.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, excludeFromRecents: Boolean) {
        this.kind = kind
    }

    /**
     * Fixed at kind 2; createDefinedImpression checks the impression type before calling this.
     */
    constructor(impressionType: f2.e, creativeType: f2.h) {
        this.kind = 2
        this.store = impressionType
        this.delegate = creativeType
    }

    /**
     * Fills only store; delegate stays null.
     */
    constructor(context: Any?, kind: Int) {
        this.kind = kind
        this.store = context
    }

    /**
     * Kind 5: requestReviewFlow reads the manager from delegate, and store holds a Handler on the
     * main looper.
     */
    constructor(reviewManager: q1.g) {
        this.kind = 5
        this.store = Handler(Looper.getMainLooper())
        this.delegate = reviewManager
    }

    /**
     * Kind 15: estimateChargeTimeMillis clears and refills the list in store on every call, so it
     * holds only the sessions of the most recent query.
     */
    constructor(db: AppDataBase) {
        this.kind = 15
        this.store = ArrayList<BatterySessionSummary>()
        this.delegate = db
    }

    /**
     * Kind 9 gets a ConcurrentHashMap keyed by Java class for the unlocked path of cachedFor; any
     * other kind gets a q_2, which cachedFor reads only when kind is 7.
     */
    constructor(kind: Int, factory: l_2<*, *>) {
        this.kind = kind
        when (kind) {
            9 -> {
                this.delegate = factory
                this.store = ConcurrentHashMap<Any, Any>()
            }
            else -> {
                this.delegate = factory
                this.store = q_2<Any?>()
            }
        }
    }

    /**
     * Kind 10 gets a ConcurrentHashMap for the unlocked path of cachedParametrizedFor; any other
     * kind gets a q_2, which that method reads only when kind is 8.
     */
    constructor(factory: p_2<*, *, *>, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                this.delegate = factory
                this.store = ConcurrentHashMap<Any, Any>()
            }
            else -> {
                this.delegate = factory
                this.store = q_2<Any?>()
            }
        }
    }

    /**
     * Returns an estimate in milliseconds: the time until full while pluggedType is positive, and
     * the time until empty otherwise. While charging, a positive chargeCounter is returned
     * unchanged, a negative one triggers a history-based estimate, and zero goes straight to the
     * fixed table. While discharging, chargeCounter is ignored and history is always read.
     */
    @Suppress("UNCHECKED_CAST")
    fun estimateChargeTimeMillis(
        batteryLevel: Int,
        voltage: Double,
        chargeCounter: Long,
        pluggedType: Int,
        chartStyle: Int
    ): Long {
        val sessions = store as ArrayList<BatterySessionSummary>
        val db = delegate as AppDataBase
        var timeMillis = chargeCounter
        if (pluggedType > 0) {
            // Charging
            if (timeMillis < 0) {
                sessions.clear()
                // Up to 50 past charging sessions are read, and only those whose chargingMode
                // equals pluggedType count toward the rate.
                sessions.addAll(db.getChargingHistory(50))
                var progressSum = 0.0
                var durationSum = 0L
                for (session in sessions) {
                    if (pluggedType == session.chargingMode) {
                        progressSum += session.chargingLevelEnd - session.chargingLevelStart
                        // The time to full charge is preferred whenever it is positive; otherwise
                        // the session's plain duration is used.
                        durationSum += if (session.chargingDurationFullCharge > 0)
                            session.chargingDurationFullCharge else session.chargingDuration
                    }
                }
                // The session in progress is added as one more sample: the levels gained since the
                // stored start level, over the milliseconds since the stored start time.
                val timeStart = db.getStaticLong("KEY_HISTORY_CHARGING_TIME_START")
                val levelStart = db.getStaticInt("KEY_HISTORY_LEVEL_START_CHARGE")
                progressSum += batteryLevel - levelStart
                durationSum += System.currentTimeMillis() - timeStart
                val ratePerHour = AppUtils.ratePerHour(progressSum, durationSum)
                // Remaining percent is counted against 101, so at level 100 one percent is still
                // left. Example: at level 61 with a rate of 20, (101 - 61) / 20 = 2 h = 7,200,000
                // ms. A rate of zero or below yields 0, which falls through to the table.
                timeMillis = if (ratePerHour <= 0.0) 0L else
                    ((101 - batteryLevel) / ratePerHour * 60 * 60 * 1000.0).toLong()
            }
        } else {
            // Discharging
            sessions.clear()
            // Up to 20 discharging sessions are read with no mode filter. The drop since the level
            // and time stored under the two END keys is added as the current sample.
            sessions.addAll(db.getDischargingHistory(20))
            var progressSum = 0.0
            var durationSum: Long = 0
            for (session in sessions) {
                progressSum += session.dischargingLevelStart - session.dischargingLevelEnd
                durationSum += session.dischargingTotalTime
            }
            val timeEnd = db.getStaticLong("KEY_HISTORY_CHARGING_TIME_END")
            val levelEnd = db.getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE")
            progressSum += levelEnd - batteryLevel
            durationSum += System.currentTimeMillis() - timeEnd
            val ratePerHour = AppUtils.ratePerHour(progressSum, durationSum)
            // The level itself is the percent left to drain. For example, level 50 at a rate of 10
            // gives 5 h = 18,000,000 ms.
            timeMillis = if (ratePerHour <= 0.0) 0L else
                (batteryLevel / ratePerHour * 60 * 60 * 1000.0).toLong()
        }
        // Also reached when a charging caller passes a chargeCounter of 0.
        if (timeMillis <= 0) {
            // No usable history: fixed milliseconds per percent by plug type and voltage
            val millisPerPercent: Long =
                if (pluggedType == 0 || chartStyle == 5) {
                    // The largest per-percent figures serve the unplugged case, and also
                    // chartStyle 5 even while plugged. Each table rises with the voltage band; for
                    // example, 3600 falls in the band up to 3700 and gives 840,000 ms per percent.
                    if (voltage <= 3100) 660000L
                    else if (voltage <= 3300) 720000L
                    else if (voltage <= 3500) 780000L
                    else if (voltage <= 3700) 840000L
                    else if (voltage <= 3900) 900000L
                    else 960000L
                } else if (pluggedType == 1 || pluggedType == 8) {
                    if (voltage <= 3100) 80000L
                    else if (voltage <= 3300) 85000L
                    else if (voltage <= 3500) 90000L
                    else if (voltage <= 3700) 95000L
                    else if (voltage <= 3900) 100000L
                    else 105000L
                } else if (pluggedType == 2) {
                    if (voltage <= 3100) 160000L
                    else if (voltage <= 3300) 165000L
                    else if (voltage <= 3500) 170000L
                    else if (voltage <= 3700) 175000L
                    else if (voltage <= 3900) 180000L
                    else 185000L
                } else if (pluggedType == 4) {
                    if (voltage <= 3100) 120000L
                    else if (voltage <= 3300) 125000L
                    else if (voltage <= 3500) 130000L
                    else if (voltage <= 3700) 135000L
                    else if (voltage <= 3900) 140000L
                    else 145000L
                } else {
                    // Any plug type other than 0, 1, 2, 4 or 8, negatives included, lands here
                    // unless chartStyle is 5.
                    600000L
                }
            val mode = EstimateDefaults.mode
            // Charging multiplies by 101 - level and anything else by the level itself. For
            // example, unplugged at 3600 with level 50 gives 840,000 x 50 = 42,000,000 ms.
            timeMillis = millisPerPercent * (if (pluggedType > 0) 101 - batteryLevel else batteryLevel)
        }
        return timeMillis
    }

    /**
     * Returns the value cached for the class of [type], creating it with the factory on first use.
     */
    @Suppress("UNCHECKED_CAST")
    fun cachedFor(type: KClass<*>): n4.c<*>? {
        // Kind 7 keeps one entry per class in the q_2 store and holds the wrapped value through a
        // SoftReference, so the value can be cleared and rebuilt on a later call. Every other kind
        // uses the ConcurrentHashMap built by the constructor.
        when (kind) {
            7 -> {
                val entry = (store as q_2<Any?>).get(type.java) as V<Any?>
                var cached: Any? = entry.a.get()
                if (cached == null) {
                    // The reference is read again under the entry's lock, so threads that both saw
                    // null create the value only once per cleared reference.
                    synchronized(entry) {
                        cached = entry.a.get()
                        if (cached == null) {
                            // The factory result is wrapped in r4.k_2 before it is stored, so a
                            // null result is still cached as a non-null wrapper while the
                            // reference holds.
                            cached = r4.k_2((delegate as l_2<Any?, Any?>).invoke(type) as n4.c<Any?>?)
                            entry.a = SoftReference(cached)
                        }
                    }
                }
                return (cached as r4.k_2<Any?>).a
            }
            else -> {
                val cache = store as ConcurrentHashMap<Any, Any>
                val typeClass = type.java
                var cached: Any? = cache[typeClass]
                if (cached == null) {
                    // No lock is taken here: concurrent callers may each run the factory, but
                    // putIfAbsent keeps the first stored wrapper and every caller returns that
                    // one.
                    cached = r4.k_2((delegate as l_2<Any?, Any?>).invoke(type) as n4.c<Any?>?)
                    val previous = cache.putIfAbsent(typeClass, cached)
                    if (previous != null) {
                        cached = previous
                    }
                }
                return (cached as r4.k_2<Any?>).a
            }
        }
    }

    /**
     * Returns the result cached for the class of [type] and its [typeArguments]; a failure of the
     * factory is cached as well.
     */
    @Suppress("UNCHECKED_CAST")
    fun cachedParametrizedFor(type: KClass<*>, typeArguments: ArrayList<KType>): Any? {
        // Works on two levels: per class, a c0_2 whose field a is a ConcurrentHashMap, and inside
        // that map one result per list of type arguments. Kind 8 reaches the per-class holder
        // through the soft-referenced q_2 entry; other kinds reach it through the plain map.
        when (kind) {
            8 -> {
                val entry = (store as q_2<Any?>).get(type.java) as V<Any?>
                var cached: Any? = entry.a.get()
                if (cached == null) {
                    synchronized(entry) {
                        cached = entry.a.get()
                        if (cached == null) {
                            // A new per-class holder starts empty, and if its SoftReference is
                            // cleared, every result cached for that class goes with it.
                            cached = c0_2<Any?>()
                            entry.a = SoftReference(cached)
                        }
                    }
                }
                val parametrized = cached as c0_2<Any?>
                // Each type argument is wrapped in M_2 and the list keeps their order, so the same
                // arguments in a different order form a different key.
                val keys = typeArguments.map { M_2(it) }
                val results = parametrized.a as ConcurrentHashMap<Any, Any>
                var result: Any? = results[keys]
                if (result == null) {
                    val value: Any? = try {
                        (delegate as p_2<Any?, Any?, Any?>).invoke(type, typeArguments) as n4.c<*>?
                    } catch (e: Throwable) {
                        // Because Throwable is caught, errors as well as exceptions are handed to
                        // x4.b_2.e, and whatever that returns is stored as the result.
                        x4.b_2.e(e)
                    }
                    val wrapped = F3.k_2(value)
                    // If another thread stored a result first, putIfAbsent returns it, and that
                    // result is returned instead of the local wrapper.
                    result = results.putIfAbsent(keys, wrapped)
                    if (result == null) {
                        result = wrapped
                    }
                }
                return (result as F3.k_2<*>).a
            }
            else -> {
                val cache = store as ConcurrentHashMap<Any, Any>
                val typeClass = type.java
                var cached: Any? = cache[typeClass]
                if (cached == null) {
                    // Creates the per-class holder as above, but a race is settled by putIfAbsent
                    // rather than a lock, and the map holds the holder directly rather than
                    // through a SoftReference.
                    cached = c0_2<Any?>()
                    val previous = cache.putIfAbsent(typeClass, cached)
                    if (previous != null) {
                        cached = previous
                    }
                }
                val parametrized = cached as c0_2<Any?>
                val keys = typeArguments.map { M_2(it) }
                val results = parametrized.a as ConcurrentHashMap<Any, Any>
                var result: Any? = results[keys]
                if (result == null) {
                    val value: Any? = try {
                        (delegate as p_2<Any?, Any?, Any?>).invoke(type, typeArguments) as n4.c<*>?
                    } catch (e: Throwable) {
                        x4.b_2.e(e)
                    }
                    val wrapped = F3.k_2(value)
                    result = results.putIfAbsent(keys, wrapped)
                    if (result == null) {
                        result = wrapped
                    }
                }
                return (result as F3.k_2<*>).a
            }
        }
    }

    /**
     * Requests the in-app review flow; fails with a review error when the Play Store
     * service connection is not available.
     */
    fun requestReviewFlow(): Task<Any?> {
        val manager = delegate as q1.g
        val logger = q1.g.c
        logger.b("requestInAppReview (%s)", manager.b)
        val connection = manager.a
        val task: Task<Any?>
        // Without a connection no request is sent; the caller gets a task that has already failed,
        // built around a Status with code -1.
        if (connection == null) {
            // Level 6 is the error level, so this is logged only when the PlayCore tag allows
            // errors.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e(
                    "PlayCore",
                    B.a_2.d(logger.b, "Play Store app is either not installed or not the official version")
                )
            }
            val locale = Locale.getDefault()
            val messages = s1.a_2.a
            // The detail text is empty unless the message table has an entry for -1. When it does,
            // the detail is that message followed by the s1.a_2.b entry for -1 inside a reference
            // suffix.
            val detail = if (!messages.containsKey(-1)) "" else androidx.collection.a_2.D(
                messages[-1] as String?,
                " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                s1.a_2.b[-1] as String?,
                ")"
            )
            val message = String.format(locale, "Review Error(%d): %s", -1, detail)
            val status = Status(-1, message)
            task = Tasks.forException(q1.a_2(status))
        } else {
            // One completion source is passed twice to both q1.e and r1.h, and the request is
            // posted through connection.a(). The returned task finishes only when that posted work
            // sets the source.
            val source = TaskCompletionSource<Any?>()
            val request = q1.e(manager, source, source)
            val post = r1.h(connection, source, source, request)
            connection.a().post(post)
            task = source.task
        }
        return task
    }

    @Throws(RemoteException::class)
    fun sendBundleMessage(what: Int, bundle: Bundle, replyTo: Messenger) {
        // Message.obtain takes a message from the platform pool. arg1 is always 1 here, and
        // replyTo lets the receiving side answer through the given Messenger. send throws
        // RemoteException when the receiving process is gone.
        val msg = Message.obtain()
        msg.what = what
        msg.arg1 = 1
        msg.data = bundle
        msg.replyTo = replyTo
        (delegate as Messenger).send(msg)
    }

    /**
     * Needs an o_2 in store, whose a, b and c values are added to the insets below, and a V0.c in
     * delegate, whose b holds the flags that choose which sides follow the insets.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val defaultPadding = this.store as o_2

        // 1. DECLARE ALL VALUES AT ONCE
        val systemNavBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val gestureInsets = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
        val sheet = (this.delegate as V0.c).b

        // 2. UPDATE STATE
        sheet.w = systemNavBarInsets.top

        // 3. CALCULATE NEW PADDING
        val isRtl = e1.p_2.a(view)
        // Each side starts from the view's current padding, so a side whose flag is off is left as
        // it is; this method does not change the top padding.
        var updatedBottomPadding = view.paddingBottom
        var updatedLeftPadding = view.paddingLeft
        var updatedRightPadding = view.paddingRight

        if (sheet.o) {
            // The bottom inset is stored on the sheet first. The padding then becomes that inset
            // plus c, not the current padding plus the inset, so repeated inset passes do not add
            // up.
            sheet.v = insets.systemWindowInsetBottom
            updatedBottomPadding = sheet.v + defaultPadding.c
        }
        if (sheet.p) {
            // Left padding uses a in left-to-right layouts and b in right-to-left ones, plus the
            // left system-bar inset; the right side below mirrors this. Example: left-to-right
            // with a = 16, b = 24 and insets of 0 on the left and 48 on the right gives left 16
            // and right 72.
            var padding = defaultPadding.a
            val start = defaultPadding.b
            if (sheet.p) {
                if (isRtl) {
                    padding = start
                }
                updatedLeftPadding = padding + systemNavBarInsets.left
            }
        }
        if (sheet.q) {
            var padding = defaultPadding.a
            val end = defaultPadding.b
            if (sheet.q) {
                if (!isRtl) {
                    padding = end
                }
                updatedRightPadding = padding + systemNavBarInsets.right
            }
        }

        // 4. CALCULATE NEW MARGINS
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginLayoutParamsChanged = false
        // Each margin is assigned only when it differs from the matching inset.
        if (sheet.s && layoutParams.leftMargin != systemNavBarInsets.left) {
            layoutParams.leftMargin = systemNavBarInsets.left
            marginLayoutParamsChanged = true
        }
        if (sheet.t && layoutParams.rightMargin != systemNavBarInsets.right) {
            layoutParams.rightMargin = systemNavBarInsets.right
            marginLayoutParamsChanged = true
        }
        if (sheet.u && layoutParams.topMargin != systemNavBarInsets.top) {
            layoutParams.topMargin = systemNavBarInsets.top
            marginLayoutParamsChanged = true
        }

        // Reassigning layoutParams requests a new layout, so it is done once, and only when a
        // margin changed.
        if (marginLayoutParamsChanged) {
            view.layoutParams = layoutParams
        }

        // 5. APPLY PADDING
        view.setPadding(
            updatedLeftPadding,
            view.paddingTop,
            updatedRightPadding,
            updatedBottomPadding
        )

        // 6. UPDATE GESTURE INSETS & CALL ONCE AT THE END
        val gesturePoll = (this.delegate as V0.c).a
        // The gesture bottom inset is copied only when the a flag of V0.c is set. sheet.r() is
        // reached only after the bottom value or the gesture value has been written.
        if (gesturePoll) {
            sheet.m = gestureInsets.bottom
        }
        if (sheet.o || gesturePoll) {
            sheet.r()
        }

        // The insets are returned unchanged rather than consumed.
        return insets
    }

    /**
     * Whatever the task's outcome, removes the completion source kept in store from delegate's e
     * while holding the monitor of delegate's f.
     */
    override fun onComplete(it: Task<Any?>) {
        val delegateRobot = delegate as r1.k_2
        val taskFinishCheck = store as TaskCompletionSource<*>

        val managerTasks = delegateRobot.e
        val todoList = delegateRobot.f

        synchronized(todoList) {
            managerTasks.remove(taskFinishCheck)
        }
    }

    companion object {

        @JvmStatic
        fun createDefinedImpression(impressionType: f2.e, creativeType: f2.h): TypedHolder {
            // Only impressionType is tested: a DEFINED_BY_JAVASCRIPT value is rejected before any
            // holder is built.
            if (impressionType == f2.e.DEFINED_BY_JAVASCRIPT) {
                throw IllegalArgumentException(
                    "ImpressionType/CreativeType can only be defined as " +
                            "DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript"
                )
            }
            return TypedHolder(impressionType, creativeType)
        }

        @JvmStatic
        fun ofEscapedJsonStrings(vararg values: String): TypedHolder {
            try {
                val escapedJsonStrings = arrayOfNulls<ByteString>(values.size)
                val result = Buffer()
                // One Buffer is reused: each pass writes a full quoted string and then reads all
                // of it back out, leaving the buffer empty for the next pass.
                for ((index, string) in values.withIndex()) {
                    // Quote the string and escape it as JSON
                    val replacements = y.a_2.e
                    result.writeByte('"'.code)
                    val length = string.length
                    var last = 0
                    for (position in 0 until length) {
                        val ch = string[position]
                        val replacement: String
                        // An ASCII character is replaced only when the table has a non-null entry
                        // at its code. U+2028 and U+2029 are always escaped, and any other
                        // character is copied unchanged.
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else if (ch == '\u2029') {
                            replacement = "\\u2029"
                        } else {
                            continue
                        }
                        // The unchanged run before each replacement is copied in one write, and
                        // the tail after the last replacement is copied below.
                        if (last < position) {
                            result.writeUtf8(string, last, position)
                        }
                        result.writeUtf8(replacement)
                        last = position + 1
                    }
                    if (last < length) {
                        result.writeUtf8(string, last, length)
                    }
                    result.writeByte('"'.code)
                    result.readByte() // skip starting quote
                    escapedJsonStrings[index] = result.readByteString()
                }
                // requireNoNulls finds no nulls, because the loop filled every index.
                // values.clone() gives delegate its own array, so later changes to the caller's
                // array do not reach it.
                return TypedHolder(14, values.clone(), Options.of(*escapedJsonStrings.requireNoNulls()))
            } catch (e: IOException) {
                // Any IOException from the buffer work is rethrown as an AssertionError, so
                // callers see no checked exception.
                throw AssertionError(e)
            }
        }
    }
}
