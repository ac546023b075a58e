// Replaces the chart library's Chart base class: keeps the data, legend, description and listener,
// draws the no-data text and the legend, animates the y phase and reports taps on entries.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected String noDataText = "No chart data available.";
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    protected final RectF extraOffsets = new RectF();
    protected Highlight highlighted;
    protected float phaseY = 1f;
    private Typeface noDataTypeface;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private OnChartValueSelectedListener listener;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10f * density);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(Description description) {
        // The description is kept but never drawn here, whereas the library draws its text in a
        // corner of the chart.
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataTypeface = typeface;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets.set(left * density, top * density, right * density, bottom * density);
    }

    /** This chart has no drag or fling, so there is no deceleration to set. */
    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept here, whereas the library keeps the whole array.
        highlighted = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setTypeface(noDataTypeface);
            textPaint.setColor(0xFFF7BD33);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + extraOffsets.left, getPaddingTop() + extraOffsets.top,
                getWidth() - getPaddingRight() - extraOffsets.right, getHeight() - getPaddingBottom() - extraOffsets.bottom);
        if (legend.enabled) drawLegend(canvas, content);
        drawChart(canvas, content);
    }

    /** Draws the data into the area left after the legend. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** Returns {data set index, entry index} of the entry drawn at the point, or null. */
    protected abstract int[] entryAt(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int[] hit = data == null ? null : entryAt(event.getX(), event.getY());
            Entry e = hit == null ? null : data.dataSets.get(hit[0]).entries.get(hit[1]);
            Highlight h = e == null ? null : new Highlight(e.getX(), e.getY(), hit[0]);
            if (highlightPerTap) highlightValues(h == null ? null : new Highlight[]{h});
            if (listener != null) {
                if (h != null) listener.onValueSelected(e, h);
                else listener.onNothingSelected();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected void applyText(ComponentBase component) {
        textPaint.setColor(component.textColor);
        textPaint.setTypeface(component.typeface);
    }

    protected DashPathEffect dash(float[] dash) {
        return dash == null ? null : new DashPathEffect(new float[]{dash[0] * density, dash[1] * density}, dash[2] * density);
    }

    /** Lists each labelled data set with a colour square; outside the chart, its row or column is cut from area. */
    private void drawLegend(Canvas canvas, RectF area) {
        applyText(legend);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float box = textPaint.getTextSize(), gap = box / 2f, width = 0f, height = 0f;
        boolean vertical = legend.orientation == Legend.LegendOrientation.VERTICAL;
        for (DataSet<? extends Entry> set : data.dataSets) {
            if (set.label == null || set.label.isEmpty()) continue;
            float w = box + gap + textPaint.measureText(set.label);
            width = vertical ? Math.max(width, w) : width + w + gap;
            height = vertical ? height + box + gap : box + gap;
        }
        if (width == 0f) return;
        boolean right = legend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT;
        boolean top = legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP;
        float x = right ? area.right - width : area.left, y = top ? area.top : area.bottom - height;
        for (DataSet<? extends Entry> set : data.dataSets) {
            if (set.label == null || set.label.isEmpty()) continue;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, y, x + box, y + box, paint);
            canvas.drawText(set.label, x + box + gap, y + box, textPaint);
            if (vertical) y += box + gap;
            else x += box + gap + textPaint.measureText(set.label) + gap;
        }
        if (legend.drawInside) return;
        if (vertical && right) area.right -= width;
        else if (vertical) area.left += width;
        else if (top) area.top += height;
        else area.bottom -= height;
    }
}
