package com.quadevex.mainadsmodule.intersititial_ad.builder;

import functions.NullaryFunction;

public final class MainInterstitialBuilder implements NullaryFunction {
    public final int kind;
    public final NullaryFunction delegate;

    public MainInterstitialBuilder(NullaryFunction delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // Kind 0 maps to onInterstitialLoaded. Every other value, including negatives, maps to
        // onInterstitialDismissed.
        switch (kind) {
            case 0:
                return MainInterstitial.onInterstitialLoaded(delegate);
            default:
                return MainInterstitial.onInterstitialDismissed(delegate);
        }
    }
}
