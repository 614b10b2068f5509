/*
 * Supplies configuration, version data and sessions, either for a context alone or tied to an ad
 * unit, view and activity, with a separate async variant; it also receives input events.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import futures.FutureResult;
import futures.Settings;

public interface AdSessionProvider {
    Settings getConfig();

    FutureResult getSession(Context context);

    FutureResult getSession(Context context, String adUnitId, View view, Activity activity);

    FutureResult getSessionAsync(Context context, String adUnitId, View view, Activity activity);

    int getVersionCode();

    String getVersion();

    void onInput(InputEvent event);
}
