/*
 * Groups many unrelated interface implementations in one class, and the constructor's kind value
 * picks the behaviour where methods branch: ViewPager page transforms, media data sources, bitmap
 * creation, GIF data encoding to a file, building a priority schedule and creating an instance
 * from a style resource. Most other interface methods do nothing or return fixed values. The only
 * stored state is kind. get() and fromStyleResource build further instances with fixed kinds 14
 * and 22.
 */
package app.calendar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.View
import androidx.core.util.Preconditions
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.util.ProductDetailsParamsBuilder
import bitmap.BitmapHandler
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import component.BatteryPresenter
import connectivity.ConnectivityHolder
import disk.DiskStore
import factory.InstanceFactory
import gif.GifDrawableHolder
import hooks.HostCallbacks
import io.BufferFiles
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import lifecycle.ActivityHook
import lifecycle.LifecycleCallback
import lifecycle.ListenerRegistry
import lifecycle.MemoryHook
import load.CacheKey
import load.FileEncoder
import load.LoadOptions
import load.ResourceFileEncoder
import media.ByteBufferDataSource
import media.ControlAnimator
import media.ExtractorSourceSetter
import provider.ValueProvider
import registrar.ComponentCreator
import resource.PooledObject
import resource.ResourceHolder
import resources.ResourceReader
import scheduling.PriorityConfig
import scheduling.PrioritySchedule
import scheduling.SchedulingFlag
import shape.FixedCornerSize
import shape.ShapeModel
import styleable.Styleables
import time.WallClock
import transport.PriorityLevel

/**
 * transformPage and the two media source setters branch on kind, and every other method ignores
 * it.
 */
class MultiHandler(val kind: Int) : ViewPager.PageTransformer,
    DiskStore,
    ControlAnimator,
    BitmapHandler,
    MemoryHook,
    ActivityHook,
    ResourceFileEncoder,
    ExtractorSourceSetter,
    ListenerRegistry,
    WallClock,
    InstanceFactory,
    FileEncoder,
    ComponentCreator,
    HostCallbacks,
    ValueProvider {

    /**
     * Both arguments are ignored and kind is always 18, so transformPage takes its else branch and
     * the media setters expect a ParcelFileDescriptor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(productDetailsParamsBuilder: ProductDetailsParamsBuilder, fragmentManager: FragmentManager) : this(18)

    /**
     * Adds nothing to messageDigest, so keyBytes and value leave the digest unchanged.
     */
    override fun updateDigest(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {}

    /**
     * Each call creates a new bitmap rather than reusing one.
     */
    override fun createBitmap(width: Int, height: Int, bitmapConfig: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, bitmapConfig)
    }

    override fun getCacheDir(key: CacheKey): File? = null

    override fun allocateBitmap(width: Int, height: Int, bitmapConfig: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, bitmapConfig)
    }

    override fun getFormat(options: LoadOptions): Int = 1

    override fun onBitmapPut(key: BitmapHandler, bitmap: Bitmap) {}

    /**
     * data must be a ResourceHolder whose get() returns a GifDrawableHolder; otherwise a
     * ClassCastException is thrown, and the catch below does not handle it.
     */
    override fun encode(data: Any, file: File, options: LoadOptions): Boolean {
        val drawable = (data as ResourceHolder).get() as GifDrawableHolder

        return try {
            // A read-only view shares the decoder's bytes but has its own position, so writing it
            // does not move the decoder buffer's position.
            val buffer = drawable.state.frameLoader.decoder.data.asReadOnlyBuffer()
            BufferFiles.writeToFile(buffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Returns a new PooledObject on every call.
     */
    override fun createDecoder(): Any = PooledObject()

    override fun createComponent(container: BatteryPresenter): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun onLoadFailed(key: CacheKey, holder: ConnectivityHolder) {}

    /**
     * The schedule's clock is a new kind-14 instance, whose now() reads
     * System.currentTimeMillis().
     */
    override fun get(): Any {
        val clock = MultiHandler(14)

        // Explicitly type as java.util.HashMap
        val priConfig = HashMap<PriorityLevel, PriorityConfig>()

        // Add DEFAULT priority
        val defaultFlags = Collections.emptySet<SchedulingFlag>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        // DEFAULT gets 30,000 ms and 86,400,000 ms (24 hours) with no flags.
        val defaultConfig = PriorityConfig(
            30_000L,
            86_400_000L,
            defaultFlags
        )
        priConfig[PriorityLevel.DEFAULT] = defaultConfig

        // Add HIGHEST priority
        val highestFlags = Collections.emptySet<SchedulingFlag>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        // HIGHEST differs from DEFAULT only in its first value, 1,000 ms.
        val highestConfig = PriorityConfig(
            1_000L,
            86_400_000L,
            highestFlags
        )
        priConfig[PriorityLevel.HIGHEST] = highestConfig

        // Add VERY_LOW priority
        if (Collections.emptySet<SchedulingFlag>() == null) {
            throw NullPointerException("Null flags")
        }
        // VERY_LOW is the only level with a flag, DEVICE_IDLE, and both of its values are
        // 86,400,000 ms. The set is unmodifiable, so any attempt to change it later throws.
        val veryLowFlags = Collections.unmodifiableSet(
            HashSet(Arrays.asList(SchedulingFlag.DEVICE_IDLE))
        )
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        priConfig[PriorityLevel.VERY_LOW] = PriorityConfig(
            86_400_000L,
            86_400_000L,
            veryLowFlags
        )

        // Validate coverage
        if (priConfig.keys.size < PriorityLevel.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }

        // Allocated and discarded
        HashMap<Any, Any>()

        return PrioritySchedule(clock, priConfig)
    }

    override fun transformPage(view: View, position: Float) {
        val w = view.width.toFloat()

        when (kind) {
            // Example for a 400 px page at position 0.5: alpha is 0.5, translationX is -200 and
            // scale is 0.75 + 0.25 × 0.5 = 0.875. Pages at or left of centre stay at full size and
            // opacity.
            27 -> {
                val absPos = position
                when {
                    absPos < -1 -> { // [-Infinity,-1)
                        view.alpha = 0f
                    }
                    absPos <= 0 -> { // [-1,0]
                        view.alpha = 1f
                        view.translationX = 0f
                        view.scaleX = 1f
                        view.scaleY = 1f
                    }
                    absPos <= 1 -> { // (0,1]
                        view.alpha = 1 - absPos
                        // Offsetting by -w × position cancels the pager's own slide, so the page
                        // fades and shrinks in place.
                        view.translationX = 0 - w * absPos
                        val scaleFactor = 0.75f + (1 - 0.75f) * (1f - Math.abs(absPos))
                        view.scaleX = scaleFactor
                        view.scaleY = scaleFactor
                    }
                    else -> { // (1,+Infinity]
                        view.alpha = 0f
                    }
                }
            }

            26 -> {
                // The pivot is on the left edge for pages right of centre and on the right edge
                // otherwise. Position 1 rotates by -90 degrees and position -1 by 90 degrees about
                // the shared edge.
                view.pivotX = if (position > 0) 0f else view.width.toFloat()
                view.pivotY = 0f
                view.rotationY = -90f * position
            }

            28 -> {
                // Position 0.4 gives a rotation of 72 degrees and stays visible. Position 0.6
                // gives 108 degrees and alpha 0, which hides the page once it turns past edge-on.
                val rotation = 180 * position
                view.alpha = if (rotation > 90f || rotation < -90f) 0f else 1f
                view.pivotX = view.width * 0.5f
                view.pivotY = view.height * 0.5f
                view.rotationY = rotation
            }

            else -> {
                val pageHeight = view.height.toFloat()
                val pageWidth = view.width.toFloat()
                // Position -0.5 gives scale 0.5, and on a 400 px page translationX is -400 × -0.5
                // × 0.25 = 50. The min caps the scale at 1, so position -3 gives 1, not 2.
                val scaleFactor = Math.min(
                    if (position > 0) 1f else Math.abs(position + 1f),
                    1f
                )
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * 0.5f
                view.pivotY = pageHeight * 0.5f
                view.translationX =
                    if (position > 0) pageWidth * position else -pageWidth * position * 0.25f
            }
        }
    }

    /**
     * Once recycled, the bitmap must not be drawn or read.
     */
    override fun recycle(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun onActivityAttached(activity: FragmentActivity) {}

    /**
     * Forwards straight to onStart, with no state kept.
     */
    override fun start(listener: LifecycleCallback) {
        listener.onStart()
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: android.media.MediaExtractor, source: Any) = when(kind) {
        12 -> extractor.setDataSource(ByteBufferDataSource((source as java.nio.ByteBuffer)))
        else -> extractor.setDataSource((source as android.os.ParcelFileDescriptor).fileDescriptor)
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) = when(kind) {
        // Follows the same source-type rule as setExtractorSource.
        12 -> retriever.setDataSource(ByteBufferDataSource((source as java.nio.ByteBuffer)))
        else -> retriever.setDataSource((source as android.os.ParcelFileDescriptor).fileDescriptor)
    }

    override fun onRequestStarted(request: LifecycleCallback) {}

    override fun stop() {}

    override fun onRelease() {}

    /**
     * Wall-clock time can jump if the device clock is changed.
     */
    override fun now(): Long = System.currentTimeMillis()

    override fun onLevelChanged(level: Int) {}

    companion object {
        private const val TAG = "GifEncoder"

        fun fromStyleResource(styleResId: Int, context: Context): MultiHandler {
            // A zero id fails here with IllegalArgumentException before any attributes are
            // obtained.
            Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")

            val attributes = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
            // The attribute indices are not in left, top, right, bottom order: index 0 is left, 2
            // is top, 1 is right and 3 is bottom. Missing attributes default to 0.
            val insetLeft = attributes.getDimensionPixelOffset(0, 0)
            val insetTop = attributes.getDimensionPixelOffset(2, 0)
            val insetRight = attributes.getDimensionPixelOffset(1, 0)
            val insetBottom = attributes.getDimensionPixelOffset(3, 0)
            val insets = Rect(insetLeft, insetTop, insetRight, insetBottom)
            // Values are read but not kept
            ResourceReader.getColorStateList(context, attributes, 4)
            ResourceReader.getColorStateList(context, attributes, 9)
            ResourceReader.getColorStateList(context, attributes, 7)
            attributes.getDimensionPixelSize(8, 0)
            val shapeAppearanceResId = attributes.getResourceId(5, 0)
            val shapeAppearanceOverlayResId = attributes.getResourceId(6, 0)
            ShapeModel.builder(
                context,
                shapeAppearanceResId,
                shapeAppearanceOverlayResId,
                FixedCornerSize(0)
            ).build()
            // Recycled after the last read, because the TypedArray must not be used once recycled.
            attributes.recycle()

            // A negative inset throws IllegalArgumentException. The returned object stores only
            // kind 22.
            return MultiHandler(22).apply {
                Preconditions.checkArgumentNonnegative(insets.left)
                Preconditions.checkArgumentNonnegative(insets.top)
                Preconditions.checkArgumentNonnegative(insets.right)
                Preconditions.checkArgumentNonnegative(insets.bottom)
            }
        }
    }
}
