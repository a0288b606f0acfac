// Stand-in for the AdMob SDK's AppOpenAd (the SDK is not served here): a load answers through
// StandInAdNetwork; show() puts the placeholder on a full-screen dialog, once.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAdNetwork;

public class AppOpenAd {
    private final StandInAdNetwork.FullScreenAd ad;

    AppOpenAd(String text) {
        ad = new StandInAdNetwork.FullScreenAd(text);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    /**
     * The AdRequest is ignored in this stub, whereas the SDK sends its targeting and extras with
     * the ad request.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        StandInAdNetwork.load(context, adUnitId, new StandInAdNetwork.Answer() {
            @Override
            public void onLoaded(String placeholderText) {
                callback.onAdLoaded(new AppOpenAd(placeholderText));
            }

            @Override
            public void onFailed(LoadAdError error) {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { ad.callback = callback; }
    public FullScreenContentCallback getFullScreenContentCallback() { return ad.callback; }
    public void show(Activity activity) { ad.show(activity); }
}
