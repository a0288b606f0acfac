/*
 * Logs the user out with the stored token and reports the outcome through SettingScreenRunnable on
 * the UI thread: action 1 after a logout or when no token exists, 2 when the host can't be
 * resolved, and 3 on any other exception.
 */
package app.login2

import android.util.Log
import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity
import java.net.UnknownHostException

suspend fun LogoutCoroutine(activity: SettingScreenActivity) {
    try {
        val token = activity.sharedPreferencesHelper.getString("token", "").orEmpty()

        if (token.isEmpty()) {
            activity.runOnUiThread(SettingScreenRunnable(activity, 1))
            return
        }

        val logoutResponse = activity.auth.logout(token)
        // Reached only when logout returns without throwing.
        activity.sharedPreferencesHelper.putString("remember", "no")

        Log.d("logout_response", logoutResponse.toString())

        activity.runOnUiThread(SettingScreenRunnable(activity, 1))
    } catch (e: UnknownHostException) {
        activity.runOnUiThread(SettingScreenRunnable(activity, 2))
        e.printStackTrace()
    } catch (e: Exception) {
        activity.runOnUiThread(SettingScreenRunnable(activity, 3))
        e.printStackTrace()
    }
}
