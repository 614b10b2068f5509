/*
 * Handles broadcasts for a FavouritesFragment, and mode, fixed at construction, picks the
 * behaviour. Mode 0 hides the fragment's banner when the "open" extra is true, which is also the
 * value used when the extra is absent, and shows it when the extra is false.
 */
package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class FavouritesPanelStateReceiver extends BroadcastReceiver {

    public final int mode;
    public final FavouritesFragment target;

    public FavouritesPanelStateReceiver(FavouritesFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                // A fragment without a banner ignores the broadcast in mode 0.
                if (target.adView != null) {
                    boolean isOpen = intent.getBooleanExtra("open", true);

                    if (isOpen) {
                        target.adView.setVisibility(View.GONE);
                    } else {
                        target.adView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                // Any mode other than 0 retries ads only while the fragment is resumed.
                if (target.isResumed()) {
                    target.loadAds();
                }
                break;
        }
    }
}
