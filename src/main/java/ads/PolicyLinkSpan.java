/*
 * Clickable text span on the new purchase screen that opens a link read from remote config. Kind 0
 * uses privacy_term, any other kind uses privacy_link, and each is passed to
 * InAppActivityNew.openLink.
 */
package ads;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ads.control.activity.InAppActivityNew;

import config.RemoteConfig;

public final class PolicyLinkSpan extends ClickableSpan {
    public final int kind;
    public final InAppActivityNew activity;

    public PolicyLinkSpan(InAppActivityNew inAppActivityNew, int kind) {
        super();
        this.kind = kind;
        this.activity = inAppActivityNew;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InAppActivityNew.openLink(this.activity, RemoteConfig.getInstance().getString("privacy_term"));
                return;
            default:
                InAppActivityNew.openLink(this.activity, RemoteConfig.getInstance().getString("privacy_link"));
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                // The superclass call applies the default link styling first; the next two lines
                // then override its colour and underline.
                super.updateDrawState(textPaint);
                // -1 is the ARGB int 0xFFFFFFFF, opaque white. Both kinds draw the same white
                // underlined text, so only the target link differs.
                textPaint.setColor(-1);
                textPaint.setUnderlineText(true);
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setColor(-1);
                textPaint.setUnderlineText(true);
                return;
        }
    }
}
