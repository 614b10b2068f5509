/*
 * Ad renderer contract extending ActionHandler: attach to a view, take events, load or refresh
 * from a request, and render into a view.
 */
package app.core;

import ads_mobile_sdk.fs0;
import ads_mobile_sdk.lp3;
import ads_mobile_sdk.pt0;

import android.view.View;

import async.Resumable;

import frames.SuspendFrame;

public interface AdRendererInterface extends ActionHandler {
    Object attach(View view, Resumable continuation);

    Object dispatch(pt0 event);

    Object loadAd(lp3 request);

    Object refresh(lp3 request);

    Object renderView(View view, fs0 options, SuspendFrame frame);
}
