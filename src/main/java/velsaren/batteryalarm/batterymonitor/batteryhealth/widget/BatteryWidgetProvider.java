/*
 * Reads the last battery broadcast, turns its level and scale into a percentage, and pushes the
 * same views to every widget id.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.RemoteViews;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.util.Locale;

/**
 * The home-screen battery widget (layout widget_battery). On each update it shows the current
 * level; ChargingAnimService refreshes the full widget while it runs.
 */
public class BatteryWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // The sticky battery broadcast carries the latest level; null receiver only reads it.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_battery);
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Computes level * 100 / scale with integer division: 45 of 50 gives "90%" and 2 of 3
            // gives "66%". A scale of 0 or less shows the raw level.
            views.setTextViewText(R.id.tv_battery_level, String.format(Locale.getDefault(), "%d%%", scale > 0 ? level * 100 / scale : level));
        }
        // The views are sent even when no broadcast was read; in that case the layout's own text
        // stays.
        manager.updateAppWidget(appWidgetIds, views);
    }
}
