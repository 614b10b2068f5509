package app.ui2;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * Banner load callback of the history tab: adLoaded follows the outcome, so a failed load can be
 * tried again.
 */
public final class HistoryBannerCallback implements AdLoadCallback<BannerAd> {
    public final HistoryFragment fragment;

    public HistoryBannerCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(BannerAd ad) {
        fragment.adLoaded = true;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        fragment.adLoaded = false;
    }
}
