/*
 * Sends the token and device name to the fragment's authRepository.sendLoginCode and posts the
 * reply to MultiTaskRunnable mode 6 on the UI thread; a null token returns silently, and any
 * exception shows ErrorToastRunnable.
 */
package app.login3

import app.keys.AppUtils
import app.tasks.MultiTaskRunnable

suspend fun validationCoroutine(token: String?, fragment: HistoryFragment, email: String) {
    try {
        if (token == null) return
        val deviceInfo = AppUtils.deviceName()
        val response = fragment.authRepository.sendLoginCode(token, deviceInfo)
        fragment.requireActivity().runOnUiThread(MultiTaskRunnable(response, fragment, email, token,6))
    } catch (e: Exception) {
        fragment.requireActivity().runOnUiThread(ErrorToastRunnable(fragment, 1))
    }
}
