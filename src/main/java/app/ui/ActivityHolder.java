package app.ui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

/**
 * Keeps one index activity, fixed at construction. It hears when the consent form is dismissed:
 * the form is loaded again (for the privacy options later) and ad setup goes on with the consent
 * now given, as after a form that cannot be shown.
 */
public final class ActivityHolder implements ConsentForm.OnConsentFormDismissedListener {
    public final IndexActivity activity;

    public ActivityHolder(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        activity.loadConsentForm();
        activity.onAdsConsentReady();
    }
}
