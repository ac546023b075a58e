/*
 * A SeekParams subclass built from a progress value alone, which is passed to the super
 * constructor.
 */
package seekbar;

import app.seekbar.SeekParams;

/**
 * The seek event as seekbar.SeekChangeListener receives it.
 */
public class SeekEvent extends SeekParams {
    public SeekEvent(int progress) {
        super(progress);
    }
}
