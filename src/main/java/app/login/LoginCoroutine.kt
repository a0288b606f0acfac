package app.login

import android.content.Context
import app.tasks2.CallbackTask
import com.ai.chatbot.image.generator.login.LoginScreenActivity

/**
 * Success is posted as CallbackTask kind 7 and failure as kind 8. When the fragment is detached,
 * requireActivity throws, and the failure post is then skipped.
 */
internal suspend fun VerificationFragment.loginCoroutine(context: Context) {
    try {
        val result = auth.fetchUserByEmail(binding.codeInput.text.toString())
        requireActivity().runOnUiThread(CallbackTask(result , context, this ,  7))
    }catch (errr : Exception){
        activity?.runOnUiThread(CallbackTask(errr , context , this ,  8))
    }
}

/**
 * Email and password login. The reply goes to LoginUiRunnable 0, a failed call to
 * LoginErrorRunnable 1, both on the UI thread.
 */
suspend fun loginCoroutine(activity: LoginScreenActivity, email: String, password: String, deviceName: String) {
    try {
        val response = activity.authRepository.login(email, password, deviceName)
        activity.runOnUiThread(LoginUiRunnable(0, activity, response))
    } catch (e: Exception) {
        activity.runOnUiThread(LoginErrorRunnable(activity, e, 1))
    }
}
