/*
 * Receives the result of a view-based ad load: either the loaded View or one of two error strings.
 */
package com.quadevex.mainadsmodule.interfaces;

import android.view.View;

import androidx.annotation.Keep;

@Keep
public interface CallBack {

    void onAdLoaded(View adView);
    void onAdFailedToLoad(String error);
    void onErrorToLoad(String error);

}
