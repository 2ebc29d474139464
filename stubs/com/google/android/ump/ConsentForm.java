// Stand-in for the Google UMP consent form: a plain dialog whose answer obtains consent.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {
    private static final int NON_PERSONALIZED = 1;
    private static final int PERSONALIZED = 2;

    private final ConsentInformation consentInformation;

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    /** Either answer obtains consent of its type, then the listener is told of the dismissal, with no error. */
    public void show(Activity activity, final OnConsentFormDismissedListener listener) {
        // Shows a two-button dialog that cannot be cancelled, whereas the real form shows the
        // consent message configured for the app.
        new AlertDialog.Builder(activity).setTitle("Consent").setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> answer(PERSONALIZED, listener))
                .setNegativeButton("Do not consent", (dialog, which) -> answer(NON_PERSONALIZED, listener))
                .show();
    }

    private void answer(int consentType, OnConsentFormDismissedListener listener) {
        consentInformation.obtain(consentType);
        listener.onConsentFormDismissed(null);
    }
}
