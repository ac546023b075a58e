/*
 * A Runnable that clears the manager's applovinInitStarted flag and then starts app-open init with
 * the stored delay.
 */
package com.vungle.ads.internal.presenter;

import ads2.AdOpenManager;

/**
 * Kind 1, posted when AppLovin init completes on the AdMob path (the package is the code's own
 * naming): the init flag is cleared, so app-open loading stops waiting, and app-open init runs.
 */
public final class b_2 implements Runnable {
    public final AdOpenManager manager;
    public final long delayMs;
    public final int kind;

    public b_2(AdOpenManager manager, long delayMs, int kind) {
        this.manager = manager;
        this.delayMs = delayMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Order matters: initAppOpen runs only after the flag drops, so it never sees the flag
        // still set.
        manager.applovinInitStarted = false;
        manager.initAppOpen(delayMs);
    }
}
