/*
 * Async step that starts signal collection for one ad unit and ignores its input. The
 * SignalCollector is read from session.b.f each time apply runs, not at construction. Kind 0 calls
 * fetch and every other kind calls prefetch, both with the stored context, ad unit id, view and
 * activity.
 */
package app.core;

import ads_mobile_sdk.h7_2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import futures.AsyncTransform;

public final class AdLoadFunction implements AsyncTransform {

    public final int kind;
    public final h7_2 session;
    public final Context context;
    public final String adUnitId;
    public final View view;
    public final Activity activity;

    public AdLoadFunction(h7_2 session, Context context, String adUnitId, View view, Activity activity, int kind) {
        this.kind = kind;
        this.session = session;
        this.context = context;
        this.adUnitId = adUnitId;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        int i = this.kind;
        // The cast accepts null; a non-null input that is not a Void throws ClassCastException
        // here.
        Void input = (Void) obj;
        switch (i) {
            case 0:
                return ((SignalCollector) this.session.b.f.get()).fetch(this.context, this.adUnitId, this.view, this.activity);
            default:
                return ((SignalCollector) this.session.b.f.get()).prefetch(this.context, this.adUnitId, this.view, this.activity);
        }
    }
}
