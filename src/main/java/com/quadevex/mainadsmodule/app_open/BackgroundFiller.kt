/*
 * Builds, through its Builder, a full-screen dialog that stretches the given view over the whole
 * window and cannot be cancelled by the user. showDialog shows it only when it is not already
 * showing, and dismissDialog swallows any exception from dismiss.
 */
package com.quadevex.mainadsmodule.app_open

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager

/**
 * Full-screen dialog that covers the screen behind an app-open ad while it shows.
 */
class BackgroundFiller private constructor(activity: Activity, private val customView: View?) :
    Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customView?.let { setContentView(it) }
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The back key cannot close it, so it stays up until its owner calls dismissDialog.
        setCancelable(false)
    }

    class Builder(private val activity: Activity) {
        private var customView: View? = null

        fun setLayout(view: View?): Builder {
            customView = view
            return this
        }

        fun build(): BackgroundFiller = BackgroundFiller(activity, customView)
    }

    fun showDialog() {
        if (!isShowing) show()
    }

    fun dismissDialog() {
        try {
            dismiss()
        } catch (ignored: Exception) {
        }
    }
}
