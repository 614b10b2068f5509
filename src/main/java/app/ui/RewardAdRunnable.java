/*
 * Runs one of three steps of the rewarded-ad flow on IndexActivity, chosen by action. Action 0
 * closes any loading dialog and then shows the rewarded ad, and 1 reports a failed load. Any other
 * value grants the reward: it saves an end timestamp, refreshes the list and shows a Toast.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.itipton.englishverbs.pro.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.config.RemoteConfig;
import app.util.AppHelper;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;
import verbs.itipton.com.verbconjugationsandroid.fragments.IndexFragment;

public class RewardAdRunnable implements Runnable {
  public final int action;
  public final IndexActivity activity;

  public RewardAdRunnable(IndexActivity activity, int action) {
    super();
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void run() {
    switch (this.action) {
      case 0:
        if (this.activity.loadingDialog != null) {
          this.activity.loadingDialog.dismiss();
          this.activity.loadingDialog = null;
        }
        this.activity.showRewardedAd();
        return;

      case 1:
        // The failure dialog appears only while rewardLoadingCallback is still set. It is cleared
        // first, so a second run with action 1, or a run after IndexDialogClickListener action 0,
        // shows nothing.
        if (this.activity.rewardLoadingCallback != null) {
          this.activity.rewardLoadingCallback = null;
          if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
            this.activity.loadingDialog = null;
          }
          Context context = this.activity;
          new AlertDialog.Builder(context).setMessage(R.string.rewarded_failed_message).setPositiveButton(android.R.string.ok, null).show();
        }
        return;

      default:
        final long days = RemoteConfig.getInstance().getLong("reward_ad_days");
        Calendar calendar = new GregorianCalendar();
        // The end time is now plus reward_ad_days calendar days, stored as epoch milliseconds. For
        // example, 3 days from noon on the 10th gives noon on the 13th. intValue() keeps only the
        // low 32 bits of the long.
        calendar.add(Calendar.DAY_OF_YEAR, Long.valueOf(days).intValue());
        // Stored in the app's preferences file, where AppHelper.isAdEligible reads it.
        SharedPreferences sp = this.activity.getSharedPreferences(AppHelper.getPreferencesName(this.activity), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("reward_ad_finish_timestamp", calendar.getTimeInMillis());
        editor.apply();
        IndexFragment fragment = (IndexFragment) this.activity.getSupportFragmentManager().findFragmentById(R.id.list);
        if (fragment != null) {
          fragment.refreshList();
        }
        // days is passed as a Long format argument into the reward_success string.
        final String message = this.activity.getString(R.string.reward_success, days);
        Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
    }
  }
}
