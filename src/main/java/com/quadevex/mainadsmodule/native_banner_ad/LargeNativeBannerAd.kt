/*
 * Extends the large native banner with connection-aware loading and lifecycle handling. loadAd
 * registers this view as a lifecycle observer. On a call made while the reload flag is false and
 * the device is online, it loads straight away and sets that flag. Otherwise it hides the view and
 * subscribes a forever-observer to AppInitializer._isConnected, which reloads the ad when the
 * value becomes true and cancels the refresh timer when it becomes false. onResume replays the
 * current connectivity value into that observer, and onDestroy unregisters it.
 */
package com.quadevex.mainadsmodule.native_banner_ad

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quadevex.mainadsmodule.AppInitializer
import com.quadevex.mainadsmodule.interfaces.CallBack
import com.quadevex.mainadsmodule.utills.InternetUtil

class LargeNativeBannerAd : LargeNativeBannerParent, DefaultLifecycleObserver {

    /**
     * Last connectivity value accepted while resumed; each emission is compared with it, so
     * repeated equal values trigger nothing.
     */
    private var isConnected = false
    private var observer: Observer<*>? = null
    /**
     * Becomes true after a direct load while online; from then on every loadAd call goes through
     * the connection observer.
     */
    private var reloadOnConnection = false
    private var lifecycleOwner: LifecycleOwner?=null
    /**
     * Starts true, so the observer ignores emissions until the first onResume.
     */
    private var isPaused = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )


    /**
     * Replaces any earlier observer with a new one bound to this name. For example, with
     * isConnected false, an emission of true while resumed makes the view visible and loads
     * through the parent; a following false only cancels the timer and leaves visibility as it is.
     */
    private fun reloadOnConnection(name: String?, lifecycleOwner: LifecycleOwner?) {

        removeConnectionObserver()
        observer= Observer<Boolean?> {
            if (isConnected!=it) {
                if (!isPaused) {
                    if (it == true) {
                        visibility = VISIBLE
                        super.loadAd(name, lifecycleOwner)
                    } else {
                        pause()
                    }
                }
            }
            // A null emission, or one seen while paused, is ignored, so the last known state is kept.
            if(it!=null && !isPaused){
                isConnected = it
            }
        }
        if(!InternetUtil.isInternetConnected(context)){
            visibility = GONE
        }else{
            visibility = VISIBLE
        }
        // observeForever has no owner to end the subscription, so removeConnectionObserver in
        // onDestroy is what stops it; removing first keeps this observer registered once.
        try {
            val connectedLiveData = AppInitializer._isConnected
            connectedLiveData.removeObserver(observer as Observer<Boolean?>)
            connectedLiveData.observeForever(observer as Observer<Boolean?>)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    override fun loadAd(name: String?, lifecycleOwner: LifecycleOwner?) {
        // A null owner adds no observer, so onPause, onResume and onDestroy are never called for
        // this view.
        lifecycleOwner?.lifecycle?.addObserver(this)

        if(!reloadOnConnection){
            val connected = InternetUtil.isInternetConnected(context)
            if (connected) { //Internet is Working
                super.loadAd(name, this.lifecycleOwner)
                visibility = VISIBLE
                reloadOnConnection = true
                return
            }else{ //No internet at first time
                visibility = GONE
            }
        }
        reloadOnConnection(name, this.lifecycleOwner)
    }

    override fun isLoaded(): Boolean {
        return super.isLoaded()
    }

    override fun setLoaded(isLoaded: Boolean) {
        super.setLoaded(isLoaded)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun setCallBack(callBack: CallBack?) {
        super.setCallBack(callBack)
    }

    /**
     * The timer is cancelled before the flag is set, so a paused view neither refreshes nor reacts
     * to connectivity.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.pause()
        isPaused = true
        Log.d("native_banner_ad", "onPause: ")
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.d("native_banner_ad", "onResume: ")
        super.play()
        isPaused = false
        try {
            // Replays the current value by hand, because a change that happened while paused was
            // not recorded in isConnected.
            observer?.let { (it as Observer<Boolean?>).onChanged(AppInitializer._isConnected.value) }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeConnectionObserver()
    }

    /**
     * The field is cleared even if removal throws, so a later reloadOnConnection starts from no
     * observer.
     */
    private fun removeConnectionObserver() {
        try {
            observer?.let { AppInitializer._isConnected.removeObserver(it as Observer<Boolean?>) }
        }catch (e:Exception){
            e.printStackTrace()
        }
        observer = null
    }

    companion object {
        var t_request = -1
    }
}
