/*
 * Adapter that shows each sound as a RadioButton built in code, with the single-choice state kept
 * in the items' selected flags rather than in the views. A tap rewrites those flags across the
 * whole list, redraws every row, and only then tells the optional listener.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.util.TextStyler;

import model.RingtoneItem;

import java.util.List;

/**
 * Lists the sounds with the selected one checked. A tap selects the sound and hands its position to
 * onItemClickListener.
 */
public final class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.Holder> {

    /** Told the position of the sound the user picked. */
    public interface OnItemClickListener {
        void onSoundSelected(int position);
    }

    public final List<RingtoneItem> items;
    public final TextStyler styler;
    public OnItemClickListener onItemClickListener;

    public RingtoneAdapter(List<RingtoneItem> items, TextStyler styler) {
        this.items = items;
        this.styler = styler;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioButton row = new RadioButton(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16 dp is converted to pixels by density; for example, density 3.0 gives 48 px.
        int pad = (int) (16 * row.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RingtoneItem item = items.get(position);
        holder.row.setText(item.name);
        holder.row.setChecked(item.selected);
        styler.applyRegularFont(holder.row);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind, so rows that moved after
            // binding are followed; NO_POSITION during a pending layout change drops the tap.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            // Clearing every flag first keeps exactly one sound selected, even when the same sound
            // is tapped twice.
            for (RingtoneItem other : items) {
                other.selected = false;
            }
            items.get(at).selected = true;
            // Rebinds all rows so that the previously checked button is shown unchecked.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onSoundSelected(at);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final RadioButton row;

        public Holder(RadioButton row) {
            super(row);
            this.row = row;
        }
    }
}
