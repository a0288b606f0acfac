/*
 * Loads and shows one interstitial ad, chosen by name from ads configuration stored in shared
 * preferences. The configured key's format decides whether the AdMob wrapper or the FAN wrapper
 * handles it. The constructor resolves the repository and the ad's AdsDataItem once.
 * loadInterstitial then checks the global and per-ad enable flags and starts the load on the
 * chosen network. Both networks' listeners update the shared isLoaded flag and forward events to
 * the single InterstitialCallback. showAd and showInterstitial play whichever wrapper reports a
 * loaded ad, trying AdMob first.
 */
package com.quadevex.mainadsmodule.intersititial_ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quadevex.mainadsmodule.AppInitializer;
import com.quadevex.mainadsmodule.admob.interstitialAd.AppInterstitialAd;
import com.quadevex.mainadsmodule.data.database.UtilsAds;
import com.quadevex.mainadsmodule.data.model.AdsDataItem;
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences;
import com.quadevex.mainadsmodule.data.repository.AdsRepository;
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository;
import com.quadevex.mainadsmodule.fan.InterstitialAd.AppFanInterstitialAd;
import com.quadevex.mainadsmodule.interfaces.InterstitialCallback;

abstract class JavaCopyMeInterstitialAd {

    IAdsRepository adsRepository;
    /**
     * Set true by either network's load callback. Cleared on dismissal, on failure, and after any
     * show call that reaches a loaded wrapper; showAd does nothing while it is false.
     */
    public boolean isLoaded = false;
    private InterstitialCallback interstitialCallback;
    private AppInterstitialAd appInterstitialAd;
    private AppFanInterstitialAd appFanInterstitialAd;
    private AdsDataItem adsModel;

    /**
     * Reads the stored ads data and resolves the named AdsDataItem once, and loadInterstitial and
     * both show methods work from this cached model. If reading or parsing throws, the exception
     * is only printed and adsRepository or adsModel stays null; loadInterstitial later reports
     * that as a failure, and showInterstitial returns early.
     */
    public JavaCopyMeInterstitialAd(Context context, String adName) {
        try {
            String adsData = new AdsSharedPreferences(context).loadAdsData();
            // An empty stored string stops here and leaves both adsRepository and adsModel null.
            if (adsData != null && adsData.isEmpty()) {
                if (interstitialCallback != null)
                    interstitialCallback.onInterstitialFailed();
                return;
            }
            adsRepository = new AdsRepository(adsData);
            adsModel = adsRepository.getDataByName(adName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each guard below reports onInterstitialFailed and returns. The guards cover a missing
     * repository, no resolved model, all ads disabled globally, or this ad disabled on its own.
     */
    public void loadInterstitial(@NonNull Context context, @NonNull String adName) {
        int flags = context.getApplicationInfo().flags;

        try
        {
            // The wrappers are created on the first call and reused by later loads.
            if (appInterstitialAd == null)
                appInterstitialAd = new AppInterstitialAd();
            if (appFanInterstitialAd == null)
                appFanInterstitialAd = new AppFanInterstitialAd();
            if (adsRepository == null) {
                if (interstitialCallback != null)
                    interstitialCallback.onInterstitialFailed();
                return;
            }

            if (adsModel == null) {
                if (interstitialCallback != null)
                    interstitialCallback.onInterstitialFailed();
                return;
            }

            if (!adsRepository.isAllAdsEnabled()) {
                if (interstitialCallback != null)
                    interstitialCallback.onInterstitialFailed();
                return;
            }

            if (adsModel != null && !adsModel.isEnable()) {
                if (interstitialCallback != null)
                    interstitialCallback.onInterstitialFailed();
                return;
            }
            // An empty key list throws into the catch below, which reports a failure.
            String id = adsModel.getKeys().get(0);
            // The AdMob id format is tested first. A key that matches neither network loads
            // nothing and reports a failure.
            if (UtilsAds.isAdmobId(id)) {
                // If the AdMob wrapper already holds an ad, the call returns without any callback,
                // so the caller hears nothing for this call.
                if (appInterstitialAd.isAdLoaded())
                    return;
                // When AppInitializer.isDebug is set, a fixed id replaces the configured key, so
                // debug builds never request the configured unit.
                String admobId = AppInitializer.isDebug ? "ca-app-pub-3940256099942544/1033173712" : id;
                // The anonymous listener turns the AdMob wrapper's events into
                // InterstitialCallback events and keeps isLoaded in step. Click, impression and
                // shown events are ignored.
                appInterstitialAd.load(context, admobId, new com.quadevex.mainadsmodule.admob.interstitialAd.InterstitialCallback() {
                    @Override
                    public void onAdLoaded() {

                        Log.v("MeInterstitialAd", "onAdLoaded");
                        isLoaded = true;
                        if (interstitialCallback != null)
                            interstitialCallback.onInterstitialLoaded();
                        Log.d("interstitialCallback", "onAdLoaded");
                    }

                    // A failure to show reaches the caller as onInterstitialFailed and clears
                    // isLoaded, so showAd will not try this ad again.
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull String error) {

                        isLoaded = false;
                        if (interstitialCallback != null)
                            interstitialCallback.onInterstitialFailed();
                        Log.d("interstitialCallback", "onAdFailedToShowFullScreenContent");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        isLoaded = false;

                        if (interstitialCallback != null)
                            interstitialCallback.onInterstitialDismissed();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdImpression() {

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }

                });
            } else if (UtilsAds.isFANId(id)) {

                // As with AdMob, an ad the FAN wrapper already holds ends the call without any
                // callback.
                if (appFanInterstitialAd.isLoaded())
                    return;
                // use for test ad
                String fanId = AppInitializer.isDebug ? "IMG_16_9_APP_INSTALL#" + id : id;
                // The listener is replaced on every FAN load that gets this far, so only the
                // latest load's listener receives events.
                appFanInterstitialAd.setListener(new AppFanInterstitialAd.Listener() {

                    @Override
                    public void onAdError(String error) {
                        isLoaded = false;
                        if (interstitialCallback != null)
                            interstitialCallback.onInterstitialFailed();
                        Log.d("MeInterstitialAd", "onAdError " + error);
                    }

                    @Override
                    public void onAdLoaded() {
                        isLoaded = true;
                        if (interstitialCallback != null)
                            interstitialCallback.onInterstitialLoaded();
                    }

                    @Override
                    public void onAdDismissed() {
                        isLoaded = false;
                        if (interstitialCallback != null)
                            interstitialCallback.onInterstitialDismissed();
                    }
                });
                appFanInterstitialAd.loadInterstitialAd(context, fanId);

            } else {
                // Reached when the key matches neither id format.
                if (interstitialCallback != null)
                    interstitialCallback.onInterstitialFailed();
            }
        } catch (Exception e) {
            // Exceptions thrown by the wrappers land here as well and are reported the same way as
            // the guards above.
            e.printStackTrace();
            if (interstitialCallback != null)
                interstitialCallback.onInterstitialFailed();

        }


    }

    /**
     * Set this before loadInterstitial; load results that arrive with no callback set are dropped.
     */
    public void setInterstitialCallback(InterstitialCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }

    /**
     * Shows only after a load callback has set isLoaded, and AdMob wins when both wrappers hold an
     * ad. onInterstitialShown is sent before the AdMob show, but no such event is sent for FAN. If
     * neither wrapper is loaded, the method returns and isLoaded stays true.
     */
    public void showAd(Activity activity) {
        if (isLoaded) {
            if (appInterstitialAd != null && appInterstitialAd.isAdLoaded()) {
                if (interstitialCallback != null)
                    interstitialCallback.onInterstitialShown();
                Log.d("MeInterstitialAd", "load show");
                appInterstitialAd.show(activity);

            } else {
                if (appFanInterstitialAd == null || !appFanInterstitialAd.isLoaded())
                    return;
                appFanInterstitialAd.showInterstitialAd(activity);
            }
            isLoaded = false;
        }
    }

    /**
     * The caller passes a running count, and the model's load number and show number decide what
     * happens. For example, with loadNumber 2 and number 4, a count of 2 starts loadInterstitial,
     * 4 tries to show, and 1, 3 or 5 do nothing. If the two numbers are equal, only the load
     * branch runs.
     */
    public void showInterstitial(Activity activity, String adName, int adContNumber) {
        if (activity == null) {
            return;
        }
        try {
            if (adsModel == null) {
                return;
            }

            if (adsModel.getLoadNumber() == adContNumber) {
                Log.d("MeInterstitialAd", "load" + adContNumber);
                loadInterstitial(activity, adName);
            } else if (adsModel.getNumber() == adContNumber) {
                // Unlike showAd, this branch skips the isLoaded check and asks each wrapper
                // directly.
                if (appInterstitialAd != null && appInterstitialAd.isAdLoaded()) {
                    if (interstitialCallback != null)
                        interstitialCallback.onInterstitialShown();
                    Log.d("MeInterstitialAd", "load show");
                    appInterstitialAd.show(activity);

                } else {
                    if (appFanInterstitialAd == null || !appFanInterstitialAd.isLoaded())
                        return;
                    appFanInterstitialAd.showInterstitialAd(activity);
                }
                isLoaded = false;
            }
        } catch (Exception e) {
            // Exceptions here are only printed; no failure callback is sent.
            e.printStackTrace();

        }

    }

    /**
     * Returns the model's show number, or -1 when no model was resolved.
     */
    public int showNumber() {
        if (adsModel != null)
            return adsModel.getNumber();
        return -1;
    }

}
