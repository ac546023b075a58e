package com.google.android.gms.common;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The app's own platform helpers for API levels that need them: a foreground-service start (API
 * 26+), a widget pin request (API 26+) and receiver registrations for the app's own broadcasts
 * (API 33+, where a registration must say whether other apps may send to it).
 */
public final class a_2 {
    private a_2() {
    }

    public static void s(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void m(AppWidgetManager manager, ComponentName provider) {
        manager.requestPinAppWidget(provider, null, null);
    }

    public static void p(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void t(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void u(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
