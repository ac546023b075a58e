/*
 * Binds BatteryTip rows into views built in code. Each row is a vertical pair of text views: a
 * heading fills only the first, a tip fills both. The expanded flags, indexed by row position,
 * decide whether a tip's description shows. A tap flips the row's flag and rebinds that row.
 */
package tips;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.TextStyler;

import java.util.List;

/**
 * Lists the tips: a heading row per group, then its tips. Tapping a tip shows or hides its
 * description. The colour of a tip's text marks its level.
 */
public final class BatteryTipsAdapter extends RecyclerView.Adapter<BatteryTipsAdapter.Holder> {
    /**
     * Indexed by the clamped level, so there is exactly one colour for each of levels 0, 1 and 2.
     */
    private static final int[] LEVEL_COLORS = {Color.GRAY, 0xFF2E7D32, 0xFFE65100};

    public final List<BatteryTip> tips;
    public final TextStyler styler;
    /**
     * One flag per row position, sized from the list when the adapter is built; all start false,
     * so descriptions begin hidden.
     */
    public final boolean[] expanded;

    public BatteryTipsAdapter(List<BatteryTip> tips, TextStyler styler) {
        this.tips = tips;
        this.styler = styler;
        this.expanded = new boolean[tips.size()];
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp converted to pixels for this screen; at density 2 that is 16 px, giving 32 px at
        // the sides and 16 px above and below.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        row.setPadding(2 * pad, pad, 2 * pad, pad);
        TextView text = new TextView(parent.getContext());
        TextView description = new TextView(parent.getContext());
        row.addView(text);
        row.addView(description);
        return new Holder(row, text, description);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BatteryTip tip = tips.get(position);
        // Both branches set every property the other one changes, because a recycled holder may
        // last have shown the other kind of row.
        if (tip.title != null) {
            holder.text.setText(tip.title);
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.text.setTextColor(Color.BLACK);
            styler.applyBoldFont(holder.text);
            holder.description.setVisibility(View.GONE);
            // Removes any toggle listener a recycled tip row left behind, so tapping a heading
            // does nothing.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.text.setText("\u25CF " + tip.text);
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The level is clamped into the array: level 5 uses the last colour and -1 the first.
        holder.text.setTextColor(LEVEL_COLORS[Math.max(0, Math.min(tip.level, LEVEL_COLORS.length - 1))]);
        styler.applyBoldFont(holder.text);
        holder.description.setText(tip.description);
        holder.description.setTextColor(Color.DKGRAY);
        styler.applyRegularFont(holder.description);
        holder.description.setVisibility(expanded[position] ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, because rows may
            // have moved since. NO_POSITION means the holder has no known position, so the tap is
            // dropped.
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                expanded[at] = !expanded[at];
                // Rebinding the row reapplies the description's visibility from the flipped flag.
                notifyItemChanged(at);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TextView description;

        public Holder(View itemView, TextView text, TextView description) {
            super(itemView);
            this.text = text;
            this.description = description;
        }
    }
}
