/*
 * A public, concrete interstitial built on MeInterstitialAdWithLoading. Its constructor and each
 * override pass their arguments unchanged to the superclass, so every behaviour shown here is
 * inherited.
 */
package com.quadevex.mainadsmodule.intersititial_ad;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.quadevex.mainadsmodule.interfaces.InterstitialCallback;

public class LoadingInterstitial extends MeInterstitialAdWithLoading {

    public LoadingInterstitial(@NonNull Context activity, @NonNull String name) {
        super(activity, name);
    }

    @Override
    public void loadInterstitial(@NonNull Context context, @NonNull String name) {
        super.loadInterstitial(context, name);
    }

    @Override
    public void setInterstitialCallback(InterstitialCallback interstitialCallback) {
        super.setInterstitialCallback(interstitialCallback);
    }

    @Override
    public void showInterstitial(Activity activity, String name, int number) {
        super.showInterstitial(activity, name, number);
    }
}
