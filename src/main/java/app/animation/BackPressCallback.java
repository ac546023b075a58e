/*
 * While enabled, it takes each back press away from the activity's default handling, so pressing
 * back on that screen has no effect.
 */
package app.animation;

import androidx.activity.OnBackPressedCallback;

/**
 * A back-press callback that takes the press and does nothing (kind 0: the splash, which must not
 * be left half way).
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;

    public BackPressCallback(boolean enabled, int kind) {
        super(enabled);
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
    }
}
