/*
 * Holds one Facebook Audience Network interstitial and reloads it on demand: load() destroys any
 * previous ad, creates a new one for the stored placement id and starts loading, attaching the
 * listener built by setCallback if one exists. setCallback only builds that listener and needs an
 * ad object to exist, so it affects only the next load() after it. The activity-start hook decides
 * between loading and showing by the started activity's class name.
 */
package com.quadevex.mainadsmodule.admob.interstitialAd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Drives itself from activity starts: registered for activity callbacks and with ProcessLifecycleOwner at
 * construction, it loads when the entry activity starts and shows on later starts.
 */
public class AppSplashFANInterstitialAd implements LifecycleObserver, Application.ActivityLifecycleCallbacks{

    private String TAG = "AppFANInterstitial";
    private String SplashInterstitialId;
    private Application myApplication;
    private InterstitialAd interstitialAd;
    /**
     * Null until setCallback runs after a load; read only by load(), so replacing it does not
     * affect an ad already loading.
     */
    InterstitialAdListener interstitialAdListener;

    public AppSplashFANInterstitialAd(Application application, String interstitialId){
        SplashInterstitialId = interstitialId;
        myApplication = application;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void load(Context context){
        if (interstitialAd != null){
            // Releases the previous ad before the reference is overwritten by the new one.
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(context, SplashInterstitialId);
        InterstitialAdListener listener = interstitialAdListener;
        if (listener!=null){
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(listener)
                    .build());
        }else{
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().build());
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Starting the entry activity begins a fresh load; it does not return, so it falls through
        // to the loaded check on the ad object load() just created.
        if(activity.getClass().getName().equals("com.translate.all.speech.text.language.translator.activities.EntryActivity")){
            load(activity);
        }else if(activity.getClass().getName().equals("com.translate.all.speech.text.language.translator.activities.MainActivity")){
            // For the main activity this runs only once interstitialAd has finished loading.
            if(interstitialAd!=null && interstitialAd.isAdLoaded()){
                show(activity);
            }
            return;
        }
        // Any other activity shows the held ad whenever the SDK reports it loaded; nothing in this
        // class clears interstitialAd after a show.
        if (interstitialAd!=null && interstitialAd.isAdLoaded()) {
            show(activity);
        }
    }

    /**
     * The remaining lifecycle hooks are empty; the interface requires them.
     */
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
     * Builds the listener only when an ad object exists, so calling it before the first load()
     * does nothing; the listener's onAdLoaded shows the ad at once, so the next load() displays it
     * as soon as it arrives.
     */
    public void setCallback() {
        if (interstitialAd != null){
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Log.e(TAG, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e(TAG, "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                    // Show the ad
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d(TAG, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(TAG, "Interstitial ad impression logged!");
                }
            };
        }
    }

    /**
     * The activity only gates the call; the FAN show() takes no activity argument.
     */
    public void show(Activity activity){
        if (activity==null){
            return;
        }
        if (interstitialAd!=null){
            interstitialAd.show();
        }
    }
}
