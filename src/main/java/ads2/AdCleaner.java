/*
 * Clears an ad container and releases the native ad tied to one slot of the hosting activity. The
 * adType picks the slot: 1 is nativeAdTop, 2 is nativeAdBottom, and 3 to 5 are nativeAdSlot1 to
 * nativeAdSlot3. Any other value only empties the layout. The activity must be a BaseAdActivity
 * for a slot to be released. The slot fields are the ones NativeAdShower fills when it shows an
 * ad, so this runnable undoes that step. Both branches of the mode switch run the same steps.
 */
package ads2;

import android.app.Activity;
import android.widget.RelativeLayout;

import ads.BaseAdActivity;

public final class AdCleaner implements Runnable {
    /**
     * Read only by the switch in run, and neither branch differs from the other.
     */
    public final int mode;
    public final RelativeLayout layout;
    /**
     * Slot selector: 1 to 5 map to the five native ad fields of BaseAdActivity, and other values
     * release nothing.
     */
    public final int adType;
    public final Activity activity;

    public AdCleaner(RelativeLayout relativeLayout, int i5, Activity activity, int i6) {
        this.mode = i6;
        this.layout = relativeLayout;
        this.adType = i5;
        this.activity = activity;
    }

    /**
     * Changes views, so like any Android view work it has to run on the UI thread.
     */
    @Override
    public final void run() {
        Activity activity = this.activity;
        switch (this.mode) {
            case 0:
                try {
                    // Views are removed before the ad is destroyed, so the container no longer
                    // shows an ad that is about to be released.
                    this.layout.removeAllViews();
                    this.layout.requestLayout();
                    int i5 = this.adType;
                    if (i5 == 1) {
                        // Each slot has its own try, so a failed cast to BaseAdActivity or a
                        // failing destroy() is ignored and run still returns normally. The slot
                        // field keeps its reference after destroy(), so a later run for the same
                        // slot calls destroy() on that ad again.
                        try {
                            if (((BaseAdActivity) activity).nativeAdTop != null) {
                                ((BaseAdActivity) activity).nativeAdTop.destroy();
                            }
                        } catch (Exception e5) {
                        }
                    } else if (i5 == 2) {
                        try {
                            if (((BaseAdActivity) activity).nativeAdBottom != null) {
                                ((BaseAdActivity) activity).nativeAdBottom.destroy();
                            }
                        } catch (Exception e6) {
                        }
                    } else if (i5 == 3) {
                        try {
                            if (((BaseAdActivity) activity).nativeAdSlot1 != null) {
                                ((BaseAdActivity) activity).nativeAdSlot1.destroy();
                            }
                        } catch (Exception e7) {
                        }
                    } else if (i5 == 4) {
                        try {
                            if (((BaseAdActivity) activity).nativeAdSlot2 != null) {
                                ((BaseAdActivity) activity).nativeAdSlot2.destroy();
                            }
                        } catch (Exception e8) {
                        }
                    } else if (i5 == 5) {
                        try {
                            if (((BaseAdActivity) activity).nativeAdSlot3 != null) {
                                ((BaseAdActivity) activity).nativeAdSlot3.destroy();
                            }
                        } catch (Exception e9) {
                        }
                    }
                    return;
                } catch (Exception e10) {
                    return;
                }
            default:
                try {
                    this.layout.removeAllViews();
                    this.layout.requestLayout();
                    int i6 = this.adType;
                    if (i6 == 1) {
                        try {
                            if (((BaseAdActivity) activity).nativeAdTop != null) {
                                ((BaseAdActivity) activity).nativeAdTop.destroy();
                            }
                        } catch (Exception e11) {
                        }
                    } else if (i6 == 2) {
                        try {
                            if (((BaseAdActivity) activity).nativeAdBottom != null) {
                                ((BaseAdActivity) activity).nativeAdBottom.destroy();
                            }
                        } catch (Exception e12) {
                        }
                    } else if (i6 == 3) {
                        try {
                            if (((BaseAdActivity) activity).nativeAdSlot1 != null) {
                                ((BaseAdActivity) activity).nativeAdSlot1.destroy();
                            }
                        } catch (Exception e13) {
                        }
                    } else if (i6 == 4) {
                        try {
                            if (((BaseAdActivity) activity).nativeAdSlot2 != null) {
                                ((BaseAdActivity) activity).nativeAdSlot2.destroy();
                            }
                        } catch (Exception e14) {
                        }
                    } else if (i6 == 5) {
                        try {
                            if (((BaseAdActivity) activity).nativeAdSlot3 != null) {
                                ((BaseAdActivity) activity).nativeAdSlot3.destroy();
                            }
                        } catch (Exception e15) {
                        }
                    }
                    return;
                } catch (Exception e16) {
                    return;
                }
        }
    }
}
