// Not an SDK class: how the AdMob stand-in answers a load. While the device has an active network a plain
// placeholder ad (text built from the unit id) is delivered on the main thread; while the network is down,
// or the unit id is empty, the load fails the way the SDK reports it. Nothing is contacted or paid for.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class StandInAdNetwork {
    public static final String DOMAIN = "com.google.android.gms.ads";

    public interface Answer {
        void onLoaded(String placeholderText);

        void onFailed(LoadAdError error);
    }

    private StandInAdNetwork() {}

    public static boolean isNetworkUp(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String placeholderText(String adUnitId) {
        return "Ad · " + adUnitId;
    }

    /** Answers asynchronously on the main thread, as the SDK does. */
    public static void load(Context context, String adUnitId, Answer answer) {
        final LoadAdError error;
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            error = new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID.", DOMAIN, null, null);
        } else if (!isNetworkUp(context)) {
            error = new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error: no connection.", DOMAIN, null, null);
        } else {
            error = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) answer.onFailed(error);
            else answer.onLoaded(placeholderText(adUnitId));
        });
    }

    /** A loaded full-screen ad (interstitial or app open): shown once on a full-screen dialog with a Close button (android:id/closeButton). */
    public static final class FullScreenAd {
        private final String text;
        public FullScreenContentCallback callback;
        private boolean shown;

        public FullScreenAd(String text) {
            this.text = text;
        }

        public void show(Activity activity) {
            FullScreenContentCallback cb = callback;
            if (shown || activity == null || activity.isFinishing() || activity.isDestroyed()) {
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 4,
                            shown ? "The ad has already been shown." : "The activity cannot show the ad.", DOMAIN));
                }
                return;
            }
            shown = true;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setBackgroundColor(Color.LTGRAY);
            TextView label = new TextView(activity);
            label.setText(text);
            label.setTextColor(Color.BLACK);
            label.setOnClickListener(v -> { if (callback != null) callback.onAdClicked(); });
            Button close = new Button(activity);
            close.setText("Close");
            close.setId(android.R.id.closeButton);
            root.addView(label);
            root.addView(close);
            dialog.setContentView(root);
            close.setOnClickListener(v -> dialog.dismiss());
            dialog.setOnDismissListener(d -> { if (callback != null) callback.onAdDismissedFullScreenContent(); });
            dialog.show();
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        }
    }
}
