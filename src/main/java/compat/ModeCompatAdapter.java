/*
 * An immutable pairing of a ModeHolder with an API level, both fixed in the constructor.
 */
package compat;

import mode.ModeHolder;

/** Adapter over a ModeHolder for an older API level. */
public final class ModeCompatAdapter {
    public final ModeHolder holder;
    public final int apiLevel;

    public ModeCompatAdapter(ModeHolder holder, int apiLevel) {
        this.holder = holder;
        this.apiLevel = apiLevel;
    }
}
