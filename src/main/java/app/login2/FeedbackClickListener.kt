/*
 * Handles taps on the feedback screen: mode 0 validates the form and submits it, and any other
 * mode closes the screen. Validation runs in order through connectivity, a non-empty email, email
 * format and a non-blank title, and the first failure stops with a toast or a field error. On
 * success the send button is disabled and the progress bar shown. A coroutine on the IO dispatcher
 * then reads the stored token, sends the feedback through the screen's auth object and switches to
 * the main thread to call feedbackResult.
 */
package app.login2

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ai.chatbot.image.generator.settingScreen.FeedBacKScreen
import app.keys.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackClickListener(private val screen: FeedBacKScreen, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {

            0 -> {
                if (!AppUtils.isInternetAvailable(screen)) Toast.makeText(screen, "No Internet Connection", Toast.LENGTH_SHORT).show()
                else {

                    // An empty email shows a field error, and nothing is sent.
                    if (screen.binding.emailInput.text.isEmpty()) {
                        screen.binding.emailInput.error = "Enter email"
                    } else {
                        if (AppUtils.isValidEmail(screen.binding.emailInput.text.toString())) {

                            // Trimming makes a title of only spaces count as empty; the message
                            // field is never checked and may be sent empty.
                            if (screen.binding.titleInput.text.toString().trim().isEmpty()) {
                                screen.binding.titleInput.error = "Enter title"
                            } else {
                                // Disabling the button before launching keeps a second tap from
                                // starting another send; nothing in this class turns it back on.
                                screen.binding.sendButton.isEnabled = false
                                screen.binding.progressBar.visibility = View.VISIBLE
                                screen.binding.sendLabel.visibility = View.GONE

                                screen.lifecycleScope.launch(Dispatchers.IO) { // Launch a new coroutine

                                    // A missing token becomes an empty string, so the send still
                                    // goes ahead.
                                    val token = screen.sharedPreferencesHelper.prefs.getString("token", "") ?: ""

                                    screen.auth.sendFeedback(
                                        token,
                                        screen.binding.emailInput.text.toString(),
                                        screen.binding.titleInput.text.toString(),
                                        screen.binding.messageInput.text.toString()
                                    )

                                    launch(Dispatchers.Main) {
                                        screen.feedbackResult()
                                    }
                                }
                            }

                        } else Toast.makeText(screen, "Please Enter Valid Email", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                screen.finish()
            }
        }
    }
}
