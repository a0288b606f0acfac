/*
 * Hides the progress bar in the activity's binding when run; every kind sets it GONE.
 */
package app.chat.sync

import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty

class HideProgressRunnable(
    private val activity: ChatScreenAcitivty,
    private val kind: Int
) : Runnable {

    /**
     * Changes a view, so it must run on the main thread, for example through Handler.post or
     * View.post.
     */
    override fun run() {

        when (kind) {

            0 -> {
                val k = ChatScreenAcitivty.INITIAL_POSITION
                activity.binding.progressBar.visibility =
                    android.view.View.GONE

            }

            else -> {
                activity.binding.progressBar.visibility =
                    android.view.View.GONE

            }
        }
    }
}
