package app.ui;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.internal.consent_sdk.k7_2;
import com.google.android.gms.internal.consent_sdk.z2_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.itipton.englishverbs.pro.R;

import java.util.Queue;
import java.util.concurrent.Executor;

import app.util.AppHelper;
import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.VerbContentProvider;
import verbs.itipton.com.verbconjugationsandroid.fragments.IndexFragment;

/**
 * One class fills several callback roles. onComplete() creates fresh instances to act as the
 * success and failure listeners.
 */
public class IndexConsentCallbacks implements OnCompleteListener, f7.b_2, f.b_2 {
  public final IndexActivity activity;

  public IndexConsentCallbacks(IndexActivity activity) {
    super();
    this.activity = activity;
  }

  public void a(e5.b_2 error) {
    Log.i("VERBS", "Consent info update failed: " + error.a);
    // A failed update still calls onAdsConsentReady(), so startup goes on without updated consent
    // info.
    this.activity.onAdsConsentReady();
  }

  @Override
  public void c(com.google.android.gms.internal.consent_sdk.k_2 consentInfo) {
    this.activity.consentForm = consentInfo;
    z2_2 consentInformation = j4.a_2.m(this.activity);
    boolean updateRequested;
    // Reads the flag under consentInformation.d, the same lock onComplete() holds while setting
    // it.
    synchronized (consentInformation.d) {
      updateRequested = consentInformation.f;
    }
    // The stored consent status is only read once an update has been requested.
    if ((updateRequested ? consentInformation.a.b.getInt("consent_status", 0) : 0) == 2) {
      this.activity.showConsentForm();
    }
  }

  @Override
  public void g(Object value) {
    f.a_2 result = (f.a_2) value;
    Intent data = result.b;
    // "changed" takes precedence, and "personalised_ads" is checked only when it is absent or
    // false.
    if (data != null && data.getBooleanExtra("changed", false)) {
      // The selected-verb extras are removed before showIndexFragment() runs.
      this.activity.getIntent().removeExtra("selectedVerbId");
      this.activity.getIntent().removeExtra("selectedVerbPosition");
      this.activity.getIntent().removeExtra("selectedVerbLanguage");
      this.activity.getIntent().removeExtra("selectedVerbLocalised");
      this.activity.showIndexFragment();
      // Notifying all three URIs makes their observers reload.
      this.activity.getContentResolver().notifyChange(VerbContentProvider.verbsUri, null);
      this.activity.getContentResolver().notifyChange(VerbContentProvider.favouritesUri, null);
      this.activity.getContentResolver().notifyChange(VerbContentProvider.historyUri, null);
      IndexFragment indexFragment = (IndexFragment) this.activity.o().A(R.id.list);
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
    // No consent request is made for the Pro app or when WebView isn't available.
    if (AppHelper.isProApp(activity) || !AppHelper.isWebViewAvailable()) {
      return;
    }
    b.vc_2 captor = new b.vc_2(13);
    z2_2 consentInformation = activity.consentInformation;
    IndexConsentCallbacks successListener = new IndexConsentCallbacks(activity);
    IndexConsentCallbacks failureListener = new IndexConsentCallbacks(activity);
    synchronized (consentInformation.d) {
      // The flag is set before the request is queued, so c() can read the stored status.
      consentInformation.f = true;
    }
    ((Queue) consentInformation.e.f.get()).add(System.currentTimeMillis());
    com.google.android.gms.internal.consent_sdk.c_2 requester = consentInformation.b;
    k7_2 request = new k7_2(requester, activity, captor, successListener, failureListener, 0);
    ((Executor) requester.c).execute(request);
  }
}
