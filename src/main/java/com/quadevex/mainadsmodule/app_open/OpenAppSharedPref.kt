package com.quadevex.mainadsmodule.app_open

import android.content.Context

/** Remembers that the app came back to the front through an app-open ad. */
class OpenAppSharedPref(context: Context) {
    private val prefs = context.getSharedPreferences("open_app_ad", Context.MODE_PRIVATE)

    fun setIsFromOpenAd(isFromOpenAd: Boolean) {
        prefs.edit().putBoolean("is_from_open_ad", isFromOpenAd).apply()
    }
}
