/*
 * Keeps the application's current-activity field on whichever activity most recently started or
 * resumed, and clears it when that activity is destroyed. The remaining callbacks do nothing.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ai.chatbot.image.generator.MyApp

/**
 * Keeps [MyApp.currentActivity] on the activity in front, which ForegroundAdObserver shows its
 * app-open ad over. [kind] 1 is the app's own tracker.
 */
class ActivityTracker(private val app: Application, private val kind: Int) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        (app as MyApp).currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        (app as MyApp).currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Clears the field only while the destroyed activity is still current. After A opens B, B's
     * start sets current to B, so A's later destroy leaves B in place.
     */
    override fun onActivityDestroyed(activity: Activity) {
        val myApp = app as MyApp
        if (myApp.currentActivity === activity) myApp.currentActivity = null
    }
}
