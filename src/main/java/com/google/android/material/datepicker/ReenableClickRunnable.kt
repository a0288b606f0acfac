package com.google.android.material.datepicker

import android.view.View

/**
 * The app's runnable (under a borrowed name) that makes a view tappable again once the delay a
 * click posted it with has passed; kind tells the callers apart.
 */
class ReenableClickRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
