/*
 * Fetches a name's meaning with the stored token, caches it with the name's first comma-separated
 * part on success, and posts UI code 4 to the screen, or 5 when the response reports failure or
 * anything throws.
 */
package app.menu

import com.ai.chatbot.image.generator.modernUi.ModernMenuScreen
import kotlinx.coroutines.CoroutineScope
import app.chat.model.UserInfo
import app.chat3.AuthRepository

class FetchMeaningCoroutine(
    val auth: AuthRepository,
    val screen: ModernMenuScreen,
    val name: String,
    val userInfo: UserInfo,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(screen) {
            try {
                val token = sharedPreferencesHelper.prefs.getString("token", "") ?: ""
                val meaningJson = auth.fetchNameMeaning(token, name)
                val runnable = if (meaningJson.get("success").asBoolean) {
                    val meaning = meaningJson.get("data").asJsonObject.get("meaning").asString
                    // Storing "name" beside the meaning lets the menu's click handler reuse this
                    // cached meaning later, but only while the first part of the user's name still
                    // matches.
                    sharedPreferencesHelper.putString("name", userInfo.name.split(",")[0])
                    sharedPreferencesHelper.putString("name_meaning", meaning)
                    UiUpdateRunnable(this, 4)
                } else {
                    UiUpdateRunnable(this, 5)
                }
                runOnUiThread(runnable)
            } catch (e: Exception) {
                // Exceptions are logged and reported to the screen as an unsuccessful response.
                e.printStackTrace()
                runOnUiThread(UiUpdateRunnable(this, 5))
            }
        }
    }
}
