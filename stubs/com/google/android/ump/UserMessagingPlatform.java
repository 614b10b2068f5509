// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): a
// plain stand-in, not the library. Consent is never required here, so there is never a form to
// load or show.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** No form is available: the failure listener hears so. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        failureListener.onConsentFormLoadFailure(new FormError(FormError.ErrorCode.INTERNAL_ERROR,
                "No available form can be built."));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
