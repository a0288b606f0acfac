/*
 * Keeps one Google Mobile Ads interstitial for startup: load() requests an ad for the stored id
 * and keeps it in mInterstitialAd, and show() displays and immediately forgets it, so each loaded
 * ad is shown at most once. Registered for activity callbacks at construction, the class loads
 * when the entry activity starts and tries to show on every activity start. setCallback attaches
 * full-screen listeners only to an ad already held, so it has to run after the load result arrives
 * and before the start that shows it.
 */
package com.quadevex.mainadsmodule.admob.interstitialAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AppSplashInterstitialAd implements LifecycleObserver, Application.ActivityLifecycleCallbacks{

    private String TAG = "AppInterstitial";
    private String SplashInterstitialId;
    private Application myApplication;
    /**
     * Null means nothing to show: set by a successful load, cleared by a failed load, by show(),
     * and by the failure and dismissal callbacks.
     */
    private InterstitialAd mInterstitialAd;

    public AppSplashInterstitialAd(Application application, String interstitialId){
        SplashInterstitialId = interstitialId;
        myApplication = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Each call starts a new request without touching the held ad; the last result to arrive wins.
     */
    public void load(Context context){
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous; the ad is stored only in the callback, so an immediate show()
        // after load() still sees the previous value.
        InterstitialAd.load(context, SplashInterstitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.toString());
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The entry activity's start begins a load, then falls through to show() below, which can
        // only display an ad kept from an earlier load.
        if(activity.getClass().getName().equals("com.translate.all.speech.text.language.translator.activities.EntryActivity")){
            load(activity);
        }else if(activity.getClass().getName().equals("com.translate.all.speech.text.language.translator.activities.MainActivity")){
            if(mInterstitialAd!=null){

            }
        }
        // Every start, including those of both named activities, reaches this call; the
        // main-activity check above has no effect on it.
        show(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * The callback is captured into a listener on the current ad only; with no ad held, the
     * argument is dropped and later ads get no listener.
     */
    public void setCallback(InterstitialCallback interstitialCallback) {
        if (mInterstitialAd != null){
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (interstitialCallback!=null){
                        interstitialCallback.onAdFailedToShowFullScreenContent(adError.getMessage());
                    }
                    // Called when fullscreen content failed to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.");
                    mInterstitialAd = null;
                }

                @Override
                public void onAdClicked() {
                    if (interstitialCallback!=null){
                        interstitialCallback.onAdClicked();
                    }
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (interstitialCallback!=null){
                        interstitialCallback.onAdDismissedFullScreenContent();
                    }
                    mInterstitialAd = null;
                }

                @Override
                public void onAdImpression() {
                    if (interstitialCallback!=null){
                        interstitialCallback.onAdImpression();
                    }
                    // Called when an impression is recorded for an ad.
                    Log.d(TAG, "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    if (interstitialCallback!=null){
                        interstitialCallback.onAdShowedFullScreenContent();
                    }
                    // mInterstitialAd is already cleared by show(), so the ad is shown only once.
                    Log.d(TAG, "Ad showed fullscreen content.");
                }
            });
        }
    }

    /**
     * The reference is dropped right after show(), so a second start before the next load finds
     * nothing to display.
     */
    public void show(Activity activity){
        if (activity==null){
            return;
        }
        if (mInterstitialAd!=null){
            mInterstitialAd.show(activity);
            mInterstitialAd = null;
        }
    }
}
