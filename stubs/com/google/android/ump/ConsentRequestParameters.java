// Stand-in for the Google UMP consent request parameters: the debug settings a request carries.
package com.google.android.ump;

public class ConsentRequestParameters {
    /** Null when the request names no debug settings. */
    final ConsentDebugSettings debugSettings;

    ConsentRequestParameters(ConsentDebugSettings debugSettings) {
        this.debugSettings = debugSettings;
    }

    public static class Builder {
        private ConsentDebugSettings debugSettings;

        /** The under-age tag changes nothing here. */
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            // The tag is ignored, whereas the real SDK sends it with the consent request.
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            debugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(debugSettings);
        }
    }
}
