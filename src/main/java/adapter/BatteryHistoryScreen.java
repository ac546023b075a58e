/*
 * Adapter over a caller-owned list of session summaries, each bound into a plain TextView built in
 * code rather than inflated. Binding picks the charging or the discharging fields for each row,
 * stores the row's position as its tag and sets a SharedClickListener that holds this adapter.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.battery.detail.BatteryHistoryHolder;
import app.util.TextStyler;

import com.applovin.mediation.nativeAds.SharedClickListener;

import model.BatterySessionSummary;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The charge and discharge sessions of the history screen, one row each: start time, kind, levels
 * and duration. A tap (SharedClickListener kind 10) opens the row's detail through historyHolder, the row's
 * position being its tag.
 */
public final class BatteryHistoryScreen extends RecyclerView.Adapter<BatteryHistoryScreen.Holder> {
    public final Activity activity;
    public final TextStyler styler;
    public final List<BatterySessionSummary> items;
    public BatteryHistoryHolder historyHolder;

    public BatteryHistoryScreen(Activity activity, TextStyler styler, List<BatterySessionSummary> items) {
        this.activity = activity;
        this.styler = styler;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 16 dp is converted to pixels by screen density; for example, density 2.0 gives 32 px of
        // padding on every side.
        int pad = (int) (16 * row.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        styler.applyLabelStyle(row);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BatterySessionSummary item = items.get(position);
        // A row counts as a charge only when chargingDuration is above zero; zero or negative
        // falls back to the discharging levels and dischargingTotalTime.
        boolean charge = item.chargingDuration > 0;
        // A new formatter in the default locale is built on every bind.
        String when = new SimpleDateFormat("HH:mm | EEE, yyyy MMM dd", Locale.getDefault()).format(new Date(item.timeStart));
        // Levels 20 and 80 render as "20% → 80%", with digits in the default locale.
        String levels = charge
                ? String.format(Locale.getDefault(), "%d%% → %d%%", item.chargingLevelStart, item.chargingLevelEnd)
                : String.format(Locale.getDefault(), "%d%% → %d%%", item.dischargingLevelStart, item.dischargingLevelEnd);
        holder.row.setText(levels
                + "\n" + when + "  " + app.util.AppUtils.formatDuration(charge ? item.chargingDuration : item.dischargingTotalTime));
        // The position is stored as text and reset on every bind, so a recycled row carries its
        // new position, not its old one.
        holder.row.setTag(String.valueOf(position));
        holder.row.setOnClickListener(new SharedClickListener(this, 10));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView row;

        public Holder(TextView row) {
            super(row);
            this.row = row;
        }
    }
}
