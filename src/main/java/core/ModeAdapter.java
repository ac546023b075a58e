/*
 * Holds one ModeHolder by reference; the mode is read through holder.
 */
package core;

import mode.ModeHolder;

/** Adapter over a ModeHolder. */
public final class ModeAdapter {
    public final ModeHolder holder;

    public ModeAdapter(ModeHolder holder) {
        this.holder = holder;
    }
}
