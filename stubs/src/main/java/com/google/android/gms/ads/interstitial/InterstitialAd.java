// Stand-in for the AdMob SDK's InterstitialAd (the SDK is not served here): a load answers through
// StandInAdNetwork; show() puts the placeholder on a full-screen dialog, once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAdNetwork;

public class InterstitialAd {
    private final StandInAdNetwork.FullScreenAd ad;

    InterstitialAd(String text) {
        ad = new StandInAdNetwork.FullScreenAd(text);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInAdNetwork.load(context, adUnitId, new StandInAdNetwork.Answer() {
            @Override
            public void onLoaded(String placeholderText) {
                callback.onAdLoaded(new InterstitialAd(placeholderText));
            }

            @Override
            public void onFailed(LoadAdError error) {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { ad.callback = callback; }
    public void show(Activity activity) { ad.show(activity); }
}
