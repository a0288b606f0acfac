// Stand-in for the AdMob SDK's ResponseInfo (the SDK is not served here). Only named as a type: the
// load errors carry none, and app.ads.loader.InterstitialAd2's abstract getResponseInfo() returns it.
package com.google.android.gms.ads;

public class ResponseInfo {
}
