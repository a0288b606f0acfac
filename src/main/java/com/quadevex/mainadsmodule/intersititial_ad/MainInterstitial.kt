/*
 * Concrete subclass that makes the abstract MeInterstitialAd constructible. Each override only
 * delegates to the parent, so loading and immediate showing behave as the parent defines, and the
 * load accepts any Context rather than an Activity.
 */
package com.quadevex.mainadsmodule.intersititial_ad

import android.app.Activity
import android.content.Context
import com.quadevex.mainadsmodule.interfaces.InterstitialCallback

class MainInterstitial(context: Context, name: String) :
    MeInterstitialAd(context, name) {

    override fun setInterstitialCallback(callback: InterstitialCallback?) {
        super.setInterstitialCallback(callback)
    }

    override fun loadInterstitial(context: Context, name: String) {
      super.loadInterstitial(context, name)
    }

    override
    fun showInterstitial(context: Activity?, name: String, adNumber: Int) {
        super.showInterstitial(context, name, adNumber)
    }
}
