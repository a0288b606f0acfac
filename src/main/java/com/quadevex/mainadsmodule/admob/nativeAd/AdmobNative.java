package com.quadevex.mainadsmodule.admob.nativeAd;

import tasks.ClickListener;

import adsdk.UiUpdateRunnable;
import adsdk.AdLoaderBuilder;
import adsdk.AdLoader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quadevex.mainadsmodule.R;
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences;
import com.quadevex.mainadsmodule.utills.AnimationUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbbp;
import com.google.android.gms.internal.ads.zzbby;
import com.google.android.gms.internal.ads.zzbdw;
import com.google.android.gms.internal.ads.zzbey;

import adclient.AdRequestBuilder;
import adclient.AdRequest;
import adclient.AdRequestFactory;
import adclient.ButtonStateWatcher;

import adutil.ResultHost;
import adutil.AdsLogger;

/**
 * A FrameLayout that loads one native ad and swaps its children for the ad view once it arrives.
 * Colour setters only affect ads displayed after the call.
 */
public class AdmobNative extends FrameLayout {

    private GetNativeAdListener nativeAdListener;
    public boolean isLoaded = false;
    private int titleTextColor = Color.BLACK;
    private int bodyTextColor = Color.DKGRAY;
    private int placeholderTextColor = Color.DKGRAY;
    private int buttonBackgroundColor = Color.BLUE;
    private int buttonTextColor = Color.DKGRAY;

    public AdmobNative(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public AdmobNative(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AdmobNative(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Colours are read only when inflated from XML; with null attrs the field defaults stay.
     * recycle sits in finally so the TypedArray is returned even if a lookup throws.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NativeAd, 0, 0);
            try {
                titleTextColor = a.getColor(R.styleable.NativeAd_titleTextColor, ContextCompat.getColor(context, android.R.color.black));
                bodyTextColor = a.getColor(R.styleable.NativeAd_bodyTextColor, ContextCompat.getColor(context, android.R.color.darker_gray));
                placeholderTextColor = a.getColor(R.styleable.NativeAd_placeholderTextColor, ContextCompat.getColor(context, android.R.color.darker_gray));
                buttonBackgroundColor = a.getColor(R.styleable.NativeAd_buttonBackgroundColor, ContextCompat.getColor(context, R.color.ButtonText));
                buttonTextColor = a.getColor(R.styleable.NativeAd_buttonTextColor, ContextCompat.getColor(context, android.R.color.white));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 250dp at density 2.75 gives 687.5, which becomes 688.
     */
    public int convertDpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public void setListener(GetNativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /**
     * A GONE view is made visible; INVISIBLE is left as it is. With isPlaceHolder the view
     * reserves at least 250dp until the ad replaces its children.
     */
    public void loadAd(String unitId, UiUpdateRunnable adListener, boolean isPlaceHolder) {

        if (getVisibility() == GONE) {
            this.setVisibility(VISIBLE);
        }
        if (isPlaceHolder) {
            setMinimumHeight(convertDpToPx(getContext(), 250));
            View placeholderView = View.inflate(getContext(), R.layout.placeholder_text, null);
            addView(placeholderView);
        }
        AdLoaderBuilder builder = new AdLoaderBuilder(getContext(), unitId);
        builder.forNativeAd(ad -> {
            // With no context there is nowhere to inflate the ad, so it is destroyed instead of
            // shown.
            if (getContext() == null) {
                ad.destroy();
            } else {
                // The listener runs before isLoaded is set and before the ad is shown, so isLoaded
                // still reads false inside onLoaded.
                if (nativeAdListener != null) {
                    nativeAdListener.onLoaded(ad);
                }
                isLoaded = true;
                displayDownloadNativeAd(ad);
            }
        });

        builder.withAdListener(adListener);
        // A RemoteException here is only logged, and the load still goes ahead.
        try {
            builder.delegate.zzo(new zzbey(4, false, -1, false, 1, null, false, 0, 0, false, 1 - 1));
        } catch (RemoteException e) {
            AdsLogger.logFailure("Failed to specify native ad options", e);
        }
        AdLoader adLoader = builder.build();
        AdRequestBuilder builder1 = new AdRequestBuilder();
        builder1.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = new AdRequest(builder1);
        Context loaderContext = adLoader.context;
        zzbby.zza(loaderContext);
        // when both flags are on, the load is handed to the executor
        if ((Boolean) zzbdw.zzc.zze()) {
            zzbbp flag = zzbby.zzlh;
            if ((Boolean) ButtonStateWatcher.instance.flags.zzb(flag)) {
                ResultHost.executor.execute(new ClickListener(26, adLoader, adRequest));
                return;
            }
        }
        // Reached when either flag is off. The request goes straight to the loader delegate, and a
        // RemoteException is only logged; adListener is not told here.
        try {
            adLoader.delegate.zzg(AdRequestFactory.create(loaderContext, adRequest));
        } catch (RemoteException e) {
            AdsLogger.logError("Failed to load ad.", e);
        }

    }

    /**
     * Builds a new NativeAdView for each ad. Every asset view is registered with it before
     * setNativeAd, so the SDK knows which views belong to the ad.
     */
    public void displayDownloadNativeAd(NativeAd nativeAd) {

        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        NativeAdView nativeAdView = (NativeAdView) inflater.inflate(
                R.layout.admob_native_ad_layout, null, false);

        //  headline
        TextView txtTitle = nativeAdView.findViewById(R.id.adtitle);
        txtTitle.setTextColor(titleTextColor);
        txtTitle.setText(nativeAd.getHeadline());
        nativeAdView.setHeadlineView(txtTitle);

        // body
        TextView txtBody = nativeAdView.findViewById(R.id.bodyText);
        txtBody.setText(nativeAd.getBody());
        txtBody.setTextColor(bodyTextColor);
        nativeAdView.setBodyView(txtBody);


        ImageView imgLogo = nativeAdView.findViewById(R.id.nativeIconView);
        // The icon is optional. Without one the icon view is never registered and keeps whatever
        // the layout gives it.
        if (nativeAd.getIcon() != null) {
            Uri res1 = nativeAd.getIcon().getUri();
            try {
                Glide.with(this).load(res1).into(imgLogo);
                nativeAdView.setIconView(imgLogo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // call to action
        String callToAction = nativeAd.getCallToAction();
        TextView callToAactionView = nativeAdView.findViewById(R.id.button);
        callToAactionView.setText(callToAction);
        nativeAdView.setCallToActionView(callToAactionView);
        //  set btn Color

        try {
            AdsSharedPreferences sharedPreferences = new AdsSharedPreferences(getContext());
            if (sharedPreferences.isAnimatable()) {
                long animationDuration = 500L;
                AnimationUtils.applyTextScaleAnimation(callToAactionView, animationDuration);
            }

            ColorStateList colorStateList;

            if (sharedPreferences.loadColorData().isEmpty()) {
                Log.d("btn_color", "empty");
                colorStateList = ColorStateList.valueOf(buttonBackgroundColor);
            } else {
                Log.d("btn_color", sharedPreferences.loadColorData());
                // The stored value has no leading '#': "FF5722" becomes "#FF5722".
                // Color.parseColor also takes 8-digit AARRGGBB and throws on anything else.
                colorStateList = ColorStateList.valueOf(Color.parseColor("#" + sharedPreferences.loadColorData()));
            }
            callToAactionView.setBackgroundTintList(colorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaView mediaview = nativeAdView.findViewById(R.id.nativeAdMediaView);

        nativeAdView.setMediaView(mediaview);
        nativeAdView.setNativeAd(nativeAd);

        // Clearing first drops the placeholder and any earlier ad. post defers the add to the
        // view's message queue, so the new ad appears on a later UI pass.
        removeAllViews(); // Remove all existing views
        post(() -> addView(nativeAdView));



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

    public void setBodyTextColor(int bodyTextColor) {
        this.bodyTextColor = bodyTextColor;
    }

    public void setButtonBackgroundColor(int buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setPlaceholderTextColor(int placeholderTextColor) {
        this.placeholderTextColor = placeholderTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /**
     * Called with each loaded ad, before it is displayed.
     */
    public interface GetNativeAdListener {
        void onLoaded(NativeAd nativeAd);
    }

}
