// Stand-in for the Google UMP consent SDK entry point: the consent information and its form.
package com.google.android.ump;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class UserMessagingPlatform {
    private static final int INVALID_OPERATION = 3;
    private static final long NETWORK_DELAY_MS = 100;

    private static ConsentInformation consentInformation;

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    /** The process's one consent information. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null)
            consentInformation = new ConsentInformation();
        return consentInformation;
    }

    /** Posts the form when one is available, else a load failure. */
    public static void loadConsentForm(Context context, final OnConsentFormLoadSuccessListener onSuccess,
            final OnConsentFormLoadFailureListener onFailure) {
        final ConsentInformation info = getConsentInformation(context);
        // The UMP SDK fetches the form over the network; here the result rests only on
        // isConsentFormAvailable, delivered after the fixed NETWORK_DELAY_MS.
        BA.post(() -> {
            if (info.isConsentFormAvailable())
                onSuccess.onConsentFormLoadSuccess(new ConsentForm(info));
            else
                onFailure.onConsentFormLoadFailure(new FormError(INVALID_OPERATION, "No consent form is available"));
        }, NETWORK_DELAY_MS);
    }
}
