/*
 * Relays a broadcast to the owning fragment in one of two ways fixed at construction: mode 0
 * toggles the fragment's ad view from the intent's "open" extra, while any other mode reloads the
 * fragment's ads.
 */
package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class PanelStateReceiver extends BroadcastReceiver {

    public final int mode;

    public final VerbListFragment owner;

    public PanelStateReceiver(VerbListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                if (owner.adView != null) {
                    // A missing "open" extra counts as true, so the ad view is hidden; an explicit
                    // false shows it again.
                    if (intent.getBooleanExtra("open", true)) {
                        owner.adView.setVisibility(View.GONE);
                    } else {
                        owner.adView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                // Other modes reload ads only while the fragment is resumed; otherwise the
                // broadcast is ignored.
                if (owner.isResumed()) {
                    owner.loadAds();
                }
                break;
        }
    }

}
