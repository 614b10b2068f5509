/*
 * Gives an ad activity a new LinearLayout as its whole content view, then lets a subclass fill it
 * in setupLayout. onActivityCreated is final, so that order holds for every subclass.
 */
package app.core;

import android.widget.LinearLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public abstract class AdActivityLayoutHandler implements AdActivityDelegate {
    public abstract void setupLayout(AdActivity adActivity, LinearLayout linearLayout);

    @Override
    public final void onActivityCreated(AdActivity adActivity) {
        LinearLayout linearLayout = new LinearLayout(adActivity);
        adActivity.setContentView(linearLayout);
        setupLayout(adActivity, linearLayout);
    }
}
