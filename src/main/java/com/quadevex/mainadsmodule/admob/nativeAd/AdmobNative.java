/*
 * Provides a FrameLayout that requests an AdMob native ad for a given unit id. Once the ad
 * arrives, it inflates a NativeAdView, fills its headline, body, icon, call-to-action and media
 * views, and swaps that view in as its only child. Text and button colours come from XML
 * attributes read in init or from the setters. They are read at display time, so setters called
 * before the ad arrives still take effect. loadAd may show a placeholder with a 250 dp minimum
 * height until the ad is displayed. The view keeps the last shown NativeAd and destroys it when a
 * different one replaces it.
 */
package com.quadevex.mainadsmodule.admob.nativeAd;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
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
public class AdmobNative extends FrameLayout {

    /**
     * Optional callback told of each loaded ad before it is displayed; while null, no one is told.
     */
    private GetNativeAdListener nativeAdListener;
    /**
     * Public flag set to true by the first successful load and never reset by this class.
     */
    public boolean isLoaded = false;
    /**
     * Ad currently bound to the shown NativeAdView, kept so it can be destroyed when a different
     * ad is displayed.
     */
    private NativeAd currentNativeAd;
    /**
     * Defaults for a view built in code. When XML attributes are present, init overrides all five
     * and uses its own framework colours for unset attributes, so button text becomes white
     * instead of DKGRAY.
     */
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
     * Reads the NativeAd styleable attributes from XML; with no attribute set the field defaults
     * stay. The TypedArray is recycled in finally so it is released even if a lookup throws.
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
     * Multiplies dp by screen density and rounds to whole pixels, e.g. 250 dp at density 2.75
     * gives 687.5, rounded to 688.
     */
    public int convertDpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public void setListener(GetNativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /**
     * Starts an asynchronous ad request and returns at once. The AdListener receives the SDK's
     * load and failure events. On success the ad goes to nativeAdListener first and is then
     * displayed.
     */
    public void loadAd(String unitId, AdListener adListener, boolean isPlaceHolder) {

        // A GONE view would stay hidden after the ad arrives, so it is made visible; INVISIBLE is
        // left as is.
        if (getVisibility() == GONE) {
            this.setVisibility(VISIBLE);
        }
        // Captured before the placeholder raises it, so the load callback can restore it once the
        // ad is shown.
        int previousMinHeight = getMinimumHeight();
        if (isPlaceHolder) {
            setMinimumHeight(convertDpToPx(getContext(), 250));
            View placeholderView = View.inflate(getContext(), AppResources.layout.placeholder_text, null);
            addView(placeholderView);
        }
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), unitId);
        builder.forNativeAd(ad -> {
            // Without a context the ad cannot be shown, so it is destroyed to release it.
            if (getContext() == null) {
                ad.destroy();
            } else {
                if (nativeAdListener != null) {
                    nativeAdListener.onLoaded(ad);
                }
                isLoaded = true;
                displayDownloadNativeAd(ad);
                if (isPlaceHolder) {
                    // Posted after displayDownloadNativeAd posts its addView, so the message queue
                    // runs the restore only once the ad view is in place.
                    post(() -> setMinimumHeight(previousMinHeight));
                }
            }
        });

        builder.withAdListener(adListener);
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

    }

    /**
     * Builds a fresh NativeAdView on each call and registers each asset view with it, so the SDK
     * can track clicks and impressions. It can also be called directly with an ad loaded
     * elsewhere.
     */
    public void displayDownloadNativeAd(NativeAd nativeAd) {

        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        NativeAdView nativeAdView = (NativeAdView) inflater.inflate(
                AppResources.layout.admob_native_ad_layout, null, false);

        //  headline
        TextView txtTitle = nativeAdView.findViewById(AppResources.id.adtitle);
        txtTitle.setTextColor(titleTextColor);
        txtTitle.setText(nativeAd.getHeadline());
        nativeAdView.setHeadlineView(txtTitle);

        // body
        TextView txtBody = nativeAdView.findViewById(AppResources.id.bodyText);
        txtBody.setText(nativeAd.getBody());
        txtBody.setTextColor(bodyTextColor);
        nativeAdView.setBodyView(txtBody);


        ImageView imgLogo = nativeAdView.findViewById(AppResources.id.nativeIconView);
        // The icon is optional in a native ad; without one the image view stays empty and is not
        // registered.
        if (nativeAd.getIcon() != null) {
            Uri res1 = nativeAd.getIcon().getUri();
            try {
                // Glide fills the view asynchronously; an exception while starting the load is
                // caught so the rest of the ad still renders.
                Glide.with(this).load(res1).into(imgLogo);
                nativeAdView.setIconView(imgLogo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // call to action
        String callToAction = nativeAd.getCallToAction();
        TextView callToAactionView = nativeAdView.findViewById(AppResources.id.button);
        callToAactionView.setText(callToAction);
        callToAactionView.setTextColor(buttonTextColor);
        nativeAdView.setCallToActionView(callToAactionView);
        //  set btn Color

        try {
            AdsSharedPreferences sharedPreferences = new AdsSharedPreferences(getContext());
            if (sharedPreferences.isAnimatable()) {
                long animationDuration = 500L;
                AnimationUtils.applyTextScaleAnimation(callToAactionView, animationDuration);
            }

            ColorStateList colorStateList;

            // A stored colour is hex digits without the leading '#', so 'FF5722' becomes
            // '#FF5722'. An empty value falls back to buttonBackgroundColor.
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
        MediaView mediaview = nativeAdView.findViewById(AppResources.id.nativeAdMediaView);

        nativeAdView.setMediaView(mediaview);
        // Binds the ad after every asset view is registered, so the SDK knows which views to
        // track.
        nativeAdView.setNativeAd(nativeAd);

        // Showing the same ad again keeps it; only a different, replaced ad is destroyed.
        if (currentNativeAd != null && currentNativeAd != nativeAd) {
            currentNativeAd.destroy();
        }
        currentNativeAd = nativeAd;

        // Clears the placeholder and any earlier ad at once, while addView is posted to the next
        // message-loop turn, so the layout briefly holds no child.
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
     * Callback for callers that want the NativeAd itself, e.g. to read its fields. It is called on
     * each successful load, before the ad is displayed.
     */
    public interface GetNativeAdListener {
        void onLoaded(NativeAd nativeAd);
    }

}
