// Stand-in for the User Messaging Platform's ConsentInformation: a plain stand-in, not the
// library. An update always succeeds and finds that consent is not required and that no form
// is available; the status is kept in memory.
package com.google.android.ump;

import android.app.Activity;
import android.util.Log;

public class ConsentInformation {
    private int consentStatus = ConsentStatus.UNKNOWN;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        synchronized (this) {
            consentStatus = ConsentStatus.NOT_REQUIRED;
        }
        Log.i("UserMessagingPlatform", "Consent is not required; no form is available.");
        successListener.onConsentInfoUpdateSuccess();
    }

    public synchronized int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public synchronized boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
