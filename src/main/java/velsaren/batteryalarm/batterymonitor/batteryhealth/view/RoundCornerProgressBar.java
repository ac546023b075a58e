/*
 * Draws up to three rounded segments from left to right, with lengths in hundredths of the width.
 * Each setter stores a value or a colour and then requests a redraw.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar of 100 units in three parts laid end to end: progress, secondary progress and the
 * third part, each in its own colour (a negative length counts as its size).
 */
public class RoundCornerProgressBar extends View {
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint threePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private float secondaryProgress;
    private float threeProgress;

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.GRAY);
        secondaryPaint.setColor(Color.GREEN);
        threePaint.setColor(Color.LTGRAY);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSecondaryProgress(float secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
        invalidate();
    }

    public void setThreeProgress(float threeProgress) {
        this.threeProgress = threeProgress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setSecondaryProgressColor(int color) {
        secondaryPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One unit is a hundredth of the width, and corners use half the height, so each segment
        // gets fully rounded ends.
        float unit = getWidth() / 100.0f;
        float corner = getHeight() / 2.0f;
        float left = 0;
        float[] parts = {Math.abs(progress), Math.abs(secondaryProgress), Math.abs(threeProgress)};
        Paint[] paints = {progressPaint, secondaryPaint, threePaint};
        for (int i = 0; i < 3; i++) {
            // Each segment starts where the previous one ended and is capped at the width. With
            // width 300 and parts 20, -30 and 60, the segments run 0-60, 60-150 and 150-300, the
            // last cut back from 330.
            float right = Math.min(getWidth(), left + parts[i] * unit);
            // A zero-length part, or one starting at the right edge, draws nothing but still
            // passes its end position on.
            if (right > left) {
                rect.set(left, 0, right, getHeight());
                canvas.drawRoundRect(rect, corner, corner, paints[i]);
            }
            left = right;
        }
    }
}
