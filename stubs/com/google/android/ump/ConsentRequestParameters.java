// Stand-in for Google UMP's ConsentRequestParameters and its Builder.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        /**
         * Unlike UMP's, built parameters keep no set values.
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
