/*
 * Routes local broadcasts to a HistoryFragment, which registers kind 0 for drawer events and kind
 * 1 for ad consent. Kind 0 hides the fragment's banner while the drawer reports open and shows it
 * again on close. Any other kind asks the fragment to load ads.
 */
package app.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class DrawerEventReceiver extends BroadcastReceiver {
    public final int kind;
    public final HistoryFragment fragment;

    public DrawerEventReceiver(HistoryFragment historyFragment, int kind) {
        this.kind = kind;
        this.fragment = historyFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                // No banner exists when ads were off as the view was built, so there is nothing to
                // toggle.
                if (fragment.adView != null) {
                    // An intent without the open extra counts as open, so the banner is hidden.
                    if (intent.getBooleanExtra("open", true)) {
                        fragment.adView.setVisibility(View.GONE);
                        return;
                    } else {
                        fragment.adView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                return;
            default:
                // Ads load only while the fragment is resumed. Otherwise the broadcast is
                // ignored.
                if (fragment.isResumed()) {
                    fragment.loadAds();
                    return;
                }
                return;
        }
    }
}
