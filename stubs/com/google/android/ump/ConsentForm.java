// Stand-in for the User Messaging Platform's ConsentForm: a plain stand-in, not the library. The
// stand-in never builds a form; this is the type the app holds and shows.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
