/*
 * Sets up app-wide services when the process starts: activity lifecycle callbacks through
 * ActivityTracker, a process-lifecycle observer for ads shown on return to the foreground, and the
 * ad module, which is given the Firebase Remote Config instance. The public fields are not written
 * anywhere in this class. The companion holds a coroutine scope that lives as long as the process
 * and is swapped for a fresh one on low memory.
 */
package com.ai.chatbot.image.generator

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.ui.loading.SharedStore
import com.quadevex.mainadsmodule.AppInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import tracking.ActivityTracker
import app.ui.ForegroundAdObserver

class MyApp : Application() {

    var initialized = false

    var currentActivity: Activity? = null
    val appLifecycle = MutableLiveData<Boolean>()
    var isVisible = true
    var activityCount: Int? = 0

    override fun onCreate() {
        super.onCreate()

        SharedStore.state

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        val appInitializer = AppInitializer()
        val consentHandler: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        registerActivityLifecycleCallbacks(ActivityTracker(this, 1))

        try {
            // Registration is wrapped in try, so a failure here is only printed and startup goes
            // on to initialise the ad module.
            ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundAdObserver(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The completion callback is empty, so nothing here waits for initialisation to finish.
        appInitializer.init(applicationContext, false, consentHandler) {

        }



    }



    override fun onLowMemory() {
        super.onLowMemory()
        // A cancelled scope starts no new coroutines, so it is replaced at once; later launches on
        // logger then run in the new scope.
        logger.cancel("onLowMemory() called by system")
        logger = MainScope()
    }

    // Application-wide coroutine scope, recreated after the system reports low memory
    companion object {
        var logger = MainScope()
    }
}
