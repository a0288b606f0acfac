/*
 * Shows one AdMob native ad inside a FrameLayout, using a layout with a media view, and takes its
 * text and button colours from XML attributes when it is inflated from a layout. loadAd can show a
 * placeholder, then builds an AdLoader whose load callback notifies the optional
 * GetNativeAdListener, sets isLoaded and calls displayDownloadNativeAd. displayDownloadNativeAd
 * inflates the ad layout, fills and registers each asset view, and tints the button from stored
 * preferences. It then swaps the new ad view in for every existing child. The colour fields are
 * read only when an ad is displayed, so setters must run before the load completes to take effect.
 */
package com.quadevex.mainadsmodule.admob.nativeAd;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
/**
 * The colour fields start at the constants below, and init overwrites all five whenever XML
 * attributes are present.
 */
public class AdmobNativeRegular
        extends FrameLayout
{

    private GetNativeAdListener nativeAdListener;
    /**
     * Becomes true on the first successful load and is never set back to false here, so it stays
     * true across later loads.
     */
    public boolean isLoaded = false;
    /**
     * Holds the ad now bound to the view, so it can be destroyed when a newer ad replaces it.
     */
    private NativeAd currentNativeAd;

    /**
     * These defaults apply only when the view is built without attributes. With attributes, any
     * colour left unset falls back to the system colours in init instead, so the button text
     * becomes white rather than DKGRAY.
     */
    private int titleTextColor = Color.BLACK;
    private int bodyTextColor = Color.DKGRAY;
    private int placeholderTextColor = Color.DKGRAY;
    private int buttonBackgroundColor = Color.BLUE;
    private int buttonTextColor = Color.DKGRAY;

    public AdmobNativeRegular(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public AdmobNativeRegular(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AdmobNativeRegular(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Both constructors that receive attributes route them here. The one-argument constructor
     * passes null, which keeps the field defaults.
     */
    private void init(Context context, @Nullable AttributeSet attrs){
        if (attrs != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, AppResources.styleable.NativeAd, 0, 0);
            try {
                titleTextColor = arr.getColor(AppResources.styleable.NativeAd_titleTextColor, ContextCompat.getColor(context, android.R.color.black));
                bodyTextColor = arr.getColor(AppResources.styleable.NativeAd_bodyTextColor, ContextCompat.getColor(context, android.R.color.darker_gray));
                placeholderTextColor = arr.getColor(AppResources.styleable.NativeAd_placeholderTextColor, ContextCompat.getColor(context, android.R.color.darker_gray));
                buttonBackgroundColor = arr.getColor(AppResources.styleable.NativeAd_buttonBackgroundColor, ContextCompat.getColor(context, AppResources.color.ButtonText));
                buttonTextColor = arr.getColor(AppResources.styleable.NativeAd_buttonTextColor, ContextCompat.getColor(context, android.R.color.white));
            } finally {
                // The TypedArray is recycled in finally, so it is returned even if reading a
                // colour throws.
                arr.recycle();
            }
        }
    }

    /**
     * The placeholder is a plain child view. It stays until displayDownloadNativeAd removes all
     * children, so if the load fails, only callBack hears of it and the placeholder remains.
     */
    public void loadAd(String adId, AdListener callBack, boolean showPlaceholder) {
        if (getVisibility() == View.GONE) {
            setVisibility(VISIBLE);
        }

        if(showPlaceholder) {
            // 250 dp becomes pixels through convertDpToPx. At density 2.0 this is 500 px. The
            // minimum height is not reset after the ad is shown.
            setMinimumHeight(convertDpToPx(getContext(), 250));
            View v = View.inflate(getContext(), AppResources.layout.placeholder_text, null);
            TextView tv = v.findViewById(AppResources.id.placeholderText);
            tv.setTextColor(placeholderTextColor);
            addView(v);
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

                // The listener runs before isLoaded is set and before the ad is bound, so at that
                // moment isLoaded still reads false for a first load.
                if (nativeAdListener != null)
                {
                    nativeAdListener.onLoaded(nativeAd);
                }

                isLoaded = true;
                displayDownloadNativeAd(nativeAd);
            }
        });
        // Load failures and other ad events go only to callBack. This class reacts only to a
        // successful load.
        adLoader.withAdListener(callBack);

        //This is where you can set the native ad options.
        adLoader.withNativeAdOptions(new NativeAdOptions.Builder().build());

        //This is where you are able to initiate the request for advertisements.
        AdLoader loader = adLoader.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        loader.loadAd(adRequest);
    }

    /**
     * applyDimension multiplies by the display density, and the result is rounded rather than
     * truncated. For example, 250 dp at density 2.625 gives 656.25, which becomes 656.
     */
    public int convertDpToPx(Context context, double dp) {
        return (int) Math.round(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp
                        , context.getResources().getDisplayMetrics()));
    }

    /**
     * The animation runs over 500 ms from the current layout height to the target. If
     * params.height is MATCH_PARENT (-1) or WRAP_CONTENT (-2), it starts from that negative value.
     */
    public void animateHeightIncrease(final MediaView mediaView, int targetHeightDp) {
        final ViewGroup.LayoutParams params = mediaView.getLayoutParams();

        int targetHeightPx = convertDpToPx(mediaView.getContext(), targetHeightDp);

        ValueAnimator animator = ValueAnimator.ofInt(params.height, targetHeightPx);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newHeight = (Integer) animation.getAnimatedValue();
                params.height = newHeight;
                // Assigning the params back is what triggers a new layout pass, so changing
                // params.height alone would not resize the view on screen.
                mediaView.setLayoutParams(params);
            }
        });

        animator.start();
    }


    public void displayDownloadNativeAd(NativeAd nativeAd) {
        LayoutInflater inflater;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null root, so its root layout_ attributes are not applied,
        // and addView later gives it this FrameLayout's default params.
        NativeAdView adView = (NativeAdView) inflater.inflate(AppResources.layout.admob_extended_regular_native, null, false);

        TextView headlineTextView = adView.findViewById(AppResources.id.adtitle);
        headlineTextView.setText(nativeAd.getHeadline());
        headlineTextView.setTextColor(titleTextColor);
        // Each asset view is registered with the NativeAdView so the SDK can link it to the ad.
        adView.setHeadlineView(headlineTextView);

        TextView bodyTextView = adView.findViewById(AppResources.id.bodyText);
        bodyTextView.setText(nativeAd.getBody());
        bodyTextView.setTextColor(bodyTextColor);
        adView.setBodyView(bodyTextView);

        ImageView iconImageView = adView.findViewById(AppResources.id.nativeIconView);
        // When the ad has no icon, the image view keeps its inflated content and is not registered
        // as the icon view.
        if (nativeAd.getIcon() != null) {
            Uri imageUri = nativeAd.getIcon().getUri();

            try {
                com.bumptech.glide.Glide.with(this).load(imageUri).into(iconImageView);
                // The icon view is registered only if the Glide call did not throw.
                adView.setIconView(iconImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String callToAction = nativeAd.getCallToAction();

        TextView callToActionTextView = adView.findViewById(AppResources.id.button);
        callToActionTextView.setText(callToAction);
        callToActionTextView.setTextColor(buttonTextColor);
        adView.setCallToActionView(callToActionTextView);

        AdsSharedPreferences ads_pref = new AdsSharedPreferences(getContext());

        try {
            if (ads_pref.isAnimatable()) {
                AnimationUtils.applyTextScaleAnimation(callToActionTextView, 500);
            }

            // A stored value such as "FF5722" becomes "#FF5722" for Color.parseColor. An empty
            // value falls back to buttonBackgroundColor.
            if (ads_pref.loadColorData().isEmpty()) {

                Log.d("btn_color", "empty");
                int color = buttonBackgroundColor;
                ColorStateList colorStateList = ColorStateList.valueOf(color);
                // Set the backgroundTintList
                callToActionTextView.setBackgroundTintList(colorStateList);
            } else {
                Log.d("btn_color", ads_pref.loadColorData());
                String color = "#" + ads_pref.loadColorData();
                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(color));
                // Set the backgroundTintList
                callToActionTextView.setBackgroundTintList(colorStateList);

            }

        } catch (Exception e) {
            // The animation and the tint share this try block, so an exception in either one
            // leaves the button with the layout's own tint. A colour string that Color.parseColor
            // rejects lands here too.
            e.printStackTrace();
        }

        MediaView mediaView = adView.findViewById(AppResources.id.nativeAdMediaView);
        adView.setMediaView(mediaView);

        // setNativeAd is called only after all asset views are registered, so the SDK sees the
        // full set when it binds the ad.
        adView.setNativeAd(nativeAd);

        // The old ad is destroyed only after the new one is bound, and it is skipped when the same
        // instance is displayed again.
        if (currentNativeAd != null && currentNativeAd != nativeAd) {
            currentNativeAd.destroy();
        }
        currentNativeAd = nativeAd;

        // This clears the placeholder and any earlier ad view, leaving adView as the only child.
        removeAllViews();
        addView(adView);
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

    /**
     * Like the other setters, this only changes the field. The colour is applied at the next
     * displayDownloadNativeAd.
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
