// Stand-in for the AdMob SDK's AdView (the SDK is not served here): a banner that, once loaded, shows a
// plain placeholder text built from its unit id at its AdSize. Loads go through StandInAdNetwork.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public AdListener getAdListener() { return adListener; }

    public void loadAd(AdRequest request) {
        StandInAdNetwork.load(getContext(), adUnitId, new StandInAdNetwork.Answer() {
            @Override
            public void onLoaded(String placeholderText) {
                removeAllViews();
                TextView text = new TextView(getContext());
                text.setText(placeholderText);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.BLACK);
                text.setBackgroundColor(Color.LTGRAY);
                AdSize size = adSize == null ? AdSize.BANNER : adSize;
                addView(text, new LayoutParams(size.getWidthInPixels(getContext()), size.getHeightInPixels(getContext())));
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onFailed(LoadAdError error) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
            }
        });
    }

    /** Ends the banner: its placeholder goes and a load still under way no longer reports. */
    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
