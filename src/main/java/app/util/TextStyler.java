/*
 * Reads the font choice once when built and loads both asset fonts up front, so every apply call
 * is only a setTypeface. The many public methods are aliases that route to three private helpers,
 * bold, medium and regular. Each helper picks either an asset font or a platform style, depending
 * on useSystemFont. Changing the stored preference later does not affect an existing instance
 * unless useSystemFont is set on it directly.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Applies the app's fonts to text views in three roles: bold (titles, headings, values), medium
 * and regular (body, labels, items). When the user picks the system font (KEY_SYSTEM_FONT in the
 * FONT_CONFIG file), the platform default is used in the same weight instead.
 */
public class TextStyler {
    public final SharedPreferences preferences;
    /**
     * Public and mutable; changing it affects only views styled afterwards, not views already
     * styled.
     */
    public boolean useSystemFont;
    private final Typeface boldFont;
    private final Typeface regularFont;

    public TextStyler(Context context) {
        preferences = context.getSharedPreferences("FONT_CONFIG", Context.MODE_PRIVATE);
        useSystemFont = preferences.getBoolean("KEY_SYSTEM_FONT", false);
        // Both assets are loaded even when the system font is chosen, and a missing asset makes
        // the constructor throw.
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/Product-Sans-Bold.ttf");
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Product-Sans-Regular.ttf");
    }

    /** The regular typeface, for text drawn outside a TextView (chart labels). */
    public Typeface getTypeface() {
        return useSystemFont ? Typeface.DEFAULT : regularFont;
    }

    private void bold(TextView view) {
        // A null family with BOLD gives the platform's default bold face, matching the weight of
        // the asset font.
        if (useSystemFont) view.setTypeface(null, Typeface.BOLD);
        else view.setTypeface(boldFont);
    }

    private void medium(TextView view) {
        // The app's fonts have no medium weight, so its bold face stands for it.
        if (useSystemFont) view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        else view.setTypeface(boldFont);
    }

    private void regular(TextView view) {
        // NORMAL on a null family also clears any bold left on the same view by an earlier call.
        if (useSystemFont) view.setTypeface(null, Typeface.NORMAL);
        else view.setTypeface(regularFont);
    }

    /**
     * Every alias from here on ends in one of the three helpers; a new role should call one of
     * them so the system-font switch still applies to it.
     */
    public void applyBoldFont(TextView view) { bold(view); }
    public void applyBoldStyle(TextView view) { bold(view); }
    public void applyTitleFont(TextView view) { bold(view); }
    public void applyTitleStyle(TextView view) { bold(view); }
    public void styleTitle(TextView view) { bold(view); }
    public void styleHeading(TextView view) { bold(view); }
    public void applyHeadingStyle(TextView view) { bold(view); }
    public void styleValue(TextView view) { bold(view); }
    public void applyValueStyle(TextView view) { bold(view); }
    public void applyStyle(TextView view) { bold(view); }
    public void styleCount(TextView view) { bold(view); }
    public void applyMediumFont(TextView view) { medium(view); }
    public void applyRegularFont(TextView view) { regular(view); }
    public void applyRegularStyle(TextView view) { regular(view); }
    public void applyBodyFont(TextView view) { regular(view); }
    public void applyBodyStyle(TextView view) { regular(view); }
    public void styleBody(TextView view) { regular(view); }
    public void styleText(TextView view) { regular(view); }
    public void applyLabelStyle(TextView view) { regular(view); }
    public void styleLabel(TextView view) { regular(view); }
    public void applyItemFont(TextView view) { regular(view); }
}
