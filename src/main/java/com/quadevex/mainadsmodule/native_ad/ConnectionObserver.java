/*
 * Relays each change of a Boolean connection value to a static handler on one of three native ad
 * view classes. The handler is picked by the kind number given at construction, and the view, ad
 * name and lifecycle owner given with it are passed along.
 */
package com.quadevex.mainadsmodule.native_ad;

import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.quadevex.mainadsmodule.native_banner_ad.NativeBannerAd;

// Forwards connection state changes to the ad view selected by kind
public final class ConnectionObserver implements Observer {
    public final FrameLayout target;
    public final String      adName;
    public final LifecycleOwner owner;

    public ConnectionObserver(FrameLayout target, String adName, LifecycleOwner owner, int kind) {

        this.kind = kind;
        this.target = target;
        this.adName = adName;
        this.owner = owner;
    }

    public final int kind;


    @Override
    public final void onChanged(Object it) {
        // The observed value is cast without a check, so anything other than a Boolean throws
        // ClassCastException here.
        Boolean isConnected = (Boolean) it;
        int kind = this.kind;
        // Kind 0 goes to NativeAd, 1 goes to NativeRegularAd and any other value goes to
        // NativeBannerAd; target must be of that class or the cast throws ClassCastException.
        switch (kind) {
            case 0:

                NativeAd.onConnectionChanged((NativeAd) target, adName, owner, isConnected);
                return;
            case 1:
                NativeRegularAd.handleConnectionChange((NativeRegularAd) target,adName,owner,isConnected);
                return;
            default:

                NativeBannerAd.onConnectionChanged((NativeBannerAd) target, adName,owner,isConnected);
        }
    }
}
