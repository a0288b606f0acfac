/*
 * Shows an app-open ad screen when the app comes back to the foreground, but not on the first
 * resume. On each later ON_RESUME it checks the current activity and builds a WelcomeScreen. It
 * then posts that screen to the main thread as DispatchTask kind 8, but only while
 * MyApp.initialized is false. Dismissing the screen clears that flag through DismissListener kind
 * 0.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import ads.AdState
import app.task.DispatchTask
import com.ai.chatbot.image.generator.MyApp
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen
import com.ai.chatbot.image.generator.utils.LoadingActivity
import com.quadevex.mainadsmodule.app_open.WelcomeScreen

class ForegroundAdObserver(val myapp: MyApp) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onForeground(owner: LifecycleOwner) {
        // The first resume only sets the flag, so no ad appears at launch.
        if (AdState.resumedOnce) {
            val activity = myapp.currentActivity ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            // Loading, profile and ad activities are skipped, so the ad is not stacked over them.
            if (activity is LoadingActivity || activity is ModernProfileScreen || activity.localClassName == "com.google.android.gms.ads.AdActivity") return
            
            val adLayout = LayoutInflater.from(activity).inflate(R.layout.ad_layout, null)
            val welcomeScreen = WelcomeScreen.Builder(activity)
                .setCancelable(true)
                .setLayout(adLayout)
                .enableAppOpenAd(true)
                .setAdName("app_open_ad")
                .build()
            
            welcomeScreen.setOnDismissListener(DismissListener(myapp, 0))
            if (!myapp.initialized) {
                Handler(Looper.getMainLooper()).post(DispatchTask(8, welcomeScreen, myapp))
            }
        } else {
            AdState.resumedOnce = true
        }
    }
}
