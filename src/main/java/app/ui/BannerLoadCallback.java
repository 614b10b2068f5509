package app.ui;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import app.ui2.FavouritesFragment;
import app.ui2.VerbListFragment;
import verbs.itipton.com.verbconjugationsandroid.MoreAppsActivity;

/**
 * Banner load callback that records on its screen whether a banner is in place. Kind 11: the
 * more-apps screen (MoreAppsActivity.adRequested); kind 16: the favourites tab; any other kind:
 * the verb list tab (adLoaded). A failure resets the flag so a later visit can load again.
 */
public final class BannerLoadCallback implements AdLoadCallback<BannerAd> {
    public final int kind;
    public final Object target;

    public BannerLoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdLoaded(BannerAd ad) {
        setLoaded(true);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        setLoaded(false);
    }

    private void setLoaded(boolean loaded) {
        switch (kind) {
            case 11:
                ((MoreAppsActivity) target).adRequested = loaded;
                return;
            case 16:
                ((FavouritesFragment) target).adLoaded = loaded;
                return;
            default:
                ((VerbListFragment) target).adLoaded = loaded;
                return;
        }
    }
}
