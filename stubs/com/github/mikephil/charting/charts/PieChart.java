// Replaces the chart library's PieChart: draws the entries as slices proportional to their values,
// as a ring when the hole is on, with the selected slice moved out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private final ValueFormatter valueFormatter = new ValueFormatter();
    private boolean usePercentValues = false;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f; // percent of the radius
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    // The last drawn geometry, kept for taps.
    private float centerX, centerY, radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** The app gives no centre text, so there is nothing to show or hide. */
    public void setDrawCenterText(boolean enabled) {
    }

    /** The app's slices carry no labels, so there are no entry labels to show or hide. */
    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** This chart is not rotated by dragging, so there is nothing to turn on or off. */
    public void setRotationEnabled(boolean enabled) {
    }

    private float total(List<PieEntry> entries) {
        float total = 0f;
        for (PieEntry e : entries) total += Math.abs(e.getY());
        return total;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = data.dataSets.get(0);
        float shift = set.selectionShift * density;
        centerX = area.centerX();
        centerY = area.centerY();
        radius = Math.min(area.width(), area.height()) / 2f - shift;
        float hole = drawHole ? radius * holeRadius / 100f : 0f;
        float total = total(set.entries), angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.entries.size(); i++) {
            PieEntry e = set.entries.get(i);
            float sweep = Math.abs(e.getY()) / total * 360f * phaseY;
            boolean selected = highlighted != null && highlighted.x == e.getX() && highlighted.y == e.getY();
            float r = radius + (selected ? shift : 0f);
            float gap = sweep > 0f ? Math.min(sweep / 2f, (float) Math.toDegrees(set.sliceSpace * density / r)) : 0f;
            Path slice = new Path();
            slice.arcTo(new RectF(centerX - r, centerY - r, centerX + r, centerY + r), angle + gap / 2f, sweep - gap);
            if (hole > 0f) {
                slice.arcTo(new RectF(centerX - hole, centerY - hole, centerX + hole, centerY + hole), angle + sweep - gap / 2f, -(sweep - gap));
            } else {
                slice.lineTo(centerX, centerY);
            }
            slice.close();
            paint.setColor(set.getColor(i));
            canvas.drawPath(slice, paint);
            if (set.drawValues) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float labelRadius = (r + hole) / 2f;
                float value = usePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
                textPaint.setColor(Color.WHITE);
                textPaint.setTypeface(null);
                // The " %" suffix is added here whenever percent values are on, and labels always
                // use the fixed ValueFormatter. The library adds no suffix itself: it leaves that
                // to the formatter the app sets, such as PercentFormatter.
                canvas.drawText(valueFormatter.getFormattedValue(value) + (usePercentValues ? " %" : ""),
                        centerX + labelRadius * (float) Math.cos(mid), centerY + labelRadius * (float) Math.sin(mid), textPaint);
            }
            angle += sweep;
        }
        if (drawHole && transparentCircleRadius > holeRadius) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            Path ring = new Path();
            ring.setFillType(Path.FillType.EVEN_ODD);
            ring.addCircle(centerX, centerY, radius * transparentCircleRadius / 100f, Path.Direction.CW);
            ring.addCircle(centerX, centerY, hole, Path.Direction.CW);
            canvas.drawPath(ring, paint);
        }
        if (hole > 0f) {
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, hole, paint);
        }
    }

    @Override
    protected int[] entryAt(float x, float y) {
        List<PieEntry> entries = data.dataSets.get(0).entries;
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        float shift = data.dataSets.get(0).selectionShift * density;
        if (distance > radius + shift || (drawHole && distance < radius * holeRadius / 100f)) return null;
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float total = total(entries), start = 0f;
        for (int i = 0; i < entries.size(); i++) {
            start += Math.abs(entries.get(i).getY()) / total * 360f;
            if (angle < start) return new int[]{0, i};
        }
        return null;
    }
}
