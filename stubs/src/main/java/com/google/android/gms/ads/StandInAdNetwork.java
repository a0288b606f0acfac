// Not an SDK class: how the AdMob stand-in answers a load. While the device has an active network a plain
// placeholder ad (text built from the unit id) is delivered on the main thread; while the network is down,
// or the unit id is empty, the load fails the way the SDK reports it. Nothing is contacted or paid for.
package com.google.android.gms.ads;

import android.content.Context;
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
}
