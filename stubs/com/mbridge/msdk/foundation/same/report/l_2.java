// Stand-in for Mintegral's internal report record (com.mbridge.msdk.foundation.same.report.l) and its builder; nothing is reported.
package com.mbridge.msdk.foundation.same.report;

public class l_2 {
    public static class b_2 {
        public b_2(String key) {
        }

        public l_2 a() {
            return new l_2();
        }
    }
}
