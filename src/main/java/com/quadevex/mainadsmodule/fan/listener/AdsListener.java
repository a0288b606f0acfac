package com.quadevex.mainadsmodule.fan.listener;

import android.view.View;

/**
 * Hears an Audience Network view loader: the filled ad view, or the error message, with the unit id.
 */
public interface AdsListener {
    void onLoad(String unitId, View adView);

    void onError(String unitId, String error);
}
