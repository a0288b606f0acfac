// Stand-in for the AdMob SDK's AdLoader (the SDK is not served here): a native load goes through
// StandInAdNetwork and, while the network is up, delivers a placeholder NativeAd whose texts are built from
// the unit id; while it is down the AdListener gets the load error. Nothing is contacted or paid for.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        context = builder.context;
        adUnitId = builder.adUnitId;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        StandInAdNetwork.load(context, adUnitId, new StandInAdNetwork.Answer() {
            @Override
            public void onLoaded(String placeholderText) {
                if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(new PlaceholderNativeAd(placeholderText));
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onFailed(LoadAdError error) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The placeholder ad: headline built from the unit id, a fixed body and call to action, no icon. */
    private static final class PlaceholderNativeAd extends NativeAd {
        private final String headline;

        PlaceholderNativeAd(String headline) {
            this.headline = headline;
        }

        @Override public String getHeadline() { return headline; }
        @Override public String getBody() { return "Placeholder native ad"; }
        @Override public String getCallToAction() { return "Open"; }
        @Override public Image getIcon() { return null; }
        @Override public void destroy() {}
    }
}
