/*
 * Loads an AdMob native ad and shows it in the large banner layout. loadBannerAd builds an
 * AdLoader whose success callback notifies the optional listener, sets isLoaded and hands the ad
 * to displayDownloadNativeAd. displayDownloadNativeAd inflates the layout, fills and registers the
 * headline, body, icon and button, and tints the button. It then destroys the previous ad and
 * replaces all children with the new ad view. No placeholder is added and no minimum height is
 * changed, so nothing fills the view while the request is in flight.
 */
package com.quadevex.mainadsmodule.admob.nativeBanner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quadevex.mainadsmodule.AppResources;
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences;
import com.quadevex.mainadsmodule.utills.AnimationUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

/**
 * A FrameLayout showing one native ad in the large banner layout, with no XML attributes. Title
 * and body use the colour fields. The button tint comes from stored preferences or
 * AppResources.color.ad_button.
 */
public class AdmobLargeNativeBanner
        extends FrameLayout
{

    /**
     * Optional listener. It stays null unless setListener is called, and loading works either way.
     */
    private GetNativeAdListener nativeAdListener;
    /**
     * Becomes true on the first successful load and is not reset by later loads.
     */
    public boolean isLoaded = false;
    /**
     * The ad currently bound, kept so it can be destroyed when a different ad replaces it.
     */
    private NativeAd currentNativeAd;

    /**
     * No constructor reads attributes, so these values change only through the setters and are
     * read when an ad is displayed.
     */
    private int titleTextColor = Color.BLACK;
    private int bodyTextColor = Color.DKGRAY;
    private int placeholderTextColor = Color.DKGRAY;
    private int buttonBackgroundColor = Color.BLUE;
    private int buttonTextColor = Color.DKGRAY;

    public AdmobLargeNativeBanner(@NonNull Context context) {
        super(context);
    }

    public AdmobLargeNativeBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdmobLargeNativeBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The view is made visible before the request starts, so it is shown even while the load is
     * pending or after it fails.
     */
    public void loadBannerAd(String adId, AdListener callBack, boolean showPlaceholder) {
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }

        //Here the AdLoader is built.
        AdLoader.Builder adLoader = new AdLoader.Builder(getContext(), adId);

        //This is where you can attach a listener to handle native ad load success.
        adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                if (getContext() == null) {
                    nativeAd.destroy();
                    return;
                }

                if (nativeAdListener != null)
                {
                    // The listener sees the ad before isLoaded is set and before it is bound to a
                    // view.
                    nativeAdListener.onLoaded(nativeAd);
                }

                isLoaded = true;
                displayDownloadNativeAd(nativeAd);
            }
        });
        // Failures reach only callBack, and the view keeps whatever children it already had.
        adLoader.withAdListener(callBack);

        //This is where you can set the native ad options.
        adLoader.withNativeAdOptions(new NativeAdOptions.Builder().build());

        //This is where you are able to initiate the request for advertisements.
        AdLoader loader = adLoader.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        loader.loadAd(adRequest);
    }

    /**
     * Returns an unrounded float. For example, 250 dp at density 1.5 gives 375.0 px.
     */
    public float convertDpToPx(Context context, float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        return px;
    }


    public void displayDownloadNativeAd(NativeAd nativeAd) {
        LayoutInflater inflater;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout's root layout_ attributes are not applied when
        // it is added below.
        NativeAdView adView = (NativeAdView) inflater.inflate(AppResources.layout.large_admob_native_banner_layout, null, false);

        TextView headlineTextView = adView.findViewById(AppResources.id.adtitle);
        headlineTextView.setText(nativeAd.getHeadline());
        headlineTextView.setTextColor(titleTextColor);
        adView.setHeadlineView(headlineTextView);

        TextView bodyTextView = adView.findViewById(AppResources.id.bodyText);
        bodyTextView.setText(nativeAd.getBody());
        bodyTextView.setTextColor(bodyTextColor);
        adView.setBodyView(bodyTextView);

        ImageView iconImageView = adView.findViewById(AppResources.id.nativeIconView);
        if (nativeAd.getIcon() != null) {
            // The icon image is loaded from its Uri with Glide, tied to this view. If Glide
            // throws, the icon view is not registered.
            Uri imageUri = nativeAd.getIcon().getUri();

            try {
                com.bumptech.glide.Glide.with(this).load(imageUri).into(iconImageView);
                adView.setIconView(iconImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String callToAction = nativeAd.getCallToAction();

        MaterialButton callToActionTextView = adView.findViewById(AppResources.id.button);
        callToActionTextView.setText(callToAction);
        // Only the button text uses a colour field. The button tint is chosen below.
        callToActionTextView.setTextColor(buttonTextColor);
        adView.setCallToActionView(callToActionTextView);

        // The preferences object is created inside the try, so a failure while building it also
        // falls back to the ad_button colour.
        try {
            AdsSharedPreferences ads_pref = new AdsSharedPreferences(getContext());

            if (ads_pref.isAnimatable()) {
                AnimationUtils.applyTextScaleAnimation(callToActionTextView, 500);
            }


            if (ads_pref.loadColorData().isEmpty()) {
                Log.d("AdmobNativeBanner", "displayDownloadNativeAd: color empty");
                int color = ContextCompat.getColor(getContext(), AppResources.color.ad_button);
                ColorStateList colorStateList = ColorStateList.valueOf(color);
                callToActionTextView.setBackgroundTintList(colorStateList);
            } else {
                Log.d("AdmobNativeBanner", "displayDownloadNativeAd: color" + ads_pref.loadColorData());
                // A stored value such as "3F51B5" becomes "#3F51B5". A value that Color.parseColor
                // cannot read throws and lands in the catch.
                String color = "#" + ads_pref.loadColorData();
                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(color));
                // Set the backgroundTintList
                callToActionTextView.setBackgroundTintList(colorStateList);
            }

        } catch (Exception e) {
            Log.d("AdmobNativeBanner", "displayDownloadNativeAd: color" + e.getMessage());
            // Every exception in the block, whether from the animation, the preferences or the
            // parsing, ends with the ad_button tint, so the button is always tinted.
            int color = ContextCompat.getColor(getContext(), AppResources.color.ad_button);
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            callToActionTextView.setBackgroundTintList(colorStateList);
            e.printStackTrace();
        }


        // The ad is bound only after every asset view has been registered.
        adView.setNativeAd(nativeAd);

        // Re-displaying the same instance skips destroy, so the ad just bound is not released.
        if (currentNativeAd != null && currentNativeAd != nativeAd) {
            currentNativeAd.destroy();
        }
        currentNativeAd = nativeAd;
        // Removes the earlier ad view so that only one ad is shown at a time.
        this.removeAllViews();
        // adView was inflated without attaching, and this check detaches it from any parent before
        // addView.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }

        this.addView(adView);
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

    public void setListener(GetNativeAdListener nativeAdListener)
    {
        this.nativeAdListener = nativeAdListener;
    }

    public void setPlaceholderTextColor(int placeholderTextColor) {
        this.placeholderTextColor = placeholderTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    /**
     * Called on each successful load with the ad before it is displayed.
     */
    public interface GetNativeAdListener
    {
        void onLoaded(NativeAd ad);
    }
}
