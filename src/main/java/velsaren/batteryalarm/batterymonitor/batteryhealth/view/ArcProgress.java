package velsaren.batteryalarm.batterymonitor.batteryhealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.animation.ArcProgressStyleable;

import java.util.Locale;

import app.alarm.AlarmChannels;

/**
 * Arc gauge that draws a background arc, a progress arc coloured by the sign of its sweep, an
 * optional centred value with suffix, and optional bottom text. It moves currentProgress toward
 * progress by one unit per frame.
 */
public class ArcProgress extends View {

    public boolean twoDirections = false;

    /** Makes sizing a little better */
    public final int minSize;
    /** Paint for the arcs */
    public Paint paint;
    /** Paint for text */
    public TextPaint textPaint;
    /** Holds bounds for Arc */
    public final RectF arcBounds = new RectF();
    /** Animates the view */
    public float currentProgress = 0;
    /** Progress is animated to this value */
    public float progress = 0;
    /** Max progress value */
    public float max;
    /** Stroke width of the arcs */
    public float strokeWidth;

    public float textSize;

    public String text;

    public boolean textEnable;

    public int textColor;
    /** Size of the suffix text */
    public float suffixTextSize;
    /** Suffix text inside arc */
    public String suffixText;
    /** Distance between text and suffix text */
    public float suffixTextPadding;
    /** Color of the progress arc when its sweep is positive */
    public int finishedPositiveColor;
    /** Color of the progress arc when its sweep is negative */
    public int finishedNegativeColor;
    /** Color of the background arc */
    public int unfinishedColor;
    /** Default color for the unfinished arc */
    public final int defaultUnfinishedColor;

    public Typeface typeface;
    public float bottomTextSize;
    public String bottomText;
    public float bottomTextBaseline;
    /** In degrees. Start drawing inner arc from this angle */
    public float arcStartAngle;
    /** In degrees. Sweep of the background arc, centered on 270 degrees. */
    public float arcAngle;
    /** Used to scale the displayed value */
    public float realValueMax = 100f;
    public boolean bottomTextEnable;

    /**
     * The constructor for the ArcProgress
     *
     * @param context
     * @param attrs
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Defaults
        suffixText = "%";
        defaultUnfinishedColor = Color.rgb(72, 106, 176);
        int defaultFinishedColor = Color.rgb(66, 145, 241);
        // Adding 0.5f before the int cast rounds to the nearest pixel, e.g. density 2.625 gives
        // 262.5 + 0.5 = 263.
        minSize = (int) (getResources().getDisplayMetrics().density * 100 + 0.5f);
        float defaultTextSize = 40 * getResources().getDisplayMetrics().scaledDensity;
        float defaultSuffixTextSize1 = 15 * getResources().getDisplayMetrics().scaledDensity;
        float defaultSuffixTextPadding = getResources().getDisplayMetrics().density * 4 + 0.5f;
        float defaultBottomTextSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        float defaultStrokeWidth = 4 * getResources().getDisplayMetrics().density + 0.5f;

        // Get the theme's attributes for this view
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ArcProgressStyleable.ARC_PROGRESS, 0, 0);
        finishedPositiveColor = typedArray.getColor(5, Color.GREEN);
        finishedNegativeColor = typedArray.getColor(4, Color.RED);
        unfinishedColor = typedArray.getColor(17, defaultUnfinishedColor);
        textColor = typedArray.getColor(14, defaultFinishedColor);
        textSize = typedArray.getDimension(16, defaultTextSize);
        textEnable = typedArray.getBoolean(15, false);
        arcStartAngle = typedArray.getFloat(8, -90);
        arcAngle = typedArray.getFloat(0, -90);
        // setMax must run before setProgress, because setProgress wraps values above getMax(). A
        // non-positive max attribute is ignored.
        setMax(typedArray.getFloat(6, 100));
        setProgress(typedArray.getFloat(7, 0));
        strokeWidth = typedArray.getDimension(9, defaultStrokeWidth);
        suffixTextSize = typedArray.getDimension(13, defaultSuffixTextSize1);
        // A missing or empty suffix attribute keeps the "%" default.
        suffixText = TextUtils.isEmpty(typedArray.getString(10)) ? suffixText : typedArray.getString(10);
        suffixTextPadding = typedArray.getDimension(12, defaultSuffixTextPadding);
        bottomTextSize = typedArray.getDimension(3, defaultBottomTextSize);
        bottomText = typedArray.getString(1);
        bottomTextEnable = typedArray.getBoolean(2, false);
        // Below API 26 the font is resolved from its resource id, and any failure is swallowed, so
        // typeface stays null and the paint's default face is used.
        if (Build.VERSION.SDK_INT < 26) {
            final int textFontResId = typedArray.getResourceId(11, 0);
            if (textFontResId != 0) {
                try {
                    typeface = ResourcesCompat.getFont(this.getContext(), textFontResId);
                } catch (Exception e) {
                }
            }
        } else {
            typeface = AlarmChannels.loadFont(typedArray);
        }

        // Recycled only after every attribute has been read; the TypedArray must not be read after
        // this.
        typedArray.recycle();

        // Init the paints with their respective color
        initPaints();
    }

    /**
     * Calculates and returns real value based on current progress percentage
     */
    private String getRealValue() {
        // The value is based on a fixed 100 (or 50 in two-direction mode), not on max. Example:
        // currentProgress 25 with realValueMax 100 gives 25, or 50 in two-direction mode. The int
        // cast truncates toward zero, so -12.7 shows as -12.
        final float realValue = currentProgress / (twoDirections ? 50.0f : 100.0f) * realValueMax;
        return String.format(Locale.getDefault(), "%d", (int) realValue);
    }

    /**
     * Create the paint objects and assign their respective colors and/or sizes
     */
    public final void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        paint = new Paint();
        paint.setColor(defaultUnfinishedColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * On Draw
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centres the background arc on 270 degrees (top). Example: arcAngle 270 starts at 135 and
        // ends at 405, i.e. 45.
        float startAngle = 270 - arcAngle / 2f; // Calculate start angle
        // Example: progress 50, max 100, arcAngle 270 gives a 135 degree sweep. Negative progress
        // gives a negative sweep, drawn counter-clockwise.
        float sweepAngle = (currentProgress) / getMax() * arcAngle; // Calculate sweep angle

        // The progress arc starts at arcStartAngle, independently of where the background arc
        // starts.
        float realStartAngle = arcStartAngle; // Calculate real start angle

        // Draw the outer arc that does not indicate progress
        paint.setColor(unfinishedColor);
        canvas.drawArc(arcBounds, startAngle, arcAngle, false, paint);

        // Draw the inner arc that indicates progress
        if (sweepAngle >= 0) {
            paint.setColor(finishedPositiveColor);
        } else {
            paint.setColor(finishedNegativeColor);
        }
        canvas.drawArc(arcBounds, realStartAngle, sweepAngle, false, paint);

        String realValue = getRealValue();

        // 1. Set Typeface
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }

        // 2. Vẽ chữ %
        if (textEnable && !TextUtils.isEmpty(realValue)) {
            // Set màu và kích thước mặc định
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);

            // ascent is negative, so this sum is negative. Example: height 200, ascent -30,
            // descent 8 gives -22, and the baseline is (200 + 22) / 2 = 111.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textBaseline = (getHeight() - textHeight) / 2.0f;

            final float valueWidth = textPaint.measureText(realValue);
            canvas.drawText(realValue, (getWidth() - valueWidth) / 2.0f, textBaseline, textPaint);

            textPaint.setTextSize(suffixTextSize);
            final float suffixHeight = textPaint.descent() + textPaint.ascent();
            // The value ends at width/2 + valueWidth/2, so the suffix begins valueWidth/2 +
            // padding after it. The y offset raises the suffix by the difference of the two
            // (descent + ascent) values so its top lines up with the value's top.
            canvas.drawText(suffixText, (getWidth() / 2f) + valueWidth / 2f + suffixTextPadding, textBaseline + textHeight - suffixHeight, textPaint);
        }

        // Fallback for a draw before onMeasure has set the baseline: radius * (1 - cos(gap / 2)).
        // Example: width 200, arcAngle 270 gives 100 * (1 - cos 45 degrees), about 29.3.
        if (bottomTextBaseline == 0) {
            bottomTextBaseline = getWidth() / 2f * (float) (1 - Math.cos((360 - arcAngle) / 2f / 180 * Math.PI));
        }

        if (bottomTextEnable && !TextUtils.isEmpty(getBottomText())) {
            textPaint.setTextSize(bottomTextSize);
            float bottomTextHeight = getHeight() - bottomTextBaseline - (textPaint.descent() + textPaint.ascent()) / 2.0f;
            canvas.drawText(getBottomText(), (getWidth() - textPaint.measureText(getBottomText())) / 2.0f, bottomTextHeight, textPaint);
        }

        // Animate if there is still work left to do
        if (currentProgress < progress) {
            currentProgress++;
            if (currentProgress > progress) {
                currentProgress = progress;
            }
            invalidate();
        } else if (currentProgress > progress) {
            currentProgress--;
            if (currentProgress < progress) {
                currentProgress = progress;
            }
            invalidate();
        }
    }

    /**
     * Measure
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // The stroke is centered on the arc, so inset the bounds by half of it
        arcBounds.set(strokeWidth / 2f, strokeWidth / 2f, width - strokeWidth / 2f, height - strokeWidth / 2f);

        // calculate text baseline:
        bottomTextBaseline = width / 2f * (float) (1 - Math.cos((360 - arcAngle) / 2f / 180 * Math.PI));
    }

    /**
     * Restore the ArcProgress's inner state from a parcelable object
     *
     * @param in
     */
    @Override
    public final void onRestoreInstanceState(Parcelable in) {
        if (in instanceof Bundle) {
            final Bundle bundle = (Bundle) in;
            strokeWidth = bundle.getFloat("stroke_width");
            suffixTextSize = bundle.getFloat("suffix_text_size");
            suffixTextPadding = bundle.getFloat("suffix_text_padding");
            bottomTextSize = bundle.getFloat("bottom_text_size");
            bottomText = bundle.getString("bottom_text");
            bottomTextEnable = bundle.getBoolean("bottom_text_enable");
            textSize = bundle.getFloat("text_size");
            textEnable = bundle.getBoolean("text_enable");
            textColor = bundle.getInt("text_color");
            // setMax runs before setProgress for the same wrap rule as in the constructor.
            setMax(bundle.getFloat("max"));
            setProgress(bundle.getFloat("progress"));
            finishedPositiveColor = bundle.getInt("finished_stroke_positive_color");
            finishedNegativeColor = bundle.getInt("finished_stroke_negative_color");
            unfinishedColor = bundle.getInt("unfinished_stroke_color");
            suffixText = bundle.getString("suffix");
            // Rebuilds the paints so the restored colours and sizes reach them.
            initPaints();
            // The parent's own state was nested under "saved_instance" in onSaveInstanceState.
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
        } else {
            super.onRestoreInstanceState(in);
        }
    }

    /**
     * Save the ArcProgress's inner state in a parcelable object
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        // The keys must match the ones read in onRestoreInstanceState.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putFloat("stroke_width", getStrokeWidth());
        bundle.putFloat("suffix_text_size", getSuffixTextSize());
        bundle.putFloat("suffix_text_padding", getSuffixTextPadding());
        bundle.putFloat("bottom_text_size", getBottomTextSize());
        bundle.putString("bottom_text", getBottomText());
        bundle.putBoolean("bottom_text_enable", getBottomTextEnable());
        bundle.putFloat("text_size", getTextSize());
        bundle.putBoolean("text_enable", getTextEnable());
        bundle.putInt("text_color", getTextColor());
        bundle.putFloat("progress", getProgress());
        bundle.putFloat("max", getMax());
        bundle.putInt("finished_stroke_positive_color", getFinishedPositiveStrokeColor());
        bundle.putInt("finished_stroke_negative_color", getFinishedNegativeStrokeColor());
        bundle.putInt("unfinished_stroke_color", getUnfinishedStrokeColor());
        bundle.putFloat("arc_angle", getArcAngle());
        bundle.putString("suffix", getSuffixText());
        return bundle;
    }

    public float getArcAngle() {
        return arcAngle;
    }

    public void setArcAngle(float arcAngle) {
        this.arcAngle = arcAngle;
        invalidate();
    }

    public float getArcStartAngle() {
        return arcStartAngle;
    }

    /**
     * The angle where the progress arc should start drawing, in degrees.
     */
    public void setStartArcAngle(float arcStartAngle) {
        this.arcStartAngle = arcStartAngle;
        invalidate();
    }

    public String getSuffixText() {
        return suffixText;
    }

    /**
     * Sets the suffix displayed with the progress text inside the arc
     *
     * @param suffixText the suffix you would like to appear
     */
    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        this.invalidate();
    }

    /**
     * returns the size of the suffix text
     *
     * @return float representing size of suffix text
     */
    public float getSuffixTextSize() {
        return suffixTextSize;
    }

    /**
     * Sets the size of the suffix text inside the arc
     *
     * @param suffixTextSize the size of the suffix text
     */
    public void setSuffixTextSize(float suffixTextSize) {
        this.suffixTextSize = suffixTextSize;
        this.invalidate();
    }

    /**
     * returns the padding between the center text and suffix text
     *
     * @return float representing suffix text padding
     */
    public float getSuffixTextPadding() {
        return suffixTextPadding;
    }

    /**
     * Sets the padding between the center text and suffix text
     *
     * @param suffixTextPadding the padding before the suffix text
     */
    public void setSuffixTextPadding(float suffixTextPadding) {
        this.suffixTextPadding = suffixTextPadding;
        this.invalidate();
    }

    public float getBottomTextSize() {
        return bottomTextSize;
    }

    public void setBottomTextSize(float bottomTextSize) {
        this.bottomTextSize = bottomTextSize;
        invalidate();
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String text) {
        this.bottomText = text;
        invalidate();
    }

    public boolean getBottomTextEnable() {
        return bottomTextEnable;
    }

    public void setBottomTextEnable(boolean bottomTextEnable) {
        this.bottomTextEnable = bottomTextEnable;
        invalidate();
    }

    /**
     * Returns the text in the center of the arc
     *
     * @return String of center text
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text in the center of the arc
     *
     * @param text string to be displayed in the center
     */
    public void setText(String text) {
        this.text = text;
        this.invalidate();
    }

    /**
     * Returns the text color for the text in the center
     *
     * @return int of the text color
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * Sets the text color for the text in the middle
     *
     * @param textColor the color for your text
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.invalidate();
    }

    public boolean getTextEnable() {
        return textEnable;
    }

    public void setTextEnable(boolean textEnable) {
        this.textEnable = textEnable;
        invalidate();
    }

    /**
     * Returns the text size for text in the center
     *
     * @return float text size in the center
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * Set the text size for in the center of the view
     *
     * @param textSize size of the text
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.invalidate();
    }

    /**
     * The stroke width for the progress view
     *
     * @return float stroke width
     */
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Sets the stroke width for the progress bar
     *
     * @param strokeWidth the width of the progress bar
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.invalidate();
    }

    /**
     * Gets the max value for the progress bar
     *
     * @return the max progress value
     */
    public float getMax() {
        return max;
    }

    /**
     * Sets the max value for the progress bar
     *
     * @param max the desired max value for the progress
     */
    public void setMax(float max) {
        // A non-positive max is ignored and the previous value kept, so the sweep division in
        // onDraw never uses a max of zero set through here.
        if (max > 0) {
            this.max = max;
            this.invalidate();
        }
    }

    /**
     * Gets the current progress %
     *
     * @return float of the current progress
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Sets the progress %
     *
     * @param progress the desired progress %
     */
    public void setProgress(float progress) {
        this.progress = progress;
        // Values above max wrap, e.g. max 100 and 130 give 30. A value exactly at max, or a
        // negative value, is kept as given.
        if (progress > getMax()) {
            this.progress %= getMax();
        }
        this.invalidate();
    }

    /**
     * Sets an integer designating the color for the finished progress
     *
     * @param finishedPositiveColor the desired color
     */
    public void setFinishedPositiveStrokeColor(int finishedPositiveColor) {
        this.finishedPositiveColor = finishedPositiveColor;
        this.invalidate();
    }

    public void setFinishedNegativeStrokeColor(int finishedNegativeColor) {
        this.finishedNegativeColor = finishedNegativeColor;
        this.invalidate();
    }

    /**
     * Gets the finished stroke color for the progress bar
     *
     * @return the color associated with the state
     */
    public int getFinishedPositiveStrokeColor() {
        return finishedPositiveColor;
    }

    public int getFinishedNegativeStrokeColor() {
        return finishedNegativeColor;
    }

    /**
     * Sets the color for the unfinished state
     *
     * @param unfinishedColor the desired color
     */
    public void setUnfinishedStrokeColor(int unfinishedColor) {
        this.unfinishedColor = unfinishedColor;
        this.invalidate();
    }

    /**
     * Returns the color for the unfinished state
     *
     * @return int representing the color
     */
    public int getUnfinishedStrokeColor() {
        return unfinishedColor;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return minSize;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return minSize;
    }

    /**
     * Does not invalidate; the new divisor shows on the next draw.
     */
    public void setTwoDirections(boolean twoDirections) {
        this.twoDirections = twoDirections;
    }

    /**
     * Does not invalidate; the new scale shows on the next draw.
     */
    public void setRealValueMax(float realValueMax) {
        this.realValueMax = realValueMax;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;

        invalidate();
    }

    @Override
    public final void invalidate() {
        // Every setter relies on this: rebuilding the paints here is what applies new colours,
        // sizes and stroke width.
        initPaints();
        super.invalidate();
    }
}
