// Stand-in for the AdMob SDK's NativeAdView (the SDK is not served here): the frame that holds a native ad's
// asset views; setNativeAd ties the ad to them. Nothing is tracked or reported.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View iconView;
    private View callToActionView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public MediaView getMediaView() { return mediaView; }
    public void setMediaView(MediaView view) { mediaView = view; }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
