/*
 * One listener class serves every control of a flashcard session, and the action fixed at
 * construction picks the branch in onClick. Action 0 reveals the current card's answer, 1 and 2
 * call recordAnswer with false and true, 3 finishes the session and 4 asks to confirm exit. Action
 * 5 speaks the current answer, and any other value opens the store page for the paid package.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.flashcards.PracticeCard;
import app.support.TtsHelper;
import app.util.AppHelper;

import verbs.itipton.com.verbconjugationsandroid.FlashcardSessionActivity;

public class FlashcardClickListener implements View.OnClickListener {
  public final int action;
  public final FlashcardSessionActivity activity;

  public FlashcardClickListener(FlashcardSessionActivity activity, int action) {
    super();
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (this.action) {
      case 0:
        // The reveal needs three things: the answer still hidden, an index inside the card list,
        // and a session that has not finished. Once answerRevealed is set, further taps on the
        // same card do nothing while it stays true.
        if (!this.activity.answerRevealed && this.activity.cardIndex < this.activity.cards.size() && !this.activity.sessionFinished) {
          this.activity.answerRevealed = true;
          final PracticeCard card = (PracticeCard) this.activity.cards.get(this.activity.cardIndex);
          this.activity.mainLabel.setText(card.getAnswer());
          this.activity.pronounLabel.setVisibility(View.GONE);
          this.activity.translationLabel.setVisibility(View.GONE);
          this.activity.hintLabel.setVisibility(View.GONE);
          this.activity.speakButton.setVisibility(View.VISIBLE);
          this.activity.setAnswerButtonsEnabled(true);
        }
        return;

      case 1:
        this.activity.recordAnswer(false);
        return;

      case 2:
        this.activity.recordAnswer(true);
        return;

      case 3:
        this.activity.finishSession();
        return;

      case 4:
        this.activity.confirmExit();
        return;

      case 5:
        final TtsHelper helper = this.activity.ttsHelper;
        // No speech starts while isSpeakingRecently() is true, and nothing starts when the helper
        // is null. The index check keeps get() inside the list once cardIndex has moved past the
        // last card.
        if (helper != null && !helper.isSpeakingRecently() && this.activity.cardIndex < this.activity.cards.size()) {
          final PracticeCard card2 = (PracticeCard) this.activity.cards.get(this.activity.cardIndex);
          helper.speak(card2.getAnswer(), null);
        }
        return;

      default:
        this.activity.analytics.logEvent("practice_upgrade_tapped", new Bundle());
        final boolean amazon = AppHelper.isAmazonDevice(this.activity);
        final String storePackageName = AppHelper.getProPackageName(this.activity);
        String url = amazon ? "amzn://apps/android?p=".concat(storePackageName) : "market://details?id=".concat(storePackageName);
        final Uri uri = Uri.parse(url);
        AppHelper.startActivitySafely(this.activity, new Intent(Intent.ACTION_VIEW, uri));
    }
  }
}
