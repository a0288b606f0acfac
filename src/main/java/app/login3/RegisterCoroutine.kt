package app.login3

import app.login.LoginUiRunnable
import com.belnelio.network.model.RemoteUser

/**
 * Registers the sign-up form's user. The reply goes to ValidationResultRunnable 0 on the UI thread;
 * a failed call to LoginUiRunnable 6.
 */
suspend fun registerCoroutine(fragment: HistoryFragment, user: RemoteUser) {
    try {
        val response = fragment.authRepository.register(user)
        fragment.requireActivity().runOnUiThread(ValidationResultRunnable(fragment, response))
    } catch (e: Exception) {
        fragment.activity?.runOnUiThread(LoginUiRunnable(6, fragment, e))
    }
}
