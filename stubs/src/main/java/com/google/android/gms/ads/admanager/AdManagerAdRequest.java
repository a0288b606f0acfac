// Stand-in for the AdMob SDK's Ad Manager request type (the SDK is not served here). Only the second
// load overload of app.ads.loader.InterstitialAd2 names it, to check it for null; nothing builds one.
package com.google.android.gms.ads.admanager;

public final class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }
}
