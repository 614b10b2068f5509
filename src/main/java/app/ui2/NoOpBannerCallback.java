package app.ui2;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * Banner load callback of the conjugations and example-sentences screens. Loaded banners are
 * accepted and failures are ignored; neither changes any state.
 */
public final class NoOpBannerCallback implements AdLoadCallback<BannerAd> {
    @Override
    public void onAdLoaded(BannerAd ad) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
