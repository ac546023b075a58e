/*
 * Declares a single callback that receives one a_2 event.
 */
package com.applovin.impl.sdk.c;

/** Listener of SDK events. */
public interface b_2 {
    void a(a_2 event);
}
