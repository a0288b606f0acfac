/*
 * Runnable that makes the login screen usable again after a failed sign-in and reports the error.
 * Mode 0 handles a Google sign-in failure; any other mode undoes the locking done before an
 * email/password login.
 */
package app.login

import android.util.Log
import android.view.View
import android.widget.Toast
import com.ai.chatbot.image.generator.login.LoginScreenActivity

class LoginErrorRunnable(
    private val activity: LoginScreenActivity,
    private val exception: Exception,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.binding.googleLoginProgressBar.visibility = View.GONE
                activity.binding.googleLoginContent.visibility = View.VISIBLE
                activity.binding.googleLoginButton.isClickable = true

                // Only a message containing the character 7 gets a toast; any other Google failure
                // is just logged, so the user sees the restored button but no message.
                if (exception.message?.contains("7") == true) {
                    Toast.makeText(activity.applicationContext, "No Internet Connection", Toast.LENGTH_SHORT).show()
                } else {
                    Log.d("loginTag", "handleSignInResult: ${exception.message} ")
                }
            }
            else -> {
                // Reverses the lock set by LoginScreenClickListener mode 4: label visible, spinner
                // hidden, and the skip, remember-me and login controls usable again.
                activity.binding.googleLoginButton.isClickable = true
                Log.d("loginTag", "loginUser: ${exception.message}")
                exception.printStackTrace()
                activity.binding.loginText.visibility = View.VISIBLE
                activity.binding.loginProgress.visibility = View.GONE
                activity.binding.skipButton.isClickable = true
                activity.binding.rememberMeCheckBox.isClickable = true
                activity.binding.loginButton.isEnabled = true
                Toast.makeText(activity.applicationContext, "Something went wrong!", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
