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

/**
 * Posted work for a play button. Action 0 reports a playback error, and any other value shows the
 * done animation and then resets the button one second later.
 */
public final class ButtonAnimationRunnable implements Runnable {
    public final int action;
    public final SpeechProgressRelay holder;
    public final CircularProgressButton button;

    public ButtonAnimationRunnable(SpeechProgressRelay speechProgressHolder, CircularProgressButton actionItem, int i) {
        this.action = i;
        this.holder = speechProgressHolder;
        this.button = actionItem;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CircularProgressButton circularProgressButton = this.button;
                // Only a button still in PROGRESS is reset, but the error toast appears either
                // way.
                if (circularProgressButton.getState() == State.PROGRESS) {
                    circularProgressButton.revertAnimation();
                }
                // holder.target must be a ConjugationAdapter, or this cast throws.
                ConjugationAdapter conjugationAdapter = (ConjugationAdapter) this.holder.target;
                Toast.makeText(conjugationAdapter.activity, conjugationAdapter.activity.getString(R.string.audio_error_message), 1).show();
                return;
            default:
                ConjugationAdapter conjugationAdapter2 = (ConjugationAdapter) this.holder.target;
                int color = ContextCompat.getColor(conjugationAdapter2.getContext(), R.color.colorPrimary);
                Context context = conjugationAdapter2.activity;
                // The done icon is decoded once and shared through a static field by every button.
                if (ConjugationAdapter.emptyIcon == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_8888 keeps the icon's alpha channel.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    ConjugationAdapter.emptyIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_done_white_48dp, options);
                }
                Bitmap bitmap = ConjugationAdapter.emptyIcon;
                CircularProgressButton circularProgressButton2 = this.button;
                circularProgressButton2.doneLoadingAnimation(color, bitmap);
                // new Handler() binds to the current thread's Looper, so this must run on a thread
                // that has one.
                new Handler().postDelayed(new ButtonStateRunnable(circularProgressButton2, 1), 1000L);
                return;
        }
    }
}
