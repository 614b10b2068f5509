/*
 * One callback class is reused across several IndexActivity flows, and each instance holds only
 * the activity. A completed task starts a consent info update, and either the success or the
 * failure of that update ends in onAdsConsentReady. A loaded consent form is stored and shown
 * while consent is required. An activity result either rebuilds the verb index or reopens the
 * consent form. An earned reward posts RewardAdRunnable action 2 to the UI thread.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.itipton.englishverbs.pro.R;

import java.util.Queue;
import java.util.concurrent.Executor;

import app.util.AppHelper;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;
import verbs.itipton.com.verbconjugationsandroid.fragments.IndexFragment;

public class IndexConsentCallbacks implements OnCompleteListener, ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    ActivityResultCallback, OnUserEarnedRewardListener {
  public final IndexActivity activity;

  public IndexConsentCallbacks(IndexActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onConsentInfoUpdateFailure(FormError error) {
    // Failure is only logged, and the activity still gets onAdsConsentReady, just as it does on
    // success.
    Log.i("VERBS", "Consent info update failed: " + error.getMessage());
    this.activity.onAdsConsentReady();
  }

  @Override
  public void onConsentFormLoadSuccess(ConsentForm consentInfo) {
    // The form is stored on the activity whether or not it is shown here.
    this.activity.consentForm = consentInfo;
    ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this.activity);
    // The form is shown only while consent is still required.
    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
      this.activity.showConsentForm();
    }
  }

  @Override
  public void onActivityResult(Object value) {
    // The cast assumes this callback was registered for an ActivityResult contract; any other
    // result type throws ClassCastException.
    ActivityResult result = (ActivityResult) value;
    Intent data = result.getData();
    // When the "changed" extra is true, the selected-verb extras are dropped from the activity's
    // intent and the index is shown again. Observers of the verbs, favourites and history URIs are
    // notified, and the list fragment is refreshed if it exists. The early return means the
    // personalised_ads check never runs for such a result.
    if (data != null && data.getBooleanExtra("changed", false)) {
      this.activity.getIntent().removeExtra("selectedVerbId");
      this.activity.getIntent().removeExtra("selectedVerbPosition");
      this.activity.getIntent().removeExtra("selectedVerbLanguage");
      this.activity.getIntent().removeExtra("selectedVerbLocalised");
      this.activity.showIndexFragment();
      this.activity.getContentResolver().notifyChange(VerbContentProvider.CONTENT_URI_VERBS, null);
      this.activity.getContentResolver().notifyChange(VerbContentProvider.CONTENT_URI_FAVOURITES, null);
      this.activity.getContentResolver().notifyChange(VerbContentProvider.CONTENT_URI_HISTORY, null);
      IndexFragment indexFragment = (IndexFragment) this.activity.getSupportFragmentManager().findFragmentById(R.id.list);
      if (indexFragment != null) {
        indexFragment.refreshList();
      }
      return;
    }
    if (data != null && data.getBooleanExtra("personalised_ads", false)) {
      this.activity.showConsentForm();
    }
  }

  @Override
  public void onComplete(Task task) {
    final IndexActivity activity = this.activity;
    // The pro app, and devices where no WebView is available, skip the consent request entirely.
    if (AppHelper.isProApp(activity) || !AppHelper.isWebViewAvailable()) {
      return;
    }
    ConsentRequestParameters captor = new ConsentRequestParameters.Builder().build();
    // activity.consentInformation must already be set, or this call throws NullPointerException.
    // Two separate instances of this class, bound to the same activity, act as the success and the
    // failure listener.
    ConsentInformation consentInformation = activity.consentInformation;
    IndexConsentCallbacks successListener = new IndexConsentCallbacks(activity);
    IndexConsentCallbacks failureListener = new IndexConsentCallbacks(activity);
    consentInformation.requestConsentInfoUpdate(activity, captor, successListener, failureListener);
  }

  /**
   * Consent info is up to date: a form that is available is loaded (and shown while consent is
   * required), and ad setup goes on as far as consent allows.
   */
  @Override
  public void onConsentInfoUpdateSuccess() {
    if (this.activity.consentInformation.isConsentFormAvailable()) {
      this.activity.loadConsentForm();
    }
    // This call runs whether or not a form is available, right after loadConsentForm returns.
    this.activity.onAdsConsentReady();
  }

  /** The rewarded "no ads" ad was watched: grant the ad-free days on the UI thread. */
  @Override
  public void onUserEarnedReward(RewardItem reward) {
    // Action 2 reaches the default branch of RewardAdRunnable, and runOnUiThread keeps its
    // fragment refresh and Toast on the main thread.
    this.activity.runOnUiThread(new RewardAdRunnable(this.activity, 2));
  }
}
