/*
 * Receives interstitial events: loaded, shown, dismissed, and two separate failure signals.
 */
package com.quadevex.mainadsmodule.interfaces;

public interface InterstitialCallback {

    void onInterstitialLoaded();

    void onInterstitialShown();

    void onInterstitialDismissed();

    void onInterstitialError();

    void onInterstitialFailed();
}
