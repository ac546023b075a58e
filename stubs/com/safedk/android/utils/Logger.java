// Stand-in for SafeDK's Logger: it logs nothing.
package com.safedk.android.utils;

public class Logger {
    public static void d(String message) {
    }
}
