// Replaces the chart library's LineChart: draws each line data set as a polyline (or horizontal
// bezier) through its entries, scaled to the axis ranges, with fill, circles, icons, grid and labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {
    private final ValueFormatter valueFormatter = new ValueFormatter();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = false;
    private RectF viewPortOffsets;
    private float visibleXRangeMaximum = Float.NaN;
    // The last drawn mapping, kept for taps: content area and axis ranges.
    private final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new RectF(left, top, right, bottom);
    }

    /**
     * As in the chart library, the limit is taken against the data shown now: with no data yet it
     * has no effect.
     */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = data == null ? Float.NaN : range;
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE, dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.dataSets) {
            for (Entry e : set.entries) {
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        xMin = xAxis.axisMinimum != null ? xAxis.axisMinimum : dataXMin;
        xMax = xAxis.axisMaximum != null ? xAxis.axisMaximum : dataXMax;
        // Points past this range are cut off for good, since this chart cannot scroll, whereas the
        // library lets the user drag to them.
        if (!Float.isNaN(visibleXRangeMaximum)) xMax = Math.min(xMax, xMin + visibleXRangeMaximum);
        if (xMax <= xMin) xMax = xMin + 1f;
        // Without set bounds the y range is the data's, with 10% space above and below.
        float space = (dataYMax - dataYMin) * 0.1f;
        yMin = axisLeft.axisMinimum != null ? axisLeft.axisMinimum : dataYMin - space;
        yMax = axisLeft.axisMaximum != null ? axisLeft.axisMaximum : dataYMax + space;
        if (yMax <= yMin) {
            yMin -= 1f;
            yMax += 1f;
        }

        float textHeight = textPaint.getTextSize() * 1.5f;
        if (viewPortOffsets != null) {
            content.set(viewPortOffsets.left, viewPortOffsets.top,
                    getWidth() - viewPortOffsets.right, getHeight() - viewPortOffsets.bottom);
        } else {
            content.set(area);
            content.left += labelWidth(axisLeft, yMin, yMax);
            // The right axis is labelled with the left axis's range, and its own bounds are never
            // read, whereas the library scales each axis on its own.
            content.right -= labelWidth(axisRight, yMin, yMax);
            if (xAxis.enabled && xAxis.drawLabels) {
                if (xAxis.position == XAxis.XAxisPosition.BOTTOM) content.bottom -= textHeight;
                else content.top += textHeight;
            }
            content.top += textHeight / 3f;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        if (axisLeft.drawGridLinesBehindData) drawGrid(canvas);
        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : data.dataSets) drawDataSet(canvas, set);
        canvas.restore();
        if (!axisLeft.drawGridLinesBehindData) drawGrid(canvas);
        drawAxes(canvas);
    }

    private float labelWidth(YAxis axis, float min, float max) {
        if (!axis.enabled || !axis.drawLabels) return 0f;
        applyText(axis);
        float width = 0f;
        for (float v : ticks(min, max)) width = Math.max(width, textPaint.measureText(axis.valueFormatter.getFormattedValue(v)));
        return width + 10f * density;
    }

    /** About six evenly spaced values on 1, 2 or 5 times a power of ten, inside min..max. */
    private static List<Float> ticks(float min, float max) {
        List<Float> ticks = new ArrayList<>();
        double raw = (max - min) / 6.0;
        if (!(raw > 0) || Double.isInfinite(raw)) return ticks;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude > 5 ? 10 * magnitude : raw / magnitude > 2 ? 5 * magnitude
                : raw / magnitude > 1 ? 2 * magnitude : magnitude;
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6; v += step) ticks.add((float) v);
        return ticks;
    }

    private void drawGrid(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.enabled && xAxis.drawGridLines) {
            gridPaint(xAxis);
            for (float v : ticks(xMin, xMax)) canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
        }
        if (axisLeft.enabled && axisLeft.drawGridLines) {
            gridPaint(axisLeft);
            for (float v : ticks(yMin, yMax)) canvas.drawLine(content.left, py(v), content.right, py(v), paint);
        }
        if (axisLeft.enabled && axisLeft.drawZeroLine && yMin < 0 && yMax > 0) {
            gridPaint(axisLeft);
            paint.setPathEffect(null);
            canvas.drawLine(content.left, py(0f), content.right, py(0f), paint);
        }
        paint.setPathEffect(null);
    }

    private void gridPaint(AxisBase axis) {
        paint.setColor(axis.gridColor);
        paint.setStrokeWidth(axis.gridLineWidth * density);
        paint.setPathEffect(dash(axis.gridDash));
    }

    private void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        if (xAxis.enabled) {
            boolean bottom = xAxis.position == XAxis.XAxisPosition.BOTTOM;
            float y = bottom ? content.bottom : content.top;
            if (xAxis.drawAxisLine) {
                paint.setColor(xAxis.axisLineColor);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (xAxis.drawLabels) {
                applyText(xAxis);
                textPaint.setTextAlign(Paint.Align.CENTER);
                float ty = bottom ? y + textPaint.getTextSize() * 1.2f : y - textPaint.getTextSize() * 0.4f;
                for (float v : ticks(xMin, xMax)) canvas.drawText(xAxis.valueFormatter.getFormattedValue(v), px(v), ty, textPaint);
            }
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, -5f * density);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, 5f * density);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float textOffset) {
        if (!axis.enabled) return;
        if (axis.drawAxisLine) {
            paint.setColor(axis.axisLineColor);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (!axis.drawLabels) return;
        applyText(axis);
        textPaint.setTextAlign(align);
        for (float v : ticks(yMin, yMax)) {
            canvas.drawText(axis.valueFormatter.getFormattedValue(v), x + textOffset, py(v) + textPaint.getTextSize() / 3f, textPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.entries;
        if (entries.isEmpty()) return;
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = px(entries.get(i).getX()), y = py(entries.get(i).getY() * phaseY);
            if (i == 0) {
                line.moveTo(x, y);
            } else if (set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float prevX = px(entries.get(i - 1).getX()), prevY = py(entries.get(i - 1).getY() * phaseY);
                float midX = (prevX + x) / 2f;
                line.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.drawFilled) {
            Path fill = new Path(line);
            fill.lineTo(px(entries.get(entries.size() - 1).getX()), content.bottom);
            fill.lineTo(px(entries.get(0).getX()), content.bottom);
            fill.close();
            if (set.fillDrawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                set.fillDrawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                set.fillDrawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                // The fill takes the line's colour here, whereas the library has a separate fill
                // colour.
                paint.setColor(set.getColor(0));
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor(0));
        paint.setStrokeWidth(set.lineWidth * density);
        paint.setPathEffect(dash(set.dash));
        if (entries.size() > 1) canvas.drawPath(line, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        float radius = set.circleRadius * density;
        for (Entry e : entries) {
            float x = px(e.getX()), y = py(e.getY() * phaseY);
            if (set.drawCircles) {
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, radius, paint);
                if (set.drawCircleHole) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
            }
            Drawable icon = e.getIcon();
            if (set.drawIcons && icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() / 2 : (int) radius;
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() / 2 : (int) radius;
                icon.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
                icon.draw(canvas);
            }
            if (set.drawValues) {
                // Values are drawn in the line's colour here, whereas the library uses the data
                // set's own value text colour.
                textPaint.setColor(set.getColor(0));
                textPaint.setTypeface(null);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(valueFormatter.getFormattedValue(e.getY()),
                        x, y - radius - 2f * density, textPaint);
            }
        }
    }

    @Override
    protected int[] entryAt(float x, float y) {
        // A tap counts only within 24 dp of a point, whereas the library picks the entry nearest
        // in x and allows a much wider distance.
        float best = 24f * density;
        int[] hit = null;
        for (int s = 0; s < data.dataSets.size(); s++) {
            List<Entry> entries = data.dataSets.get(s).entries;
            for (int i = 0; i < entries.size(); i++) {
                float d = (float) Math.hypot(px(entries.get(i).getX()) - x, py(entries.get(i).getY()) - y);
                if (d <= best) {
                    best = d;
                    hit = new int[]{s, i};
                }
            }
        }
        return hit;
    }
}
