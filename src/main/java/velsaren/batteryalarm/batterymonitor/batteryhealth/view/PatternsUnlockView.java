/*
 * Draws a 3x3 unlock-pattern grid as a square ViewGroup of nine PatternCell children and turns
 * touch drags into an ordered list of selected cells. Touch handling appends cells to
 * selectedDots, onDraw joins them with lines, and on finger release the selection is checked
 * against the anti-theft activity's stored pattern or passed through its old, new and confirm
 * setup steps. Results come back through setResultState, which freezes input, recolors checked
 * cells and may start resetTimer; calling it with showingResult false clears the selection. The
 * PatternListener given to setGestureCallback is cast to AntiTheftTimeoutListener, whose activity
 * fields the touch code reads and writes directly.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.view;

import app.util.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;

import app.animation.ArcProgressStyleable;

import java.util.ArrayList;

import app.batteryinfo.AntiTheftTimeoutListener;

import app.alarm.AntiTheftTimer;

import app.results.PatternListener;
import app.results.PatternCell;

public class PatternsUnlockView extends ViewGroup {

    public final Drawable antiPeepingBackground;
    public final Drawable defaultBackground;
    public final Drawable errorBackground;
    public final Drawable timeoutBackground;
    public final float hitSlop;
    public final boolean autoFillEnabled;
    public final float strokeWidth;
    public final Paint normalPaint, errorPaint, timeoutPaint;
    /**
     * Cells in the order the finger reached them, including auto-filled middle cells; the list is
     * emptied only by setResultState with showingResult false.
     */
    public final ArrayList selectedDots = new ArrayList();
    public final boolean vibrateEnabled;
    public final int vibrateMillis;
    public final float dotSize;
    public final float horizontalPadding;
    public final float dotSpacing;
    public final int normalColor;
    public final int errorColor;
    public final int timeoutColor;
    public final int backgroundResId;
    public float touchX;
    public float touchY;
    public Vibrator vibrator;
    /**
     * When true, onDraw draws nothing and checked cells get antiPeepingBackground in the result
     * state.
     */
    public boolean antiPeeping;
    /**
     * While true, touch events are rejected and lines are drawn with the result paints instead of
     * the normal one.
     */
    public boolean showingResult = false;
    public boolean isError = false;
    public PatternListener gestureCallback;
    /**
     * Besides being a delay, 1000 ms acts as a threshold: a non-error result with 1000 or more
     * uses the timeout paint and background, a smaller value the normal paint. Only positive
     * values passed to setResultState replace it.
     */
    public long resetDelayMillis = 1000L;
    /**
     * Built with this view and the initial 1000 ms value; setResultState starts it.
     */
    public final AntiTheftTimer resetTimer = new AntiTheftTimer(this, resetDelayMillis);


    public PatternsUnlockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices into the PatternsUnlockView styleable
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ArcProgressStyleable.PATTERNS_UNLOCK_VIEW, 0, 0);
        antiPeepingBackground = typedArray.getDrawable(12);
        defaultBackground = typedArray.getDrawable(8);
        errorBackground = typedArray.getDrawable(10);
        timeoutBackground = typedArray.getDrawable(9);
        dotSize = typedArray.getDimension(11, 0.0F);
        hitSlop = typedArray.getDimension(6, 0.0F);
        backgroundResId = typedArray.getResourceId(7, 0);
        normalColor = typedArray.getColor(2, Color.argb(0, 0, 0, 0));
        errorColor = typedArray.getColor(4, Color.argb(0, 0, 0, 0));
        timeoutColor = typedArray.getColor(3, Color.argb(0, 0, 0, 0));
        strokeWidth = typedArray.getDimension(5, 0.0F);
        horizontalPadding = typedArray.getDimension(13, 0.0F);
        dotSpacing = typedArray.getDimension(14, 0.0F);
        autoFillEnabled = typedArray.getBoolean(0, false);
        vibrateEnabled = typedArray.getBoolean(1, false);
        vibrateMillis = typedArray.getInt(15, 20);
        typedArray.recycle();
        // The vibrator is fetched only when vibration is enabled and the view is not in
        // layout-editor preview, so it stays null otherwise.
        if (vibrateEnabled && !isInEditMode()) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        normalPaint = new Paint(Paint.DITHER_FLAG);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(strokeWidth);
        normalPaint.setColor(normalColor);
        normalPaint.setAntiAlias(true);
        errorPaint = new Paint(Paint.DITHER_FLAG);
        errorPaint.setStyle(Paint.Style.STROKE);
        errorPaint.setStrokeWidth(strokeWidth);
        errorPaint.setColor(errorColor);
        errorPaint.setAntiAlias(true);
        timeoutPaint = new Paint(Paint.DITHER_FLAG);
        timeoutPaint.setStyle(Paint.Style.STROKE);
        timeoutPaint.setStrokeWidth(strokeWidth);
        timeoutPaint.setColor(timeoutColor);
        timeoutPaint.setAntiAlias(true);

        // Children are added in order, so child index i holds the cell numbered i + 1; the
        // auto-fill lookups in onTouchEvent rely on that mapping.
        for (int i = 0; i < 9; i++) {
            final int i1 = i + 1;
            PatternCell cell = new PatternCell(this, getContext(), i1);
            addView(cell);
        }
        // ViewGroups skip onDraw by default; clearing this flag lets the connecting lines be
        // drawn.
        setWillNotDraw(false);
    }

    /**
     * Returns cell numbers in selection order, e.g. a drag over cells 1, 5 and 9 gives {1, 5, 9};
     * an empty selection gives an empty array.
     */
    public final int[] getSelectedIndices() {
        int[] result = new int[selectedDots.size()];
        for (int i = 0; i < selectedDots.size(); i++) {
            PatternCell cell = (PatternCell) selectedDots.get(i);
            result[i] = cell.number;
        }
        return result;
    }

    /**
     * Switches between input and result display. The delay is replaced only by a positive value,
     * so passing 0 keeps the previous one: after a 300 ms failure, a later call with 0 leaves 300
     * in place. The timer starts only when a result is shown and nonTimeoutError is true.
     */
    public final void setResultState(boolean showingResult, boolean isError, boolean nonTimeoutError, long resetDelayMillis) {
        this.showingResult = showingResult;
        this.isError = isError;
        if (resetDelayMillis > 0L) {
            this.resetDelayMillis = resetDelayMillis;
        }
        if (showingResult && nonTimeoutError) {
            resetTimer.start();
        }
        // Leaving the result state empties the selection and resets every cell, ready for a new
        // drag.
        if (!showingResult) {
            selectedDots.clear();
            for (int i = 0; i < getChildCount(); i++) {
                PatternCell cell = (PatternCell) getChildAt(i);
                cell.updateState(false, false);
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                PatternCell cell = (PatternCell) getChildAt(i);
                if (showingResult) {
                    // Only checked cells get a result background, and only when defaultBackground
                    // is set; anti-peeping wins over error, error over timeout, and a non-error
                    // result with a delay under 1000 ms keeps defaultBackground.
                    if (cell.checked) {
                        PatternsUnlockView patternsUnlockView = cell.parentView;
                        Drawable background = patternsUnlockView.defaultBackground;
                        if (background != null) {
                            if (patternsUnlockView.antiPeeping) {
                                cell.setBackgroundDrawable(patternsUnlockView.antiPeepingBackground);
                            } else {
                                if (isError) {
                                    background = patternsUnlockView.errorBackground;
                                } else if (patternsUnlockView.resetDelayMillis >= 1000L) {
                                    background = patternsUnlockView.timeoutBackground;
                                }
                                cell.setBackgroundDrawable(background);
                            }
                        }
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // With anti-peeping on, no lines are drawn at all, so the pattern path stays hidden.
        if (antiPeeping) return;
        // One segment per consecutive pair, so n selected cells give n - 1 lines; the paint
        // depends on the result state, the error flag and resetDelayMillis.
        for (int i = 1; i < selectedDots.size(); i++) {
            PatternCell firstDot = (PatternCell) selectedDots.get(i - 1);
            PatternCell nextDot = (PatternCell) selectedDots.get(i);
            if (showingResult && isError) {
                canvas.drawLine(firstDot.getCenterX(), firstDot.getCenterY(), nextDot.getCenterX(), nextDot.getCenterY(), errorPaint);
            } else if (showingResult && !isError) {
                Paint paint = resetDelayMillis < 1000L ? normalPaint : timeoutPaint;
                canvas.drawLine(firstDot.getCenterX(), firstDot.getCenterY(), nextDot.getCenterX(), nextDot.getCenterY(), paint);
            } else {
                canvas.drawLine(firstDot.getCenterX(), firstDot.getCenterY(), nextDot.getCenterX(), nextDot.getCenterY(), normalPaint);
            }
        }
        // During a drag, a trailing segment follows the finger from the last selected cell to the
        // recorded touch point.
        if (!showingResult && selectedDots.size() > 0) {
            PatternCell lastDot = (PatternCell) selectedDots.get(selectedDots.size() - 1);
            canvas.drawLine(lastDot.getCenterX(), lastDot.getCenterY(), touchX, touchY, normalPaint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are repositioned only when this view's bounds change.
        if (changed) {
            float availableWidth;
            int i;
            if (dotSize > 0.0F) {
                // Fixed-size mode: each cell is centered in one third of the width, and the
                // division is integer, so a 1000 px width gives 333. With width 900 and dotSize
                // 120, cell 8 (i = 7, row 2, column 1) lands at left 300 + 90 = 390, top 600 + 90
                // = 690, right 510, bottom 810.
                availableWidth = (r - l) / 3;
                for (i = 0; i < 9; ++i) {
                    PatternCell view = (PatternCell) this.getChildAt(i);
                    int row = i / 3;
                    int column = i % 3;
                    int left = (int) ((float) column * availableWidth + (availableWidth - this.dotSize) / 2.0F);
                    int top = (int) ((float) row * availableWidth + (availableWidth - this.dotSize) / 2.0F);
                    int right = (int) ((float) left + this.dotSize);
                    int bottom = (int) ((float) top + this.dotSize);
                    view.layout(left, top, right, bottom);
                }
            } else {
                // Stretch mode: cells fill the width minus padding on both sides and two gaps.
                // With width 900, padding 30 and spacing 60, each cell is (900 - 60 - 120) / 3 =
                // 240 px, and the center cell (i = 4) spans 330 to 570 on both axes, because
                // horizontalPadding is also used as the top offset.
                availableWidth = ((float) (r - l) - horizontalPadding * 2.0F - dotSpacing * 2.0F) / 3.0F;
                for (i = 0; i < 9; ++i) {
                    PatternCell view = (PatternCell) this.getChildAt(i);
                    int row = i / 3;
                    int column = i % 3;
                    int left = (int) (horizontalPadding + (availableWidth + dotSpacing) * column);
                    int top = (int) (horizontalPadding + (availableWidth + dotSpacing) * row);
                    int right = (int) ((float) left + availableWidth);
                    int bottom = (int) ((float) top + availableWidth);
                    view.layout(left, top, right, bottom);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is square and sized from the width alone; the height spec is ignored and an
        // UNSPECIFIED width yields 0 by 0.
        int resolvedMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int size = 0;

        if (resolvedMode == MeasureSpec.AT_MOST || resolvedMode == MeasureSpec.EXACTLY) {
            size = widthSize;
        }
        setMeasuredDimension(size, size);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While a result is shown, touches are not consumed, so no cell can be added until
        // setResultState with showingResult false resets the grid.
        if (showingResult) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                touchX = event.getX();
                touchY = event.getY();
                // Only the first cell whose bounds, grown by hitSlop on each side, contain the
                // touch point is handled; the loop stops there even if that cell is already
                // checked.
                LOOP:
                for (int i = 0; i < getChildCount(); i++) {
                    PatternCell view = (PatternCell) getChildAt(i);
                    //left < finger position < right
                    if (touchX >= (view.getLeft() - hitSlop) && touchX < (view.getRight() + hitSlop)) {
                        //top < finger position < bottom
                        if (touchY >= (view.getTop() - hitSlop) && touchY < (view.getBottom() + hitSlop)) {
                            if (!view.checked) {
                                // Auto-fill: when the finger jumps over a cell in a straight line,
                                // the skipped middle cell is selected first, so the selection
                                // order still follows the path.
                                if (selectedDots.size() > 0 && autoFillEnabled) {
                                    PatternCell lastDot = (PatternCell) selectedDots.get(selectedDots.size() - 1);
                                    PatternCell insideDot;
                                    PatternCell outsideDot;
                                    int insideRow;
                                    int outsideRow;
                                    // Ordering the two cells by number lets each check below cover
                                    // both drag directions with one test.
                                    if (lastDot.number > view.number) {
                                        insideDot = view;
                                        outsideDot = lastDot;
                                    } else {
                                        insideDot = lastDot;
                                        outsideDot = view;
                                    }
                                    insideRow = insideDot.number;
                                    outsideRow = outsideDot.number;
                                    PatternCell tempDot = null;
                                    // Same row, left column to right column: cells 4 and 6 give
                                    // child index 4, which is cell 5.
                                    if ((insideRow % 3 == 1) && (outsideRow - insideRow == 2)) {
                                        tempDot = (PatternCell) this.getChildAt(insideRow);
                                    } else if (insideRow <= 3 && (outsideRow - insideRow == 6)) {
                                        tempDot = (PatternCell) this.getChildAt(insideRow + 2);
                                    } else if ((insideRow == 1 && outsideRow == 9) || (insideRow == 3 && outsideRow == 7)) {
                                        tempDot = (PatternCell) this.getChildAt(4);
                                    }
                                    if (tempDot != null && !tempDot.checked) {
                                        // The middle cell gets true as its second flag, unlike a
                                        // directly touched cell, which gets false.
                                        tempDot.updateState(true, true);
                                        selectedDots.add(tempDot);
                                        if (gestureCallback != null) {
                                            int[] selectedIndices = getSelectedIndices();
                                            // The callback must be an AntiTheftTimeoutListener;
                                            // the cast throws ClassCastException for any other
                                            // PatternListener.
                                            AntiTheftTimeoutListener listener = (AntiTheftTimeoutListener) gestureCallback;
                                            // The prompt changes only when the first dot of a drag
                                            // is selected.
                                            if (selectedIndices.length == 1) {
                                                listener.activity.tvOldPassInput.setText(R.string.release_when_done);
                                            }
                                        }
                                    }
                                }
                                view.updateState(true, false);
                                selectedDots.add(view);
                                if (gestureCallback != null) {
                                    int[] selectedIndices = getSelectedIndices();
                                    AntiTheftTimeoutListener listener = (AntiTheftTimeoutListener) gestureCallback;
                                    if (selectedIndices.length == 1) {
                                        listener.activity.tvOldPassInput.setText(R.string.release_when_done);
                                    }
                                }
                            }
                            break LOOP;
                        }
                    }
                }
                // Redraws only once something is selected, so the trailing line tracks the finger.
                if (selectedDots.size() > 0) invalidate();
                return true;
            }
            // Release ends the drag: the pattern string is compared with the stored value prefixed
            // by pass_, or fed through the setup steps, depending on activity.currentMode.
            case MotionEvent.ACTION_UP: {
                if (selectedDots.size() > 0) {
                    if (gestureCallback != null) {
                        int[] pattern = getSelectedIndices();
                        AntiTheftActivity activity = ((AntiTheftTimeoutListener) gestureCallback).activity;
                        int mode = activity.currentMode;
                        // Unlock modes: compare against the stored pattern
                        if (mode == 3 || mode == 0) {
                            if (activity.menuRo.getStaticString("COLUMN_ANTI_THEFT_PASS").equals("pass_" + AppUtils.intArrayToString(pattern))) {
                                // A match sets alertMode and shows a non-error result with a 1000
                                // ms delay; a miss shows an error result with a 300 ms delay.
                                activity.alertMode = true;
                                activity.lockPatternView.setResultState(true, false, true, 1000L);
                            } else {
                                activity.lockPatternView.setResultState(true, true, true, 300L);
                                activity.tvOldPassInput.setText(R.string.patterns_do_not_match);
                            }
                        }
                        // Modes other than 2 and 4 return here, so modes 0 and 3 end after the
                        // comparison above.
                        int currentMode = activity.currentMode;
                        // Setup modes: verify the old pattern, then draw and confirm a new one
                        if (currentMode != 2 && currentMode != 4) {
                            return true;
                        }
                        // First setup step, when the old pattern must be entered: a match stores
                        // it and sets oldPatternVerified; a miss shows an error with delay 0,
                        // which keeps the previous delay.
                        if (activity.oldPasswordEnter && activity.oldPassword == null) {
                            if (activity.menuRo.getStaticString("COLUMN_ANTI_THEFT_PASS").equals("pass_" + AppUtils.intArrayToString(pattern))) {
                                activity.oldPassword = AppUtils.intArrayToString(pattern);
                                activity.oldPatternVerified = true;
                                activity.lockPatternView.setResultState(true, false, true, 1000L);
                                return true;
                            }
                            activity.lockPatternView.setResultState(true, true, true, 0L);
                            activity.tvOldPassInput.setText(R.string.patterns_do_not_match);
                            return true;
                        }
                        // Second step: a new pattern needs at least 3 cells; a shorter one clears
                        // the grid at once and shows the minimum-length prompt.
                        if (activity.newPassword == null) {
                            if (pattern.length < 3) {
                                activity.lockPatternView.setResultState(false, false, false, 0L);
                                activity.tvOldPassInput.setText(R.string.please_connect_at_least_3dots);
                                return true;
                            }
                            activity.newPassword = AppUtils.intArrayToString(pattern);
                            activity.newPasswordEnter = true;
                            activity.lockPatternView.setResultState(true, false, true, 1000L);
                            activity.tvOldPassInput.setText(R.string.pattern_saved);
                            activity.cancelText.setText(R.string.reset);
                            return true;
                        }
                        // Third step: the drawn pattern is stored as rePassword and compared with
                        // newPassword.
                        String confirmPattern = activity.rePassword = AppUtils.intArrayToString(pattern);
                        if (activity.newPassword.equals(confirmPattern)) {
                            activity.confirmButton.setBackgroundResource(R.drawable.bg_btn_bottom);
                            activity.confirmButton.requestLayout();
                            activity.confirmText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.color_white));
                            activity.tvOldPassInput.setText(R.string.your_unlock_pattern_has_been_set_as_below);
                            // nonTimeoutError is false here, so the reset timer is not started and
                            // the confirmed pattern stays on screen.
                            activity.lockPatternView.setResultState(true, false, false, 1000L);
                            activity.rePasswordEnter = true;
                            return true;
                        }
                        // A mismatch keeps newPassword, so the next drag is another confirmation
                        // attempt.
                        activity.lockPatternView.setResultState(true, true, true, 0L);
                        activity.tvOldPassInput.setText(R.string.patterns_do_not_match);
                        return true;
                    }
                }
                // A release with nothing selected or no callback changes nothing.
                return true;
            }
            // Cancel leaves the current selection as it is.
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return true;
    }

    /**
     * Takes effect on the next draw or result update; no invalidate is issued here.
     */
    public void setAntiPeeping(boolean enabled) {
        this.antiPeeping = enabled;
    }

    public void setGestureCallback(@Nullable PatternListener gestureCallback) {
        this.gestureCallback = gestureCallback;
    }
}
