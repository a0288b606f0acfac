/*
 * Collects settings for the full-screen native ad and launches the activity that shows it. The
 * nested Builder gathers the ad, colors, close timer and a dismiss callback, and build() throws
 * unless an ad was set. showAd puts the ad in NativeAdHolder.nativeAd and passes the colors and
 * timer as intent extras. It then registers an application-wide lifecycle listener that runs the
 * dismiss callback once FullScreenNativeAd is destroyed for good, and finally starts the activity.
 */
package com.quadevex.mainadsmodule.admob.interstitialAd.fullscreenad

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The constructor is private, so instances come only from Builder.build(), which guarantees
 * nativeAd is non-null.
 */
class FullScreenNativeAdBuilder private constructor(
    private val activity : Activity,
    private val nativeAd : NativeAd?,
    private var titleTextColor: Int = Color.BLACK,
    private var bodyTextColor: Int = Color.DKGRAY,
    private var buttonBackgroundColor: Int = Color.BLUE,
    private var timer: Long = 5000L,
    private var onDismiss: (() -> Unit)? = null

) {

    class Builder(private val activity : Activity){
        private var titleTextColor: Int = Color.BLACK
        private var bodyTextColor: Int = Color.DKGRAY
        private var buttonBackgroundColor: Int = Color.BLUE
        /**
         * This 5000 ms default is always sent as the "timer" extra, overriding the activity's own
         * 4000 default.
         */
        private var timer: Long = 5000L
        /**
         * Stays null until setNativeAd is called. build() rejects a null ad.
         */
        private var nativeAd: NativeAd? = null
        private var onDismiss: (() -> Unit)? = null

        fun setNativeAd(nativeAd: NativeAd) = apply {
            this.nativeAd = nativeAd
        }

        fun setTitleTextColor(titleTextColor: Int): Builder {
            this.titleTextColor = titleTextColor
            return this
        }

        fun setBodyTextColor(bodyTextColor: Int): Builder {
            this.bodyTextColor = bodyTextColor
            return this
        }

        fun setButtonBackgroundColor(buttonBackgroundColor: Int): Builder {
            this.buttonBackgroundColor = buttonBackgroundColor
            return this
        }

        fun setTimer(timer: Long): Builder {
            this.timer = timer
            return this
        }

        // Adding the onDismiss callback listener
        fun setOnDismissListener(callback: () -> Unit): Builder {
            this.onDismiss = callback
            return this
        }

        /**
         * Throws IllegalArgumentException when no ad was set. Every other setting keeps its
         * default if not set.
         */
        fun build(): FullScreenNativeAdBuilder {
            return FullScreenNativeAdBuilder(
                activity,
                nativeAd ?: throw IllegalArgumentException("Native Ad must be provided"),
                titleTextColor,
                bodyTextColor,
                buttonBackgroundColor,
                timer,
                onDismiss
            )
        }
    }

    @SuppressLint("NewApi")
    fun showAd() {
        // The activity reads the ad from this holder in onCreate. A later showAd replaces the held
        // ad.
        NativeAdHolder.nativeAd = nativeAd
        val intent = Intent(activity, FullScreenNativeAd::class.java).apply {
            putExtra("titleTextColor",titleTextColor)
            putExtra("timer",timer)
            putExtra("bodyTextColor",bodyTextColor)
            // No "isBackPressEnable" extra is added, so the activity keeps its false default and
            // back stays blocked until the close button appears.
            putExtra("buttonBackgroundColor",buttonBackgroundColor)
        }
        // This is registered before the launch so the destruction is never missed. It watches
        // every activity in the application, runs onDismiss on the first matching destruction
        // that is not a configuration change, then unregisters itself.
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(destroyedActivity: Activity) {
                // The activity is matched by simple class name, not by instance. A destruction
                // caused by a configuration change is skipped because the activity is recreated
                // right away.
                if (destroyedActivity::class.java.simpleName == "FullScreenNativeAd" &&
                    !destroyedActivity.isChangingConfigurations) {
                    // onDismiss and activity here are the builder's fields, not the lambda's
                    // destroyedActivity parameter.
                    this@FullScreenNativeAdBuilder.onDismiss?.invoke()
                    this@FullScreenNativeAdBuilder.activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }
        })
        // Started only after the listener is registered, so the ad screen's destruction is always
        // observed.
        activity.startActivity(intent)
    }



}
