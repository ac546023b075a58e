/*
 * Stateless static helpers with no shared fields, so they can be called in any order. Two map
 * small integer codes to constant names. The rest build text from exceptions, string resources or
 * class names and pass it on to o0, c.D or a component, put values into maps or layout rules, or
 * read a config flag.
 */
package com.mbridge.msdk.dycreator.baseview;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.control.activity.InAppActivity;
import com.bumptech.glide.c;
import com.mbridge.msdk.foundation.same.report.l_2;
import com.mbridge.msdk.foundation.tools.o0;

import config.RemoteConfig;

import java.util.HashMap;

public abstract class a_2 {
    /**
     * Only codes 1 to 10 have names; any other value, including 0 or a negative, returns the
     * four-letter string "null", not a null reference.
     */
    public static String tokenTypeName(int token) {
        switch (token) {
            case 1: return "BEGIN_ARRAY";
            case 2: return "END_ARRAY";
            case 3: return "BEGIN_OBJECT";
            case 4: return "END_OBJECT";
            case 5: return "NAME";
            case 6: return "STRING";
            case 7: return "NUMBER";
            case 8: return "BOOLEAN";
            case 9: return "NULL";
            case 10: return "END_DOCUMENT";
            default: return "null";
        }
    }

    /**
     * For example, 3 gives "DROP_LATEST" and 4 falls through to the string "null".
     */
    public static String bufferOverflowName(int policy) {
        if (policy == 1) return "SUSPEND";
        if (policy == 2) return "DROP_OLDEST";
        if (policy != 3) return "null";
        return "DROP_LATEST";
    }

    public static l_2 createReport(String key) {
        return new l_2.b_2(key).a();
    }

    public static void appendAndLog(Exception exception, StringBuilder message, String tag) {
        // If getMessage returns null, StringBuilder.append adds the text "null"; the caller's
        // builder is changed in place.
        message.append(exception.getMessage());
        o0.b(tag, message.toString());
    }

    public static void setTextColor(AppCompatActivity activity, int colorRes, TextView textView) {
        textView.setTextColor(activity.getResources().getColor(colorRes));
    }

    // Any non-null value is treated as a failed cast.
    public static void assertNull(Object value) {
        if (value != null) throw new ClassCastException();
    }

    /**
     * Both ints are autoboxed to Integer; if the two keys are equal, the second value replaces the
     * first.
     */
    public static void putIntPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static String joinWithChar(char suffix, String first, String second) {
        // The character goes last: ('!', "a", "b") gives "ab!".
        return first + second + suffix;
    }

    public static boolean n(String prefix, String suffix, RemoteConfig remoteConfig) {
        // The flag key is the two strings joined with nothing between them.
        return remoteConfig.getBoolean(prefix + suffix);
    }

    public static String c(InAppActivity activity, int stringRes, StringBuilder builder, String suffix, String other) {
        builder.append(activity.getString(stringRes));
        builder.append(suffix);
        // The builder now holds the resource text followed by the suffix.
        return c.D(builder.toString(), other);
    }

    // The anchor view id is the hash code of the name's substring.
    public static void addRuleWithHash(String name, int start, RelativeLayout.LayoutParams layoutParams, int verb) {
        layoutParams.addRule(verb, name.substring(start).hashCode());
    }

    public static String classNameWith(Number number, String suffix) {
        // For example, the Integer 5 with suffix "x" gives "java.lang.Integerx".
        return number.getClass().getName().concat(suffix);
    }

    public static void logWithPrefix(String prefix, String tag, Throwable throwable) {
        o0.b(tag, prefix + throwable);
    }

    public static void appendAndLogThrowable(Throwable throwable, StringBuilder message, String tag) {
        message.append(throwable.getMessage());
        o0.a(tag, message.toString());
    }

    public static StringBuilder logAndCreateBuilder(Throwable throwable, com.mbridge.msdk.video.bt.component.a_2 component, Object target, String initial) {
        // The new builder is unrelated to the target; it only starts with the initial text.
        component.a(target, throwable.getMessage());
        return new StringBuilder(initial);
    }
}
