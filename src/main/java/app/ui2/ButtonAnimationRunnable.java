/*
 * Posted work that finishes the audio animation of a CircularProgressButton. Action 0 reports a
 * failure: it reverts a spinning button and shows a long error toast. Any other action plays the
 * done animation with a check bitmap and schedules ButtonStateRunnable to revert the button one
 * second later. The adapter is reached through relay.target in both paths.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.github.leandroborgesferreira.loadingbutton.presentation.State;
import com.itipton.englishverbs.pro.R;

public final class ButtonAnimationRunnable implements Runnable {
    public final int action;
    public final SpeechProgressRelay relay;
    public final CircularProgressButton button;

    public ButtonAnimationRunnable(SpeechProgressRelay relay, CircularProgressButton button, int action) {
        this.action = action;
        this.relay = relay;
        this.button = button;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // The revert runs only while the button is in PROGRESS, so a button that is
                // already reverted is not animated a second time.
                if (this.button.getState() == State.PROGRESS) {
                    this.button.revertAnimation();
                }
                // relay.target must be a ConjugationAdapter, or this cast throws.
                ConjugationAdapter conjugationAdapter = (ConjugationAdapter) this.relay.target;
                Toast.makeText(conjugationAdapter.activity, conjugationAdapter.activity.getString(R.string.audio_error_message), Toast.LENGTH_LONG).show();
                return;
            default:
                ConjugationAdapter adapter = (ConjugationAdapter) this.relay.target;
                int color = ContextCompat.getColor(adapter.getContext(), R.color.colorPrimary);
                Context context = adapter.activity;
                // The done bitmap is decoded once and cached in the static
                // ConjugationAdapter.doneIcon, and every later button shares it. ARGB_8888 keeps
                // the icon's alpha channel.
                if (ConjugationAdapter.doneIcon == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    ConjugationAdapter.doneIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_done_white_48dp, options);
                }
                Bitmap bitmap = ConjugationAdapter.doneIcon;
                this.button.doneLoadingAnimation(color, bitmap);
                // The no-argument Handler binds to the calling thread's Looper, so run() must
                // execute on a thread that has one. Action 1 makes ButtonStateRunnable call
                // revertAnimation after 1000 ms.
                new Handler().postDelayed(new ButtonStateRunnable(this.button, 1), 1000L);
                return;
        }
    }
}
