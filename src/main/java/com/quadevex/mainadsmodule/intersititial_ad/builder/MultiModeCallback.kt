package com.quadevex.mainadsmodule.intersititial_ad.builder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A generic callback wrapper that handles multiple behaviors and types based on [mode].
 */
class MultiModeCallback(
    val mode: Int,
    val callback: (Any?) -> Unit
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (mode) {
        // Mode 0 expects a String. Any other mode expects a nullable Long, and a wrong type throws
        // ClassCastException.
        0 -> MainInterstitial.onInterstitialLoadFailed(callback, value as String)
        else -> {
            (value as Long?)?.let { timestamp ->
                callback.invoke(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(timestamp)))
            }
            // Returns Unit whether or not the callback ran. A null timestamp skips it. The date
            // uses the default locale and time zone.
            Unit
        }
    }
}
