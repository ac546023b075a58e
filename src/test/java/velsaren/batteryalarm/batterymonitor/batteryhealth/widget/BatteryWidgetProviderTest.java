/*
 * Tests the home-screen widget: with pinning supported, home's widget button pins one
 * BatteryWidgetProvider widget. For 42% and 77%, the test sends a battery state and then the
 * update broadcast for that widget id, and reads the level text from the widget's rendered view.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import velsaren.batteryalarm.batterymonitor.batteryhealth.AppHost;
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivityTest;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/** The home-screen widget: pinned from the home tile, it shows the battery level on each update. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryWidgetProviderTest {
    @Test
    public void pinnedWidgetShowsTheLevelOnEachUpdate() {
        AppHost host = new AppHost();
        BatteryActivity home = BatteryActivityTest.home(host, false);
        AppWidgetManager manager = AppWidgetManager.getInstance(host.app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        // Makes the pin request from home's widget button be honoured, so a widget id gets bound.
        widgets.setRequestPinAppWidgetSupported(true);
        home.findViewById(R.id.btn_widget).performClick();
        int[] ids = manager.getAppWidgetIds(new ComponentName(host.app, BatteryWidgetProvider.class));
        // Exactly one widget bound; its id is the one every update below names.
        assertEquals(1, ids.length);

        for (int level : new int[] {42, 77}) {
            BatteryActivityTest.battery(host, level, 0, 300);
            // The launcher's periodic update for the pinned widget.
            host.app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(host.app, BatteryWidgetProvider.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            host.settle();
            // getViewFor renders the widget's current RemoteViews, so it shows the last update the
            // provider pushed.
            assertEquals(level + "%", ((TextView) widgets.getViewFor(ids[0]).findViewById(R.id.tv_battery_level)).getText().toString());
        }
    }
}
