/*
 * Loads a native ad named in the stored ad configuration into a FrameLayout, using FAN or AdMob
 * depending on the first id of that entry, and can reload it on a countdown. loadAd reads the
 * configuration and stops early when ads are disabled or the entry is missing. Otherwise it calls
 * loadNewAd and, when the entry asks for renewal, builds a CountDownTimer whose finish loads the
 * next ad. The load listeners swap in the ad view, set isLoaded, report through the optional
 * CallBack and call play, which restarts the timer after each successful load.
 */
package com.quadevex.mainadsmodule.native_ad;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.quadevex.mainadsmodule.AppInitializer;
import com.quadevex.mainadsmodule.AppResources;
import com.quadevex.mainadsmodule.admob.nativeAd.AdmobNative;
import com.quadevex.mainadsmodule.data.database.UtilsAds;
import com.quadevex.mainadsmodule.data.model.AdsDataItem;
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences;
import com.quadevex.mainadsmodule.data.repository.AdsRepository;
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository;
import com.quadevex.mainadsmodule.fan.listener.AdsListener;
import com.quadevex.mainadsmodule.fan.nativeads.FanNativeAdLoader;
import com.quadevex.mainadsmodule.interfaces.CallBack;

import java.util.List;

/**
 * This abstract class extends the FrameLayout class and is designed to be the parent class of classes that handle native ads. It provides various methods for handling different native ad types and managing their loading, displaying, and refreshing.
 */

abstract class NativeParent extends FrameLayout {
    /**
     * Inflated in loadAd and added by loadAdmob while a request is pending, so loadAd has to run
     * before any load reaches loadAdmob.
     */
    View           placeholderView;
    private int        titleTextColor       = Color.BLACK;
    private int        bodyTextColor        = Color.DKGRAY;
    private int        placeholderTextColor = Color.DKGRAY;
    private int        buttonBackgroundColor = Color.BLUE;
    private int        buttonTextColor       = Color.DKGRAY;
    private CallBack   callBack;
    /**
     * Written by the load listeners: true after a load succeeds, false after one fails.
     */
    private boolean    isLoaded = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds; 300000 (5 minutes) until loadAd sets the configured duration, then overwritten
     * on each tick.
     */
    private int            remainingTime = 5 * 60 * 1000 ;
    public NativeParent(@NonNull Context context) {
        super(context);
    }

    public NativeParent(@NonNull Context context,
                        @Nullable AttributeSet attrs) {
        super(context,
              attrs);
    }

    public NativeParent(@NonNull Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context,
              attrs,
              defStyleAttr);
    }

    public NativeParent(@NonNull Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr,
                        int defStyleRes) {
        super(context,
              attrs,
              defStyleAttr,
              defStyleRes);
    }

    /**
     * Builds a fresh AdmobNative with the current colors and shows the placeholder in place of any
     * earlier ad before requesting adId. The trailing true is passed straight through to
     * AdmobNative.loadAd.
     */
    private void loadAdmob(String adId) {
        AdmobNative admobNativeAd = new AdmobNative(getContext());
        admobNativeAd.setTitleTextColor(titleTextColor);
        admobNativeAd.setBodyTextColor(bodyTextColor);
        admobNativeAd.setPlaceholderTextColor(placeholderTextColor);
        admobNativeAd.setButtonBackgroundColor(buttonBackgroundColor);
        admobNativeAd.setButtonTextColor(buttonTextColor);

        removeAllViews();
        addView(placeholderView);

        admobNativeAd.loadAd(adId,
                             new AdListener() {
                                 @Override
                                 public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                     isLoaded = false;
                                     // isLoaded is cleared before the context check, so the flag
                                     // changes even when the method returns early.
                                     if (getContext() == null)
                                         return;
                                     if (callBack != null) {
                                         callBack.onAdFailedToLoad(loadAdError.getMessage());
                                     }
                                 }

                                 @Override
                                 public void onAdLoaded() {
                                     super.onAdLoaded();
                                     isLoaded = true;
                                     if (getContext() == null)
                                         return;
                                     if (callBack != null) {
                                         callBack.onAdLoaded(admobNativeAd);
                                     }

                                     // Old views go at once, but the ad is added in a posted
                                     // Runnable, so it joins the hierarchy on a later pass of the
                                     // view's message queue.
                                     removeAllViews();
                                     post(new Runnable() {
                                         @Override
                                         public void run() {
                                             addView(admobNativeAd);
                                         }
                                     });

                                     // Restarts the renewal countdown at its full length, so the
                                     // next refresh counts from this load; it does nothing when no
                                     // timer was built.
                                     play();
                                 }
                             },
                             true);
    }

    /**
     * Builds the placeholder, reads the saved configuration and looks up adName; the owner
     * argument is not read in this method.
     */
    public void loadAd(String adName, LifecycleOwner owner) {
        placeholderView =
                LayoutInflater.from(getContext())
                              .inflate(AppResources.layout.placeholder_text,
                                       null,
                                       false);

        ((TextView) placeholderView.findViewById(AppResources.id.placeholderText)).setTextColor(placeholderTextColor);
        AdsSharedPreferences adsSharedPreferences = new AdsSharedPreferences(getContext());
        String adsData = adsSharedPreferences.loadAdsData();
        // Only a non-null empty string stops the load, and it does so silently with no callback; a
        // null string is passed on to AdsRepository.
        if (adsData != null && adsData.isEmpty()) {
            return;
        }

        IAdsRepository adsRepository = new AdsRepository(adsData);

        // When the configuration's global switch is off, the failure goes to the callback and
        // nothing loads.
        if (!adsRepository.isAllAdsEnabled()) {
            if (callBack != null) {
                callBack.onAdFailedToLoad("All ads are disabled");
            }
            return;
        }

        AdsDataItem adsDataItem = adsRepository.getDataByName(adName);
        if (adsDataItem == null) {
            if (callBack != null) {
                callBack.onAdFailedToLoad("ad data not found");
            }

            return;
        }else {

            Log.d("native_parent", adsDataItem.toString());
        }


        // The first countdown uses the stored duration if one is set; later rounds fall back to the default
        int duration =  adsRepository.getDefaultDuration();
        remainingTime = duration;
        // A stored value of 0 counts as unset. Example: default 60000 with stored 0 gives 60000
        // ms, while stored 30000 gives a first countdown of 30000 ms.
        if(adsSharedPreferences.load_durations() != 0){
            remainingTime =  adsSharedPreferences.load_durations();
        }

        // The first ad loads right away; the countdown only governs later refreshes.
        loadNewAd(adsDataItem);

        // An entry without renewal gets no new timer, so pause and play act only on a timer left
        // from an earlier call, if any.
        if(!adsDataItem.getIs_renew())
            return;

        // Cancels the timer from an earlier loadAd call before the field is replaced, so two
        // countdowns do not run side by side.
        pause();
        int finalDuration = duration;
        countDownTimer = new CountDownTimer(remainingTime,
                                            1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            remainingTime = (int) millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Loads the next ad without restarting this timer; the restart comes from play()
                // in the load listeners, so a failed or skipped load ends the refresh cycle.
                loadNewAd(adsDataItem);
                remainingTime = finalDuration;

                // The field already holds this timer from the outer assignment; this keeps pause
                // and play pointed at it.
                countDownTimer =  this;
            }
        }.start();


    }

    /**
     * Hides the view when the entry is disabled. Otherwise it shows the view and loads the entry's
     * first key, choosing FAN or AdMob through the UtilsAds id checks.
     */
    private void loadNewAd(AdsDataItem adsDataItem) {

        Log.d("native_parent", "loadNewAd");

        int flags = getContext().getApplicationInfo().flags;

        List<String> adsIdList = adsDataItem.getKeys();


        if (!adsDataItem.isEnable()) {
            setVisibility(GONE);
            if (callBack != null) {
                callBack.onAdFailedToLoad("ad data not found");
            }
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // Only the first key is tried, and an empty list becomes an empty id; an id that matches
        // neither check loads nothing and reports nothing.
        String adId = adsIdList.isEmpty() ? "" : adsIdList.get(0);
        if (UtilsAds.isFANId(adId)) {
            if (AppInitializer.isDebug) {
                // In debug builds the FAN id gets the test-ad prefix "IMG_16_9_APP_INSTALL#"
                // before loading.
                adId = "IMG_16_9_APP_INSTALL#" + adId;
            }
            loadFAN(adId);
        } else if (UtilsAds.isAdmobId(adId)) {
            // Debug builds load a fixed AdMob unit id in place of the configured one.
            loadAdmob(AppInitializer.isDebug ? "ca-app-pub-3940256099942544/2247696110" : adId);
        }
    }

    /**
     * Unlike loadAdmob, this shows no placeholder and passes no placeholder color, so the current
     * content stays until the ad arrives.
     */
    private void loadFAN(String adId) {
        FanNativeAdLoader fanNativeAd = new FanNativeAdLoader();
        fanNativeAd.setBodyTextColor(bodyTextColor);
        fanNativeAd.setTitleTextColor(titleTextColor);
        fanNativeAd.setButtonBackgroundColor(buttonBackgroundColor);
        fanNativeAd.setButtonTextColor(buttonTextColor);


        fanNativeAd.setListener(new AdsListener() {
            @Override
            public void onLoad(String unit_id,
                               View adView) {
                // Here isLoaded is set before the context check, while onError checks the context
                // first and only then clears the flag.
                isLoaded = true;

                if (getContext() == null)
                    return;

                removeAllViews();


                if (callBack != null) {
                    callBack.onAdLoaded(adView);
                }

                NativeParent.this.post(new Runnable() {
                    @Override
                    public void run() {
                        addView(adView);
                    }
                });

                play();
            }

            @Override
            public void onError(String unit_id,
                                String error) {
                if (getContext() == null)
                    return;
                isLoaded = false;
                if (callBack != null) {
                    callBack.onAdFailedToLoad(error);
                }
            }
        });

        // The request starts only after the listener is set, so its result is always delivered to
        // that listener.
        fanNativeAd.loadAd(getContext(),
                           adId);
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Stops the refresh countdown; remainingTime keeps the value from the last tick.
     */
    public void pause() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * CountDownTimer.start() restarts from the full length given at construction, not from
     * remainingTime. The running countdown is cancelled first, as start() alone adds a second one.
     */
    public void play() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }


    /**
     * Set this before loadAd to receive its early failure messages; null turns all reports off.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
