/*
 * Listens for dialog buttons on IndexActivity, and the action set at construction picks the
 * response. Action 0 abandons a pending rewarded-ad load, 1 and 2 show the rewarded-ad prompt, and
 * 3 and 5 open the store page. Action 4, or any other value, logs a declined upgrade and dismisses
 * the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import verbs.itipton.com.verbconjugationsandroid.IndexActivity;

public class IndexDialogClickListener implements DialogInterface.OnClickListener {
  public final int action;
  public final IndexActivity activity;

  public IndexDialogClickListener(IndexActivity activity, int action) {
    super();
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (this.action) {
      case 0:
        // removeCallbacksAndMessages(null) clears everything queued on the activity's handler.
        // Because rewardLoadingCallback is set to null, RewardAdRunnable action 1 will show no
        // failure dialog afterwards.
        this.activity.rewardLoadingCallback = null;
        this.activity.loadingDialog = null;
        this.activity.handler.removeCallbacksAndMessages(null);
        return;

      case 1:
      case 2:
        this.activity.showRewardedAdPrompt();
        return;

      case 3:
      case 5:
        this.activity.openStorePage();
        return;

      case 4:
      default:
          Bundle bundle = new Bundle();
          bundle.putString("option", "no");
          this.activity.analytics.logEvent("upgrade", bundle);
          dialog.dismiss();
          return;
    }
  }
}
