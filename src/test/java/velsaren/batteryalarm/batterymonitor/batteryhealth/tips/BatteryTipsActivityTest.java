/*
 * Tests the tips list reached from home's tips button: 41 rows, title rows and tip rows drawn by
 * the same BatteryTipsAdapter.Holder, each with its description hidden at first. Tapping the first
 * tip shows its description and a second tap hides it again; after each tap the holder is looked
 * up anew before checking.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tips.BatteryTipsAdapter;
import velsaren.batteryalarm.batterymonitor.batteryhealth.AppHost;
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivityTest;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/** Home → tips: ten groups of tips; tapping a tip shows its description, tapping again hides it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryTipsActivityTest {
    @Test
    public void tipsListShowsGroupsAndExpandsATip() {
        AppHost host = new AppHost();
        BatteryActivity home = BatteryActivityTest.home(host, false);
        home.findViewById(R.id.btn_battery_tips).performClick();
        BatteryTipsActivity tips = (BatteryTipsActivity) host.follow();
        RecyclerView list = tips.findViewById(R.id.recycler_view_tips);
        // Rows 0 and 1 are the first group's title and its first tip.
        assertEquals(41, list.getAdapter().getItemCount()); // 10 group titles and their 31 tips

        BatteryTipsAdapter.Holder title = (BatteryTipsAdapter.Holder) list.findViewHolderForAdapterPosition(0);
        BatteryTipsAdapter.Holder tip = (BatteryTipsAdapter.Holder) list.findViewHolderForAdapterPosition(1);
        assertEquals(tips.getString(R.string.battery_tip_1_title), title.text.getText().toString());
        assertEquals(View.GONE, title.description.getVisibility());
        // The tip row shows its text after some prefix, so only the end of the text is compared.
        assertTrue(tip.text.getText().toString().endsWith(tips.getString(R.string.battery_tip_1_1)));
        assertEquals(View.GONE, tip.description.getVisibility());

        tip.itemView.performClick();
        host.settle();
        // Looked up again after the tap, since the list may have rebound the row to another
        // holder.
        tip = (BatteryTipsAdapter.Holder) list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, tip.description.getVisibility());
        assertEquals(tips.getString(R.string.battery_tip_1_1_desc), tip.description.getText().toString());
        tip.itemView.performClick();
        host.settle();
        assertEquals(View.GONE, ((BatteryTipsAdapter.Holder) list.findViewHolderForAdapterPosition(1)).description.getVisibility());
    }
}
