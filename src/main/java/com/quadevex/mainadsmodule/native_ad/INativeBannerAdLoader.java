/*
 * Contract for a native banner loader. It exposes load and show counts, a loaded flag and a
 * dismiss timer, plus a load call tied to a lifecycle owner that reports through
 * BannerAdCallbackListener.
 */
package com.quadevex.mainadsmodule.native_ad;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public interface INativeBannerAdLoader {
    int loadCount();

    int showCount();

    boolean isLoaded();

    void load(Context context, String name, BannerAdCallbackListener listener, LifecycleOwner lifecycleOwner);

    int dismissTimer();

}
