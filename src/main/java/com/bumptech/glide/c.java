/*
 * Wraps one static SharedPreferences in short read and write helpers. Reads fall back to null, 0,
 * false or the given default when a key is absent, and each write commits its single value with
 * apply().
 */
package com.bumptech.glide;

import android.content.SharedPreferences;

import java.util.HashSet;

/** The app's preferences helper (opened in MyApplication from R.string.share_preference_name). */
public final class c {
    /**
     * Must be assigned before any helper runs, because every method dereferences it and would
     * throw NullPointerException while it is null.
     */
    public static SharedPreferences a;
    public static HashSet<String> b;

    private static final String KEY_AD_FREE = "is_ad_free";

    public static String C(String key) {
        return a.getString(key, null);
    }

    public static String D(String key, String defValue) {
        return a.getString(key, defValue);
    }

    public static int u(String key) {
        return a.getInt(key, 0);
    }

    public static int v(String key, int defValue) {
        return a.getInt(key, defValue);
    }

    public static long s(String key) {
        return a.getLong(key, 0L);
    }

    public static boolean p(String key) {
        return a.getBoolean(key, false);
    }

    public static boolean A(String key) {
        return a.getBoolean(key, false);
    }

    public static boolean G() {
        return a.getBoolean(KEY_AD_FREE, false);
    }

    public static void N(boolean adFree) {
        K(KEY_AD_FREE, adFree);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after the write already sees the new value.
     */
    public static void K(String key, boolean value) {
        a.edit().putBoolean(key, value).apply();
    }

    /**
     * The value comes before the key here, the reverse of K and P; O follows the same order.
     */
    public static void M(int value, String key) {
        a.edit().putInt(key, value).apply();
    }

    public static void O(long value, String key) {
        a.edit().putLong(key, value).apply();
    }

    public static void P(String key, String value) {
        a.edit().putString(key, value).apply();
    }
}
