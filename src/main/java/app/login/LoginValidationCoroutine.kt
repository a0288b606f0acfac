/*
 * Sends the login code for a token together with the device name, and passes the response to
 * MultiTaskRunnable mode 4 on the UI thread. Any exception instead runs LoginConnectionRunnable
 * mode 0.
 */
package app.login

import app.keys.AppUtils
import app.tasks.MultiTaskRunnable
import com.ai.chatbot.image.generator.login.LoginScreenActivity

suspend fun validateLogin(token: String?, activity: LoginScreenActivity, email: String?) {
    // A null token returns without touching the UI.
    if (token != null) {
        try {
            val validationResponse = activity.authRepository.sendLoginCode(
                token,
                AppUtils.deviceName()
            )
            activity.runOnUiThread(
                MultiTaskRunnable(
                    validationResponse,
                    activity,
                    email,
                    token,
                    4
                )
            )
        } catch (obj: Exception) {
            activity.runOnUiThread(
                LoginConnectionRunnable(
                    activity,
                    0
                )
            )
        }
    }
}
