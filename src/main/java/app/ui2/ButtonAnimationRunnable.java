package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.widget.Toast;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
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
                if (circularProgressButton.getState() == p3.b_2.PROGRESS) {
                    circularProgressButton.b();
                }
                // holder.target must be a ConjugationAdapter, or this cast throws.
                ConjugationAdapter conjugationAdapter = (ConjugationAdapter) this.holder.target;
                Toast.makeText(conjugationAdapter.context, conjugationAdapter.context.getString(R.string.audio_error_message), 1).show();
                return;
            default:
                ConjugationAdapter conjugationAdapter2 = (ConjugationAdapter) this.holder.target;
                int color = g0.b_2.a(conjugationAdapter2.getContext(), R.color.colorPrimary);
                Context context = conjugationAdapter2.context;
                // The done icon is decoded once and shared through a static field by every button.
                if (ConjugationAdapter.emptyIcon == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_8888 keeps the icon's alpha channel.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    ConjugationAdapter.emptyIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_done_white_48dp, options);
                }
                Bitmap bitmap = ConjugationAdapter.emptyIcon;
                fb.i_2.e(bitmap, "bitmap");
                CircularProgressButton circularProgressButton2 = this.button;
                p3.a_2 presenter = circularProgressButton2.o;
                presenter.getClass();
                CircularProgressButton progressButton = presenter.a;
                n3.e_2 doneDrawable = new n3.e_2(progressButton, color, bitmap);
                Rect rect = new Rect();
                progressButton.getDrawableBackground().getPadding(rect);
                // Insets the drawable inside the background padding. For example, padding top 8
                // and left 12 gives an inset of 4 on each side, so the bounds are (4, 8, width-4,
                // height-bottom).
                int abs = Math.abs(rect.top - rect.left);
                doneDrawable.setBounds(abs, rect.top, progressButton.getFinalWidth() - abs, progressButton.getFinalHeight() - rect.bottom);
                doneDrawable.setCallback(progressButton);
                // Must be set before the switch below, which starts the drawable through
                // progressButton.s.
                progressButton.s = doneDrawable;
                // While still in progress the done state is only queued; otherwise it starts the reveal
                switch (presenter.b.ordinal()) {
                    case 2:
                        presenter.b = p3.b_2.WAITING_DONE;
                        break;
                    case 5:
                        progressButton.i();
                        n3.e_2 completeDrawable = progressButton.s;
                        if (completeDrawable == null) {
                            fb.i_2.i("revealAnimatedDrawable");
                            throw null;
                        }
                        completeDrawable.start();
                        presenter.b = p3.b_2.DONE;
                        break;
                    case 9:
                        n3.e_2 revealDrawable = progressButton.s;
                        if (revealDrawable == null) {
                            fb.i_2.i("revealAnimatedDrawable");
                            throw null;
                        }
                        revealDrawable.start();
                        presenter.b = p3.b_2.DONE;
                        break;
                    default:
                        presenter.b = p3.b_2.DONE;
                        break;
                }
                // new Handler() binds to the current thread's Looper, so this must run on a thread
                // that has one.
                new Handler().postDelayed(new ButtonStateRunnable(circularProgressButton2, 1), 1000L);
                return;
        }
    }
}
