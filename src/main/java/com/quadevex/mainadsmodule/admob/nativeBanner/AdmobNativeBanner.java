package com.quadevex.mainadsmodule.admob.nativeBanner;

import F6.a_2;

import Y4.c_2;
import Y4.e_2;
import Y4.f_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quadevex.mainadsmodule.R;
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences;
import com.quadevex.mainadsmodule.utills.AnimationUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbbp;
import com.google.android.gms.internal.ads.zzbby;
import com.google.android.gms.internal.ads.zzbdw;
import com.google.android.gms.internal.ads.zzbey;
import com.google.android.material.button.MaterialButton;

import g5.O0_2;
import g5.P0;
import g5.r1_2;
import g5.t_2;

import k5.b_2;
import k5.i;

import p5.d_2;

/**
 * A FrameLayout showing one native ad in the banner layout. Title, body and placeholder text keep
 * the layout's own colours. The button tint comes from stored preferences or R.color.ad_button.
 */
public class AdmobNativeBanner
        extends FrameLayout
{

    private GetNativeAdListener nativeAdListener;
    public boolean isLoaded = false;

    public AdmobNativeBanner(@NonNull Context context) {
        super(context);
    }

    public AdmobNativeBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdmobNativeBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Makes the view visible, optionally shows a placeholder, then requests one ad. Each call adds
     * another placeholder until an ad is displayed.
     */
    public void loadBannerAd(String adId, c_2 callBack, boolean showPlaceholder) {
        if (getVisibility() == View.GONE) {
            setVisibility(VISIBLE);
        }

        if(showPlaceholder) {
            // The float result is truncated: 250dp at density 2.75 is 687.5f, cast to 687 px.
            setMinimumHeight((int) convertDpToPx(getContext(), 250));
            View v = View.inflate(getContext(), R.layout.placeholder_text, null);
            addView(v);
        }

        //Here the AdLoader is built.
        e_2 adLoader = new e_2(getContext(), adId);

        //This is where you can attach a listener to handle native ad load success.
        adLoader.b(new d_2() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                // Without a context nothing can be inflated, so the ad is destroyed instead of
                // displayed.
                if (getContext() == null) {
                    nativeAd.destroy();
                    return;
                }

                if (nativeAdListener != null)
                {
                    // The listener runs before rendering, while the placeholder is still shown.
                    nativeAdListener.onLoaded(nativeAd);
                }

                // Set on arrival and never reset here.
                isLoaded = true;
                displayDownloadNativeAd(nativeAd);
            }
        });
        adLoader.c(callBack);

        //This is where you can set the native ad options.
        try {
            adLoader.b.zzo(new zzbey(4, false, -1, false, 1, null, false, 0, 0, false, 0));
        } catch (RemoteException e) {
            i.h("Failed to specify native ad options", e);
        }

        //This is where you are able to initiate the request for advertisements.
        f_2 loader = adLoader.a();
        O0_2 requestBuilder = new O0_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        P0 adRequest = new P0(requestBuilder);
        Context loaderContext = loader.a;
        zzbby.zza(loaderContext);
        // When the flag is enabled, the request is sent from a background executor.
        if ((Boolean) zzbdw.zzc.zze()) {
            zzbbp backgroundLoadFlag = zzbby.zzlh;
            if ((Boolean) t_2.d.c.zzb(backgroundLoadFlag)) {
                b_2.b.execute(new a_2(26, loader, adRequest));
                // Returning here skips the direct load below, so each request is sent once.
                return;
            }
        }
        try {
            loader.b.zzg(r1_2.a(loaderContext, adRequest));
        } catch (RemoteException e) {
            // A failed send is only logged; this method does not notify callBack.
            i.e("Failed to load ad.", e);
        }
    }

    public float convertDpToPx(Context context, float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        return px;
    }


    public void displayDownloadNativeAd(NativeAd nativeAd) {
        LayoutInflater inflater;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.new_native_banner_ad, null, false);

        TextView headlineTextView = adView.findViewById(R.id.adtitle);
        headlineTextView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headlineTextView);

        TextView bodyTextView = adView.findViewById(R.id.bodyText);
        bodyTextView.setText(nativeAd.getBody());
        adView.setBodyView(bodyTextView);

        ImageView iconImageView = adView.findViewById(R.id.nativeIconView);
        if (nativeAd.getIcon() != null) {
            Uri imageUri = nativeAd.getIcon().getUri();

            try {
                com.bumptech.glide.Glide.with(this).load(imageUri).into(iconImageView);
                adView.setIconView(iconImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String callToAction = nativeAd.getCallToAction();

        MaterialButton callToActionTextView = adView.findViewById(R.id.button);
        callToActionTextView.setText(callToAction);
        adView.setCallToActionView(callToActionTextView);

        // Any exception from preferences, animation or colour parsing falls through to the
        // ad_button tint in the catch.
        try {
            AdsSharedPreferences ads_pref = new AdsSharedPreferences(getContext());

            if (ads_pref.isAnimatable()) {
                AnimationUtils.applyTextScaleAnimation(callToActionTextView, 500);
            }


            if (ads_pref.loadColorData().isEmpty()) {
                Log.d("AdmobNativeBanner", "displayDownloadNativeAd: color empty");
                int color = ContextCompat.getColor(getContext(), R.color.ad_button);
                ColorStateList colorStateList = ColorStateList.valueOf(color);
                callToActionTextView.setBackgroundTintList(colorStateList);
            } else {
                Log.d("AdmobNativeBanner", "displayDownloadNativeAd: color" + ads_pref.loadColorData());
                // A stored value is hex without '#': "FF5722" is parsed as "#FF5722".
                String color = "#" + ads_pref.loadColorData();
                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(color));
                // Set the backgroundTintList
                callToActionTextView.setBackgroundTintList(colorStateList);
            }

        } catch (Exception e) {
            Log.d("AdmobNativeBanner", "displayDownloadNativeAd: color" + e.getMessage());
            int color = ContextCompat.getColor(getContext(), R.color.ad_button);
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            callToActionTextView.setBackgroundTintList(colorStateList);
            e.printStackTrace();
        }


        // Called after every asset view is registered, so the SDK binds the complete set.
        adView.setNativeAd(nativeAd);

        // Removes the placeholder and any earlier ad view before the new one is added.
        this.removeAllViews();
        // addView throws if the child already has a parent, so any parent is detached first.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }

        this.addView(adView);
    }

    public void setListener(GetNativeAdListener nativeAdListener)
    {
        this.nativeAdListener = nativeAdListener;
    }

    public interface GetNativeAdListener
    {
        void onLoaded(NativeAd ad);
    }
}
