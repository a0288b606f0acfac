/*
 * Adapts a Function0 into one of two MainInterstitial calls chosen by kind. invoke passes the
 * wrapped delegate to onInterstitialLoaded when kind is 0, and to onInterstitialDismissed for any
 * other value.
 */
package com.quadevex.mainadsmodule.intersititial_ad.builder;

import kotlin.jvm.functions.Function0;

public final class MainInterstitialBuilder implements Function0 {
    public final int kind;
    public final Function0 delegate;

    public MainInterstitialBuilder(Function0 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MainInterstitial.onInterstitialLoaded(delegate);
            default:
                return MainInterstitial.onInterstitialDismissed(delegate);
        }
    }
}
