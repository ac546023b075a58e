/*
 * Collapses every kind of RecyclerView adapter change into a single onChanged call on the
 * callback, dropping the positions, counts and payload the adapter passed.
 */
package app.pager;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.DataChangeCallback;

/** Reports every change of a RecyclerView adapter's data to the callback. */
public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final DataChangeCallback callback;

    public AdapterChangeObserver(DataChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged() {
        callback.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        callback.onChanged();
    }

    /**
     * The payload overload is handled as well, so partial updates sent with a payload still reach
     * the callback.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        callback.onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        callback.onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        callback.onChanged();
    }

    /**
     * Moves are reported too, even though the set of items stays the same.
     */
    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        callback.onChanged();
    }
}
