/*
 * Shows the seek value as text above the thumb and forwards seeking to one SeekChangeListener. The
 * bar listens to itself, redraws on every change and passes on only user changes. onDraw places
 * the text over the thumb's current position.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.seekbar.SeekChangeListener;
import app.seekbar.SeekParams;

/**
 * A SeekBar that draws its progress as text above the thumb, in the indicator text format where
 * "${PROGRESS}" stands for the value, and reports user changes to one SeekChangeListener.
 */
public class IndicatorSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorTextFormat = "${PROGRESS}";
    private SeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(0xFF808080);
        // Room above the track for the indicator text.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (indicatorPaint.getTextSize() * 1.5f), getPaddingRight(), getPaddingBottom());
        // The listener is registered through super, so a later setOnSeekBarChangeListener call
        // would replace it and stop both the redraws and the reports.
        super.setOnSeekBarChangeListener(this);
    }

    public void setOnSeekChangeListener(SeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        // Rounds to the nearest int with halves going up, so 2.5 becomes 3 and -2.5 becomes -2;
        // the SeekBar then clamps the value to its range.
        setProgress(Math.round(progress));
    }

    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        indicatorPaint.setTypeface(typeface);
        invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Redraws on every change, programmatic ones included, so the indicator text stays
        // current.
        invalidate();
        if (fromUser && listener != null) {
            listener.onSeeking(new SeekParams(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax() - getMin();
        // A zero range gives fraction 0 instead of dividing by zero. With range 0-100, progress
        // 25, width 500 and paddings of 20, x = 20 + 0.25 * 460 = 135.
        float fraction = max > 0 ? (getProgress() - getMin()) / (float) max : 0f;
        float x = getPaddingLeft() + fraction * (getWidth() - getPaddingLeft() - getPaddingRight());
        // A literal replace, not a regex, that substitutes every occurrence; "${PROGRESS}%" at 40
        // reads "40%".
        String text = indicatorTextFormat.replace("${PROGRESS}", String.valueOf(getProgress()));
        // The baseline sits 0.4 text sizes above the padded top, inside the room added in the
        // constructor.
        canvas.drawText(text, x, getPaddingTop() - indicatorPaint.getTextSize() * 0.4f, indicatorPaint);
    }
}
