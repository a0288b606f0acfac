package app.login

import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.belnelio.network.model.ValidationResponse

/**
 * After an email and password login: fetches the user with the new token and hands it to
 * LoginUiRunnable 1 on the UI thread. A failed fetch goes to LoginErrorRunnable 1.
 */
suspend fun postLoginCoroutine(activity: LoginScreenActivity, response: ValidationResponse) {
    try {
        val info = activity.authRepository.getLoggedInInfo(response.data.token)
        activity.runOnUiThread(LoginUiRunnable(info, activity))
    } catch (e: Exception) {
        activity.runOnUiThread(LoginErrorRunnable(activity, e, 1))
    }
}
