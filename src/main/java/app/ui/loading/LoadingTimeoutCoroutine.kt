package app.ui.loading

import android.content.Intent
import com.ai.chatbot.image.generator.utils.LoadingActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Waits 8 s, then for [LoadingActivity.resumedState], and starts the next activity.
 */
suspend fun runLoadingTimeout(activity: LoadingActivity) {
    delay(8000L)
    // Suspends until resumedState emits true, so navigation waits for the activity to resume, even
    // after the 8 s.
    activity.resumedState.first { it }
    activity.startActivity(Intent(activity, activity.nextActivity))
    activity.finish()
}
