// Stand-in for the AdMob SDK's reward listener type (the SDK is not served here). Only
// app.ads.loader.InterstitialAd2's abstract show(Activity, listener) names it; nothing calls a member.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
}
