package com.quadevex.mainadsmodule.native_ad;

import android.content.Context;

/**
 * A native ad loader exposing load and show counts, loaded state and a dismiss timer.
 */
public interface INativeAdLoader {
    int loadCount();

    int showCount();

    boolean isLoaded();

    void load(Context context, String name, AdCallbackListener listener);

    int dismissTimer();
}
