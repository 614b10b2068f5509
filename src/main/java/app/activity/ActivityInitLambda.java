/*
 * Builds one of four values on invoke(), chosen by kind. It can return a
 * SavedStateViewModelFactory built from the activity, its application and its intent extras, or
 * call reportFullyDrawn. It can also return a d.q_2 that wraps a kind-1 instance, or a d.a0_2
 * that, on API 33 and above, is handed to the activity on the main thread.
 */
package app.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateViewModelFactory;

import app.dispatch.DispatchTask;

public final class ActivityInitLambda extends fb.j implements eb.a_2 {
    // Selects which value invoke() produces.
    public final int kind;
    public final d.o_2 activity;

    public ActivityInitLambda(d.o_2 activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override // eb.a_2
    public final Object invoke() {
        ra.l_2 unit = ra.l_2.a;
        switch (this.kind) {
            case 0:
                d.o_2 hostActivity = this.activity;
                // A null intent passes null extras instead of throwing.
                return new SavedStateViewModelFactory(hostActivity.getApplication(), hostActivity, hostActivity.getIntent() != null ? hostActivity.getIntent().getExtras() : null);
            case 1:
                this.activity.reportFullyDrawn();
                return unit;
            case 2:
                d.o_2 hostActivity2 = this.activity;
                // The nested instance uses kind 1, so invoking it later calls reportFullyDrawn on
                // this same activity.
                return new d.q_2(hostActivity2.f, new ActivityInitLambda(hostActivity2, 1));
            default:
                d.o_2 hostActivity3 = this.activity;
                d.a0_2 fullyDrawnFuture = new d.a0_2(new d.d_2(hostActivity3, 1));
                // Below API 33 the d.a0_2 is returned without being handed to the activity.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (fb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
                        hostActivity3.a_3.a(new d.h_2(fullyDrawnFuture, hostActivity3));
                    } else {
                        // Off the main thread the hand-off is posted to the main looper as
                        // DispatchTask kind 9 rather than done inline.
                        new Handler(Looper.getMainLooper()).post(new DispatchTask(hostActivity3, 9, fullyDrawnFuture));
                    }
                }
                return fullyDrawnFuture;
        }
    }
}
