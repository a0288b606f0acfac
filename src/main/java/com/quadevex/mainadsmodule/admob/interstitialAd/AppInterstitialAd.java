/*
 * Wraps one Google Mobile Ads interstitial: load() requests an ad asynchronously and stores it in
 * mInterstitialAd with isAdLoaded set, setCallback() attaches full-screen listeners to an ad
 * already held, and show() displays whatever is held. A listener reaches the ad either through the
 * three-argument load, which wires full-screen events as soon as the ad arrives, or through
 * setCallback, whose field the two-argument load also reads for load results. The held ad and flag
 * are cleared only from the SDK callbacks, never by show() itself.
 */
package com.quadevex.mainadsmodule.admob.interstitialAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AppInterstitialAd {
    private String TAG = "AppInterstitial";
    private InterstitialAd mInterstitialAd;
    /**
     * Read by the two-argument load and set only by setCallback; the three-argument load uses its
     * parameter and leaves this field untouched.
     */
    InterstitialCallback interstitialCallback;
    private boolean isAdLoaded = false;

    public void load(Context context, String interstitialId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // No full-screen callback is attached here, so unless setCallback runs after the ad
        // arrives, showing it reports nothing and leaves mInterstitialAd and isAdLoaded set.
        InterstitialAd.load(context, interstitialId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        AppInterstitialAd.this.mInterstitialAd = interstitialAd;
                        isAdLoaded = true;
                        if (interstitialCallback != null) {
                            interstitialCallback.onAdLoaded();
                        }
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                        isAdLoaded = false;
                        if (interstitialCallback != null) {
                            // A load failure is reported through the show-failure callback with
                            // the load error's message, so listeners get one failure path for both
                            // cases.
                            interstitialCallback.onAdFailedToShowFullScreenContent(loadAdError.getMessage());
                        }
                    }
                });
    }

    /**
     * The callback parameter shadows the field, so every event below goes to this argument, not to
     * whatever setCallback stored.
     */
    public void load(Context context, String interstitialId, InterstitialCallback interstitialCallback) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, interstitialId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        isAdLoaded = true;
                        if (interstitialCallback != null) {
                            interstitialCallback.onAdLoaded();
                        }
                        // Attached before the ad is handed out so show() triggers these events; a
                        // later setCallback replaces this callback entirely.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                        super.onAdClicked();
                                    }

                                    @Override public void onAdDismissedFullScreenContent() {
                                        mInterstitialAd = null;
                                        isAdLoaded = false;
                                        if (interstitialCallback != null) {
                                            interstitialCallback.onAdDismissedFullScreenContent();
                                        }
                                    }

                                    // Unlike dismissal, a failed show leaves mInterstitialAd and
                                    // isAdLoaded unchanged here, so show() would try the same ad
                                    // again.
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // Called when ad fails to show.
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        if (interstitialCallback != null) {
                                            interstitialCallback.onAdFailedToShowFullScreenContent(adError.getMessage());
                                        }
                                    }

                                    @Override public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        super.onAdImpression();
                                    }

                                    // Showing does not clear the flag in this path; it drops only
                                    // on dismissal.
                                    @Override public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        super.onAdShowedFullScreenContent();
                                        if (interstitialCallback != null) {
                                            interstitialCallback.onAdShowedFullScreenContent();
                                        }
                                    }
                                });
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                        isAdLoaded = false;
                        if (interstitialCallback != null) {
                            interstitialCallback.onAdFailedToShowFullScreenContent(loadAdError.getMessage());
                        }
                    }
                });
    }

    /**
     * True after a successful load. It turns false on dismissal, on a failed load, and on showing
     * or failing to show when setCallback wired the ad.
     */
    public boolean isAdLoaded() {
        return isAdLoaded;
    }

    /**
     * The field is stored even when no ad is held, so a two-argument load that finishes later
     * still reports onAdLoaded and load failure to it, but full-screen events need another
     * setCallback call after the ad arrives.
     */
    public void setCallback(InterstitialCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // This refers to the method parameter captured at call time, which equals the
                    // field until setCallback is called again.
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdFailedToShowFullScreenContent(adError.getMessage());
                    }
                    // Called when fullscreen content failed to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.");
                    // A failed show drops the ad entirely here, so a fresh load is needed before
                    // show() can display anything.
                    mInterstitialAd = null;
                    isAdLoaded = false;
                }

                @Override public void onAdClicked() {
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdClicked();
                    }
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.");
                }

                @Override public void onAdDismissedFullScreenContent() {
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdDismissedFullScreenContent();
                    }
                    // Called when ad is dismissed.
                    Log.i(TAG, "onAdDismissed");
                    Log.d("onAdDismissed", "Ad dismissed fullscreen content.");
                    mInterstitialAd = null;
                    isAdLoaded = false;
                }

                @Override public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdImpression();
                    }
                    Log.d(TAG, "Ad recorded an impression.");
                }

                @Override public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdShowedFullScreenContent();
                    }
                    // Cleared on showing rather than dismissal, so isAdLoaded() turns false while
                    // the ad is still on screen; mInterstitialAd stays set until dismissal or
                    // failure.
                    isAdLoaded = false;
                    Log.d(TAG, "Ad showed fullscreen content.");
                }
            });
        }
    }

    /**
     * Does nothing when no ad has loaded or activity is null; it clears neither the ad nor the
     * flag, leaving that to the full-screen callbacks.
     */
    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        //interstitial ad start
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        }
    }
}
