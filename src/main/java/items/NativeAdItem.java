package items;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

/**
 * A slot for a native ad between tenses (free flavour only). It stays empty, and takes no space,
 * until an ad is loaded into it.
 */
public final class NativeAdItem extends ListItem {
    public NativeAd nativeAd;
}
