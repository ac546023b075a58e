/*
 * Draws a circular gauge: a level-high fill clipped to the circle, then an outline ring. The
 * setters clamp the level or change both colours, then request a redraw.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round battery gauge filled from the bottom up to the level (0 to 100) in the wave colour.
 */
public class ProgressWaveView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int progress;

    public ProgressWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.GREEN);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.GREEN);
    }

    public void setProgress(int progress) {
        // Out-of-range values are pinned, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setWaveColor(int color) {
        fillPaint.setColor(color);
        ringPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the shorter side and is centred; a 200 x 100 view gives radius 50 at
        // (100, 50).
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // The rectangle spans the full width but is cut to the circle by the clip. At progress 30
        // its top is 50 + 50 - 100 * 0.3 = 70, so it fills the lowest 30 px.
        canvas.drawRect(0, cy + radius - 2 * radius * progress / 100.0f, getWidth(), cy + radius, fillPaint);
        canvas.restore();
        // The ring is drawn after restore so it is not clipped, and its radius shrinks by half the
        // stroke so the ring stays inside the view.
        canvas.drawCircle(cx, cy, radius - ringPaint.getStrokeWidth() / 2, ringPaint);
    }
}
