package app.login

import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.belnelio.network.model.ValidationResponse

/**
 * After an email and password login: fetches the user with the new token and hands it to
 * LoginUiRunnable 1 on the UI thread. A failure here is not caught.
 */
suspend fun postLoginCoroutine(activity: LoginScreenActivity, response: ValidationResponse) {
    val info = activity.authRepository.getLoggedInInfo(response.data.token)
    activity.runOnUiThread(LoginUiRunnable(info, activity))
}
