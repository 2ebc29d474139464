// Stand-in for the Google UMP consent debug settings: the geography that a consent request names.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    /** 1 = EEA, 2 = not EEA. */
    final int debugGeography;

    ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    public static class Builder {
        private int debugGeography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int geography) {
            debugGeography = geography;
            return this;
        }

        /** The settings apply to this device whatever its id, so the id is not kept. */
        public Builder addTestDeviceHashedId(String hashedId) {
            // The id is dropped, whereas the real settings apply the debug geography only on
            // listed test devices.
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography);
        }
    }
}
