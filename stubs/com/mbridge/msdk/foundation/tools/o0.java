// Stand-in for Mintegral's internal logger (com.mbridge.msdk.foundation.tools.o0); it logs nothing.
package com.mbridge.msdk.foundation.tools;

public class o0 {
    public static void a(String tag, String message) {
    }

    public static void b(String tag, String message) {
    }
}
