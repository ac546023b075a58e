/*
 * A ClickableSpan that picks its text colour from the pressed flag and draws no underline; its
 * onClick is empty.
 */
package spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Colours a text span: colorSelect while pressed, colorUnSelect otherwise, without the link
 * underline. A click goes to the view's own listener.
 */
public class NativeAdCallback extends ClickableSpan {
    public final String text;
    public final int colorSelect;
    public final int colorUnSelect;
    /**
     * Read only when drawing, so after changing it the text must be redrawn before the colour
     * changes.
     */
    public boolean pressed;

    public NativeAdCallback(String text, int colorSelect, int colorUnSelect) {
        this.text = text;
        this.colorSelect = colorSelect;
        this.colorUnSelect = colorUnSelect;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // super sets the link colour and turns the underline on; the two calls after it override
        // both.
        super.updateDrawState(paint);
        paint.setColor(pressed ? colorSelect : colorUnSelect);
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
    }
}
