/*
 * Forwards a PagerAdapter's data change to the callback; onInvalidated is not overridden, so only
 * onChanged reaches it.
 */
package app.pager;

import android.database.DataSetObserver;

import app.billing.DataChangeCallback;

/** Reports a PagerAdapter's data changes to the callback. */
public final class DataSetChangeObserver extends DataSetObserver {
    public final DataChangeCallback callback;
    public final int kind;

    public DataSetChangeObserver(DataChangeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        callback.onChanged();
    }
}
