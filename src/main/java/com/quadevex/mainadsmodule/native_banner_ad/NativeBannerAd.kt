package com.quadevex.mainadsmodule.native_banner_ad

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.quadevex.mainadsmodule.AppInitializer
import com.quadevex.mainadsmodule.native_ad.ConnectionObserver

/**
 * The native banner ad view (a FrameLayout, usable from a layout). loadAd waits for a network
 * connection through ConnectionObserver and loads only while the view is visible and its owner
 * resumed; a load held back runs at the next resume, and each reconnection loads again.
 */
class NativeBannerAd : NativeBannerParent, DefaultLifecycleObserver {
    /**
     * Starts true, so nothing loads before the owner's first onResume.
     */
    private var isPaused = true
    private var isLoadPending = false
    private var name = ""
    private var owner: LifecycleOwner? = null
    private var observer: ConnectionObserver? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun loadAd(adName: String, lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.lifecycle?.addObserver(this)
        name = adName
        owner = lifecycleOwner
        isLoadPending = true
        observeConnection()
    }

    private fun observeConnection() {
        observer?.let { AppInitializer._isConnected.removeObserver(it) }
        // Kind 2 makes ConnectionObserver send changes back to onConnectionChanged.
        observer = ConnectionObserver(this, name, owner, 2).also { AppInitializer._isConnected.observeForever(it) }
    }

    private fun loadAdIfConnected(name: String, owner: LifecycleOwner?, isConnected: Boolean) {
        if (isConnected && visibility == VISIBLE && !isPaused) {
            isLoadPending = false
            pause()
            super.loadAd(name, owner)
        } else {
            pause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        play()
        isPaused = false
        if (isLoadPending) observeConnection()
    }

    override fun onPause(owner: LifecycleOwner) {
        pause()
        isPaused = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        observer?.let { AppInitializer._isConnected.removeObserver(it) }
        observer = null
        pause()
    }

    companion object {
        // Called by ConnectionObserver when the connection state changes
        @JvmStatic
        fun onConnectionChanged(ad: NativeBannerAd, name: String, owner: LifecycleOwner?, isConnected: Boolean) {
            ad.loadAdIfConnected(name, owner, isConnected)
        }
    }
}
