/*
 * A native ad view that links loading to network state and the host's lifecycle. loadAd() loads at
 * once on the first call made while online; otherwise, and on every later call, it hides itself
 * and observes the app-wide connectivity LiveData forever. That observer loads when the value
 * becomes true while not paused and pauses the view when it becomes false. Host pause and resume
 * toggle isPaused and replay the current value, and each loadAd() also starts a 10-second timer
 * that shows the view and hides it at the end if nothing has loaded.
 */
package com.quadevex.mainadsmodule.native_ad

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.quadevex.mainadsmodule.AppInitializer
import com.quadevex.mainadsmodule.interfaces.CallBack
import com.quadevex.mainadsmodule.utills.InternetUtil

class NativeLargeAd : NativeLargeParent, DefaultLifecycleObserver {
    /**
     * Starting as true, this makes the connectivity observer ignore values until the first
     * onResume.
     */
    private var isPaused: Boolean = true
    /**
     * Reset to false on each reloadOnConnection(), so the first true value seen while not paused
     * triggers a load.
     */
    private var isConnected = false
    private var observer: Observer<Boolean?>? = null
    private var name = ""
    private var isLoadCalled = false
    /**
     * Once it is true after a direct online load, every later loadAd() goes through the
     * connectivity observer.
     */
    var isReloadOnConnection = false
    private var owner: LifecycleOwner? = null

    constructor(context: Context) : super(context) {
        if(context is Activity && context is LifecycleOwner){
            owner = context as LifecycleOwner
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }


    private fun reloadOnConnection(name: String, lifecycleOwner: LifecycleOwner?) {

        // Dropping the previous observer keeps repeated loadAd() calls from stacking observers.
        observer?.let { AppInitializer._isConnected.removeObserver(it) }
        isConnected = false
        observer = Observer<Boolean?> { aBoolean ->
            if (isConnected != aBoolean && !isPaused) {
                if (aBoolean == true) {
                    visibility = VISIBLE
                    super.loadAd(name, lifecycleOwner)
                } else {
                    pause()
                }
            }
            // The value is remembered only while not paused, so a change during a pause is still
            // seen as a change when onResume replays it.
            if (aBoolean != null && !isPaused) {
                isConnected = aBoolean
            }
        }
        visibility = if (InternetUtil.isInternetConnected(context)) VISIBLE else GONE

        AppInitializer._isConnected.removeObserver(observer!!)
        AppInitializer._isConnected.observeForever( observer!!)
    }


    override var isLoaded: Boolean
        get() = super.isLoaded
        set(loaded) {
            super.isLoaded = loaded
        }

    override fun loadAd(name: String, lifecycleOwner: LifecycleOwner?) {
        // Removes views from any previous ad before loading again.
        removeAllViews()
        lifecycleOwner?.lifecycle?.addObserver(this)
        this.name = name
        isLoadCalled = true
        if(!isReloadOnConnection){
            if(InternetUtil.isInternetConnected(context)){
                super.loadAd(name, lifecycleOwner)
                visibility = VISIBLE
                isReloadOnConnection = true
            }else{
                visibility = GONE
                reloadOnConnection(name, lifecycleOwner)
            }
        }else{
            reloadOnConnection(name, lifecycleOwner)
        }
        // Each call starts its own timer; it forces the view visible while ticking, then hides it
        // only if isLoaded is still false.
        val timer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (visibility == GONE) {
                    visibility = VISIBLE
                }
            }

            override fun onFinish() {
                if (!isLoaded) {
                    visibility = GONE
                }
            }
        }
        timer.start()
    }

    override var callBack: CallBack?
        get() = super.callBack
        set(callBack) {
            super.callBack = callBack
        }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, connectivity changes are ignored until loadAd() installs a new
        // observer.
        if(observer != null){
            AppInitializer._isConnected.removeObserver(observer!!)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.d("native_ad", "onPause: ")
        pause()
        isPaused = true
    }

    override fun onResume(owner: LifecycleOwner) {
        play()
        // isPaused is cleared before the replay so the observer acts on the current value.
        isPaused = false
        observer?.onChanged(AppInitializer._isConnected.value)
    }

/* Left out of the build (library internals; README, "Parts of files left out"):
    override fun setLoaded(loaded: Boolean) {
        super.setLoaded(loaded)
    }
*/

}
