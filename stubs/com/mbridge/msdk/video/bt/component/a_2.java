// Stand-in for Mintegral's internal video bridge component (com.mbridge.msdk.video.bt.component.a); it reports nothing.
package com.mbridge.msdk.video.bt.component;

public class a_2 {
    public void a(Object target, String message) {
    }
}
