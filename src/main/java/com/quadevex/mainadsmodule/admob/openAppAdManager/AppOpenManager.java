/*
 * Loads one app-open ad and shows it, driven by the lifecycle of the app's activities. The
 * constructor registers the instance for activity callbacks and adds it as an observer of the
 * process lifecycle. onActivityStarted and onActivityResumed record the current activity, and
 * onActivityDestroyed clears it. When the entry screen starts, fetchAd loads an ad into appOpenAd.
 * When the main screen starts, showAdIfAvailable shows that ad and drops it once it is dismissed.
 * The ad unit id and the showing flag are static, so every instance shares them.
 */
package com.quadevex.mainadsmodule.admob.openAppAdManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppOpenManager";
    /**
     * Static and reassigned by each constructor call, so all instances load with the id from the
     * most recent construction.
     */
    private static String AD_UNIT_ID;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    private  Application myApplication;

    /**
     * Static and shared by all instances; it becomes true when the SDK reports the ad on screen
     * and false on dismissal, and showAdIfAvailable checks it.
     */
    private static boolean isShowingAds = false;

    public AppOpenManager(Application application, String adUnitId) {
        AD_UNIT_ID = adUnitId;
        this.myApplication = application;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


    }
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
    /**
     * Returns at once while an ad is held, so a loaded ad is never replaced. Otherwise it builds a
     * new callback and starts a load. A failure is only logged, and appOpenAd stays null. A second
     * call made before the first load answers starts another load, because appOpenAd is still null
     * at that point.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

         loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        // From here until dismissal, isAdAvailable returns true and fetchAd does
                        // nothing.
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("POENAD", "onAdFailedToLoad: "+loadAdError.getMessage());

                    }
                };
         AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
            loadCallback);
    }


    public boolean isAdAvailable() {
        return appOpenAd != null;
    }



    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears the reference whenever any activity is destroyed, whichever activity is being
        // tracked.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Set on both start and resume, so showAdIfAvailable shows on the most recently visible
        // activity.
        currentActivity = activity;

        // Load the ad on the entry screen and show it once the main screen starts
        if (activity.getClass().getName().equals("com.translate.all.speech.text.language.translator.activities.EntryActivity")) {
            fetchAd();
        } else if(activity.getClass().getName().equals("com.translate.all.speech.text.language.translator.activities.MainActivity")) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    /**
     * Shows only when nothing is showing and an ad is held. The ad is shown on currentActivity
     * rather than on the parameter. onActivityStarted sets currentActivity to that same activity
     * just before calling here.
     */
    public void showAdIfAvailable(Activity activity) {



        if (!isShowingAds && isAdAvailable()) {

                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Dropping the ad after dismissal means each loaded ad is shown once, and
                        // the next fetchAd loads a fresh one.
                        appOpenAd = null;
                        isShowingAds = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();

                        isShowingAds = true;
                    }
                };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);

        }
    }


}
