/*
 * Fetches the meaning of a name using the stored token, and on success saves the name and its
 * meaning to preferences.
 */
package app.ui

import app.chat.model.UserInfo
import com.ai.chatbot.image.generator.MainActivity
import com.google.gson.JsonObject

suspend fun nameMeaningCoroutine(activity: MainActivity, query: String, request: UserInfo) {
    try {
        val prefs = activity.sharedPreferencesHelper.prefs
        val token = prefs.getString("token", "")
        val response = activity.repository.fetchNameMeaning(token ?: "", query)
        response as JsonObject
        
        if (response.get("success").asBoolean) {
            val dataObj = response.get("data").asJsonObject
            val meaning = dataObj.get("meaning").asString
            
            // Only the part before the first comma is saved, so "A,B" stores "A".
            activity.sharedPreferencesHelper.putString("name", request.name.split(",")[0])
            activity.sharedPreferencesHelper.putString("name_meaning", meaning)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
