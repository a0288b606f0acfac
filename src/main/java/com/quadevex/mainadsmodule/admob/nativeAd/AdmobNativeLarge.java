/*
 * Provides a FrameLayout that requests an AdMob native ad for a unit id and shows it in the large
 * native layout, filling headline, body, icon, call-to-action and media views. Colours come from
 * XML attributes read in init or from setters, and are applied when the ad is displayed. loadAd
 * can first replace the content with a tinted placeholder and a 250 dp minimum height; the ad view
 * later replaces the placeholder directly. The last displayed NativeAd is kept and destroyed once
 * a different ad is shown. animateHeightIncrease can grow a media view's height afterwards.
 */
package com.quadevex.mainadsmodule.admob.nativeAd;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
public class AdmobNativeLarge extends FrameLayout {

    /**
     * Notified with each loaded ad just before display; may stay null.
     */
    private GetNativeAdListener nativeAdListener;
    /**
     * Becomes true when the first ad arrives; nothing in this class clears it.
     */
    public boolean isLoaded = false;
    /**
     * Ad bound to the shown view, tracked so it can be destroyed when another ad takes its place.
     */
    private NativeAd currentNativeAd;
    /**
     * Defaults for code-constructed views. When XML attributes exist, init replaces every one of
     * these and uses framework colours for unset attributes, e.g. white button text instead of
     * DKGRAY.
     */
    private int titleTextColor = Color.BLACK;
    private int bodyTextColor = Color.DKGRAY;
    private int placeholderTextColor = Color.DKGRAY;
    private int buttonBackgroundColor = Color.BLUE;
    private int buttonTextColor = Color.DKGRAY;

    public AdmobNativeLarge(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public AdmobNativeLarge(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AdmobNativeLarge(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Resolves attributes through the theme, so theme-level styled values apply. The TypedArray is
     * recycled in finally so it is released on every path.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppResources.styleable.NativeAd, 0, 0);
            try {
                titleTextColor = a.getColor(AppResources.styleable.NativeAd_titleTextColor, ContextCompat.getColor(context, android.R.color.black));
                bodyTextColor = a.getColor(AppResources.styleable.NativeAd_bodyTextColor, ContextCompat.getColor(context, android.R.color.darker_gray));
                placeholderTextColor = a.getColor(AppResources.styleable.NativeAd_placeholderTextColor, ContextCompat.getColor(context, android.R.color.darker_gray));
                buttonBackgroundColor = a.getColor(AppResources.styleable.NativeAd_buttonBackgroundColor, ContextCompat.getColor(context, AppResources.color.ButtonText));
                buttonTextColor = a.getColor(AppResources.styleable.NativeAd_buttonTextColor, ContextCompat.getColor(context, android.R.color.white));
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * applyDimension with DIP multiplies by density, e.g. 250 dp at density 3.0 gives 750 px; the
     * result is rounded to the nearest pixel.
     */
    public int convertDpToPx(Context context, double dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, displayMetrics);
        return Math.round(px);
    }

    public void setListener(GetNativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }


    /**
     * Asynchronous: the SDK later calls the lambda below on success or the given AdListener on
     * failure. Each call issues a new request, and each arriving ad replaces the one shown.
     */
    public void loadAd(String unitId, AdListener adListener, boolean isPlaceHolder) {
        // A GONE view would keep the ad hidden, so it is made visible first; INVISIBLE is not
        // changed.
        if (getVisibility() == GONE) {
            this.setVisibility(VISIBLE);
        }
        if (isPlaceHolder) {
            // Nothing in this class lowers the minimum height again, so the view stays at least
            // 250 dp tall after the ad shows.
            setMinimumHeight(convertDpToPx(getContext(), 250));
            View placeholderView = View.inflate(getContext(), AppResources.layout.placeholder_text, null);

            // Guards against a placeholder layout without a placeholderText view; in that case the
            // text keeps its layout colour.
            if (placeholderView != null) {
                TextView placeholderText = placeholderView.findViewById(AppResources.id.placeholderText);
                if (placeholderText != null) {
                    placeholderText.setTextColor(placeholderTextColor);
                }
            }

            // Drops any previously shown ad, so only the placeholder is visible while loading.
            removeAllViews(); // Remove all existing views
            addView(placeholderView);
        }

        AdLoader.Builder builder = new AdLoader.Builder(getContext(), unitId);
        builder.forNativeAd(ad -> {
            // Without a context the ad is destroyed rather than shown.
            if (getContext() == null) {
                ad.destroy();
            } else {
                if (nativeAdListener != null) {
                    nativeAdListener.onLoaded(ad);
                }
                isLoaded = true;
                displayDownloadNativeAd(ad);

            }
        });

        builder.withAdListener(adListener);
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

    }



    /**
     * Inflates a new NativeAdView from the large layout on each call, registers each asset view,
     * binds the ad and swaps the result in synchronously. A missing title, body or button view is
     * skipped when setting text, but is still handed to the NativeAdView as null.
     */
    public void displayDownloadNativeAd(NativeAd nativeAd) {

        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        NativeAdView nativeAdView = (NativeAdView) inflater.inflate(
                AppResources.layout.large_admob_native_layout, null, false);

        //  headline
        TextView txtTitle = nativeAdView.findViewById(AppResources.id.adtitle);
        if (txtTitle != null) {
            txtTitle.setText(nativeAd.getHeadline());
            txtTitle.setTextColor(titleTextColor);
        }
        nativeAdView.setHeadlineView(txtTitle);
        // body
        TextView txtBody = nativeAdView.findViewById(AppResources.id.bodyText);
        if (txtBody != null) {
            txtBody.setText(nativeAd.getBody());
            txtBody.setTextColor(bodyTextColor);
        }
        nativeAdView.setBodyView(txtBody);

        ImageView imgLogo = nativeAdView.findViewById(AppResources.id.nativeIconView);

        // The icon is optional, and nothing is loaded or registered when it is absent. An icon
        // whose URI is null also hides the image view.
        if (nativeAd.getIcon() != null) {
            Uri res1 = nativeAd.getIcon().getUri();
            try {

                if (res1 == null){
                    imgLogo.setVisibility(View.GONE);
                }else {
                    Glide.with(this).load(res1).into(imgLogo);
                    nativeAdView.setIconView(imgLogo);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // call to action
        String callToAction = nativeAd.getCallToAction();
        TextView callToAactionView = nativeAdView.findViewById(AppResources.id.button);

        if (callToAactionView != null) {
            callToAactionView.setText(callToAction);
            callToAactionView.setTextColor(buttonTextColor);
        }
        nativeAdView.setCallToActionView(callToAactionView);

        //  set btn Color
        AdsSharedPreferences sharedPreferences = new AdsSharedPreferences(getContext());
        // Any exception, such as a stored colour that Color.parseColor rejects, is printed and
        // leaves the button with its layout tint. The media view and ad binding below still run.
        try {
            if (sharedPreferences.isAnimatable()) {
                long animationDuration = 500L;
                AnimationUtils.applyTextScaleAnimation(callToAactionView, animationDuration);
            }

            ColorStateList colorStateList;

            // The stored colour is hex without '#', so '3F51B5' becomes '#3F51B5'; an empty value
            // means buttonBackgroundColor is used.
            if (sharedPreferences.loadColorData().isEmpty()) {
                Log.d("btn_color", "empty");
                colorStateList = ColorStateList.valueOf(buttonBackgroundColor);
            } else {
                Log.d("btn_color", sharedPreferences.loadColorData());
                colorStateList = ColorStateList.valueOf(Color.parseColor("#" + sharedPreferences.loadColorData()));
            }
            callToAactionView.setBackgroundTintList(colorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MediaView mediaView = nativeAdView.findViewById(AppResources.id.nativeAdMediaView);

        nativeAdView.setMediaView(mediaView);
        // Bound after all asset views are registered, so the SDK tracks the views it was given.
        nativeAdView.setNativeAd(nativeAd);

        // A view may have only one parent, so it is detached from any former parent before being
        // added here.
        ViewGroup parent = (ViewGroup) nativeAdView.getParent();
        removeAllViews(); // Remove all existing views

        if (parent != null) {
            parent.removeView(nativeAdView);
        }
        addView(nativeAdView);

        // The old ad is destroyed only after the new view is attached, and never when the same ad
        // is shown again.
        if (currentNativeAd != null && currentNativeAd != nativeAd) {
            currentNativeAd.destroy();
        }
        currentNativeAd = nativeAd;

    }



    /**
     * Animates the media view's layout height from its current value to height dp over 500 ms,
     * e.g. 200 dp at density 2.0 ends at 400 px. Each frame writes the new height back through
     * setLayoutParams so a layout pass runs; the media view must already have layout params.
     */
    public void animateHeightIncrease(MediaView mediaView, int height) {
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.height, convertDpToPx(mediaView.getContext(), height));
        animator.setDuration(500); // Set animation duration
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            layoutParams.height = animatedValue;
            mediaView.setLayoutParams(layoutParams);
        });
        animator.start();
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
     * Lets callers receive each loaded NativeAd before it is displayed.
     */
    public interface GetNativeAdListener {
        void onLoaded(NativeAd nativeAd2);
    }

}
