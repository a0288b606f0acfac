/*
 * Runnable that restores the login screen after a connection problem. Mode 0 hides the Google
 * progress bar, shows the Google content, re-enables its button and shows a limited-connection
 * toast. Any other mode only makes the Google button clickable again.
 */
package app.login

import android.view.View
import android.widget.Toast
import com.ai.chatbot.image.generator.login.LoginScreenActivity

class LoginConnectionRunnable(
    private val activity: LoginScreenActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.binding.googleLoginProgressBar.visibility = View.GONE
                activity.binding.googleLoginContent.visibility = View.VISIBLE
                activity.binding.googleLoginButton.isClickable = true
                Toast.makeText(
                    activity.applicationContext,
                    "Connection is Limited. Try Switching to another Network!",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                activity.binding.googleLoginButton.isClickable = true
            }
        }
    }
}
