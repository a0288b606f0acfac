/*
 * Loads a native ad named in the stored ad configuration into a CardView, with colors taken from
 * XML attributes or setters, and refreshes it on a countdown when the entry asks for renewal.
 * loadAd requires a network connection, then reads the configuration and calls loadNewAd for the
 * first ad. For renewing entries it also builds a CountDownTimer whose finish loads the next ad
 * and starts the timer again. loadNewAd checks the connection once more and hands the first key to
 * a FAN or AdMob loader, whose listeners swap the placeholder for the ad view, set isLoaded and
 * report through the optional CallBack.
 */
package com.quadevex.mainadsmodule.native_ad;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quadevex.mainadsmodule.AppInitializer;
import com.quadevex.mainadsmodule.AppResources;
import com.quadevex.mainadsmodule.admob.nativeAd.AdmobNativeRegular;
import com.quadevex.mainadsmodule.data.database.UtilsAds;
import com.quadevex.mainadsmodule.data.model.AdsDataItem;
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences;
import com.quadevex.mainadsmodule.data.repository.AdsRepository;
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository;
import com.quadevex.mainadsmodule.fan.listener.AdsListener;
import com.quadevex.mainadsmodule.fan.nativeads.FanRegularNativeAdLoader;
import com.quadevex.mainadsmodule.interfaces.CallBack;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * This is an abstract class that serves as the base class for regular native ad views.
 * It implements a number of common methods and attributes such as setting text colors,
 * loading ads, and more.
 */
abstract class NativeRegularParent extends CardView {
    /**
     * Inflated in loadAd and added by both loaders while a request is pending, so loadAd has to
     * run before any load.
     */
    View placeholderText;
    /**
     * These field defaults apply only when no AttributeSet is given; with one, init replaces all
     * five colors with the XML value or a framework color.
     */
    private int      titleTextColor       = Color.BLACK;
    private int      bodyTextColor        = Color.DKGRAY;
    private int      placeholderTextColor = Color.DKGRAY;
    private int      buttonBackgroundColor = Color.BLUE;
    private int      buttonTextColor       = Color.WHITE;
    /**
     * Milliseconds; 300000 (5 minutes) until loadAd sets the configured duration, then overwritten
     * on each tick.
     */
    private int            remainingTime = 5 * 60 * 1000 ;

    private boolean isLoaded = false;
    private CallBack callBack;
    private CountDownTimer countDownTimer;

    /**
     * Passes a null AttributeSet, so init leaves the field defaults in place.
     */
    public NativeRegularParent(@NonNull Context context) {
        super(context,
              null);
        init(context,
             null);
    }

    public NativeRegularParent(@NonNull Context context,
                               @Nullable AttributeSet attrs) {
        super(context,
              attrs);
        init(context,
             attrs);
    }

    public NativeRegularParent(@NonNull Context context,
                               @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context,
              attrs,
              defStyleAttr);
        init(context,
             attrs);
    }

    /**
     * With attributes present, every color is read from the NativeAd styleable, and any attribute
     * that is absent falls back to the framework color named beside it.
     */
    private void init(Context context,
                      @Nullable AttributeSet attrs) {

        //Loading the values from xml. Set a default value in case Attribute doesn't exists
        if (attrs != null) {
            // Both style arguments are 0 here, so the defStyleAttr given to the three-argument
            // constructor does not affect these colors.
            TypedArray a = context.getTheme()
                                  .obtainStyledAttributes(attrs,
                                                          AppResources.styleable.NativeAd,
                                                          0,
                                                          0);
            try {
                titleTextColor = a.getColor(AppResources.styleable.NativeAd_titleTextColor,
                                            ContextCompat.getColor(context,
                                                         android.R.color.black));
                bodyTextColor =
                        a.getColor(AppResources.styleable.NativeAd_bodyTextColor,
                                   ContextCompat.getColor(context,
                                                android.R.color.darker_gray));
                placeholderTextColor =
                        a.getColor(AppResources.styleable.NativeAd_placeholderTextColor,
                                   ContextCompat.getColor(context,
                                                android.R.color.darker_gray));
                buttonBackgroundColor =
                        a.getColor(AppResources.styleable.NativeAd_buttonBackgroundColor,
                                   ContextCompat.getColor(context,
                                                android.R.color.holo_blue_light));
                buttonTextColor = a.getColor(AppResources.styleable.NativeAd_buttonTextColor,
                                             ContextCompat.getColor(context,
                                                          android.R.color.white));
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                a.recycle();
            }
        }
    }

    /**
     * Builds a fresh AdmobNativeRegular with the current colors and shows the placeholder before
     * requesting adId. The trailing true is passed straight through to AdmobNativeRegular.loadAd.
     */
    private void loadAdmob(String adId) {
        AdmobNativeRegular admobNativeAd = new AdmobNativeRegular(getContext());
        admobNativeAd.setTitleTextColor(titleTextColor);
        admobNativeAd.setBodyTextColor(bodyTextColor);
        admobNativeAd.setPlaceholderTextColor(placeholderTextColor);
        admobNativeAd.setButtonBackgroundColor(buttonBackgroundColor);
        admobNativeAd.setButtonTextColor(buttonTextColor);

        removeAllViews();
        addView(placeholderText);

        admobNativeAd.loadAd(adId,
                             new AdListener() {
                                 @Override
                                 public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                     isLoaded = false;
                                     if (getContext() == null)
                                         return;
                                     if (callBack != null) {
                                         callBack.onAdFailedToLoad(loadAdError.getMessage());
                                     }
                                 }

                                 @Override
                                 public void onAdLoaded() {
                                     super.onAdLoaded();
                                     // In this listener isLoaded is set only after the context
                                     // check and the view swap, whereas onAdFailedToLoad clears it
                                     // first.
                                     if (getContext() == null)
                                         return;
                                     if (callBack != null) {
                                         callBack.onAdLoaded(admobNativeAd);
                                     }

                                     // Old views go at once, while the ad is added in a posted
                                     // Runnable on a later pass of the message queue.
                                     removeAllViews();
                                     post(new Runnable() {
                                         @Override
                                         public void run() {
                                             addView(admobNativeAd);
                                         }
                                     });

                                     isLoaded = true;
                                 }
                             },
                             true);
    }

    /**
     * Follows the same steps as loadAdmob but uses FanRegularNativeAdLoader, and the placeholder
     * color is not passed to it.
     */
    private void loadFAN(String adId) {
        FanRegularNativeAdLoader fanNativeAd = new FanRegularNativeAdLoader();
        fanNativeAd.setBodyTextColor(bodyTextColor);
        fanNativeAd.setTitleTextColor(titleTextColor);
        fanNativeAd.setButtonBackgroundColor(buttonBackgroundColor);
        fanNativeAd.setButtonTextColor(buttonTextColor);

        removeAllViews();
        addView(placeholderText);

        fanNativeAd.setListener(new AdsListener() {
            @Override
            public void onLoad(String unit_id,
                               View adView) {
                // isLoaded is set before the context check, so it becomes true even if the method
                // then returns early.
                isLoaded = true;
                if (getContext() == null)
                    return;
                removeAllViews();
                if (callBack != null) {
                    callBack.onAdLoaded(adView);
                }

                // The second removal also clears any view the callback added to this card before
                // the ad is posted.
                removeAllViews();
                post(new Runnable() {
                    @Override
                    public void run() {
                        addView(adView);
                    }
                });
            }

            @Override
            public void onError(String unit_id,
                                String error) {
                isLoaded = false;
                if (getContext() == null)
                    return;
                if (callBack != null) {
                    callBack.onAdFailedToLoad(error);
                }
            }
        });

        fanNativeAd.loadAd(getContext(),
                           adId);
    }

    public int getBodyTextColor() {
        return bodyTextColor;
    }

    public int getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public int getPlaceholderTextColor() {
        return placeholderTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * When offline it only cancels the countdown and returns, with no callback. The owner argument
     * is used only to cancel the countdown on ON_DESTROY.
     */
    public void loadAd(String adName, LifecycleOwner owner) {

        if(!AppInitializer.isConnected(getContext())) {
            pause();
            return;
        }

        placeholderText =
                LayoutInflater.from(getContext())
                       .inflate(AppResources.layout.placeholder_text,
                                null,
                                false);

        ((TextView) placeholderText.findViewById(AppResources.id.placeholderText)).setTextColor(placeholderTextColor);

        AdsSharedPreferences adsSharedPreferences = new AdsSharedPreferences(getContext());
        String adsData = adsSharedPreferences.loadAdsData();
        // Only a non-null empty string stops the load, and it does so silently; a null string is
        // passed on to AdsRepository.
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
        // A stored value of 0 counts as unset. Example: default 60000 with stored 45000 starts the
        // first countdown at 45000 ms.
        if(adsSharedPreferences.load_durations() != 0){
            remainingTime =  adsSharedPreferences.load_durations();
        }


        loadNewAd(adsDataItem);

        // Without renewal no observer or timer is created, and a timer from an earlier call keeps
        // whatever state it had.
        if(!adsDataItem.getIs_renew())
            return;

        // Each renewing loadAd call adds another observer, and each one cancels the current timer
        // when the owner is destroyed.
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source,
                                           @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        pause();
                    }
                }
            });
        }

        // Cancels the earlier call's timer before the field is replaced, so only the new countdown
        // runs.
        pause();
        int finalDuration = duration;
        // The timer length is fixed here at the current remainingTime and every later start reuses
        // it; ticks come every 1000 ms.
        countDownTimer = new CountDownTimer(remainingTime,
                                            1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            remainingTime = (int) millisUntilFinished;
            }

            @Override
            public void onFinish() {

                // Loads the next ad and then restarts this same timer, so the cycle continues
                // whether or not that load succeeds, until pause cancels it.
                loadNewAd(adsDataItem);
                remainingTime = finalDuration;

                // The field already points at this timer; keeping it here lets pause and play act
                // on the running countdown.
                countDownTimer =  this;
                start();
            }
        }.start();

    }

    /**
     * The connection is checked again because the timer calls this directly. When offline it
     * cancels the timer and returns, but the start() that follows in onFinish still restarts the
     * countdown.
     */
    private void loadNewAd(AdsDataItem adsDataItem) {

        Log.d("native_parent", "loadNewAd");

        int flags = getContext().getApplicationInfo().flags;

        List<String> adsIdList = adsDataItem.getKeys();


        if(!AppInitializer.isConnected(getContext())){
            pause();
            return;
        }

        // A disabled entry hides the card and reports a failure; an enabled one makes the card
        // visible again.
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
     * Cancels the countdown; remainingTime keeps the value from the last tick.
     */
    public void pause() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * start() begins again at the full length fixed when the timer was built, not at
     * remainingTime; before a renewing loadAd there is no timer and this does nothing.
     */
    public void play() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * The color setters affect only loaders built afterwards, so an ad already shown keeps its
     * colors.
     */
    public void setBodyTextColor(int bodyTextColor) {
        this.bodyTextColor = bodyTextColor;
    }

    public void setButtonBackgroundColor(int buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    /**
     * Set this before loadAd to receive its early failure messages; null turns all reports off.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }
}
