// Stand-in for the Google UMP consent information: consent is required, with a form, in the EEA until it is obtained.
package com.google.android.ump;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ConsentInformation {
    private static final int UNKNOWN = 0;
    private static final int NOT_REQUIRED = 1;
    private static final int REQUIRED = 2;
    private static final int OBTAINED = 3;
    private static final int EEA = 1;
    private static final int NOT_EEA = 2;
    private static final long NETWORK_DELAY_MS = 100;

    private int consentStatus = UNKNOWN;
    private int consentType = UNKNOWN;
    /** The device's geography: not EEA until a request's debug settings name another. */
    private int geography = NOT_EEA;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    ConsentInformation() {
    }

    public boolean isConsentFormAvailable() {
        return consentStatus == REQUIRED;
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    /** 0 = unknown, 1 = non-personalized, 2 = personalized. */
    public int getConsentType() {
        return consentType;
    }

    public void reset() {
        consentStatus = UNKNOWN;
        consentType = UNKNOWN;
    }

    /** Posts success; consent not yet obtained is then REQUIRED in the EEA, else NOT_REQUIRED. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        if (params.debugSettings != null)
            geography = params.debugSettings.debugGeography;
        // onFailure is never called, whereas the real update can fail and takes the geography from
        // the device's location unless debug settings name one.
        BA.post(() -> {
            if (consentStatus != OBTAINED)
                consentStatus = geography == EEA ? REQUIRED : NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        }, NETWORK_DELAY_MS);
    }

    /** The consent form's answer. */
    void obtain(int type) {
        consentStatus = OBTAINED;
        consentType = type;
    }
}
