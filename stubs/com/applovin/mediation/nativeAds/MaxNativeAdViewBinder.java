// Stand-in for AppLovin MAX's MaxNativeAdViewBinder and its Builder (the view ids a native ad binds to).
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    public static class Builder {
        /**
         * The layout id and every view id below are dropped here, whereas MAX's binder keeps them.
         */
        public Builder(int layoutResourceId) {
        }

        public Builder setTitleTextViewId(int id) { return this; }
        public Builder setBodyTextViewId(int id) { return this; }
        public Builder setAdvertiserTextViewId(int id) { return this; }
        public Builder setIconImageViewId(int id) { return this; }
        public Builder setMediaContentViewGroupId(int id) { return this; }
        public Builder setOptionsContentViewGroupId(int id) { return this; }
        public Builder setStarRatingContentViewGroupId(int id) { return this; }
        public Builder setCallToActionButtonId(int id) { return this; }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder();
        }
    }
}
