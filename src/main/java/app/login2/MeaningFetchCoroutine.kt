/*
 * Sends the typed first name and meaning to activity.auth, then asks the backend for that name's
 * meaning and caches it, with the name, in shared preferences. MultiTaskRunnable action 5 is
 * posted to the UI thread whether the fetch succeeds or fails. An exception from updateName, which
 * sits outside the try, ends the function before that post.
 */
package app.login2

import android.widget.EditText
import android.widget.TextView
import app.tasks.MultiTaskRunnable
import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity

suspend fun MeaningFetchCoroutine(
    activity: SettingScreenActivity,
    firstNameInput: EditText,
    meaningInput: EditText,
    resultTextView: TextView
) {
    // Send both inputs with the saved token
    activity.auth.updateName(
        activity.sharedPreferencesHelper.prefs.getString("token", "") ?: "",
        firstNameInput.text.trim().toString(),
        meaningInput.text.trim().toString()
    )

    try {
        // Fetch name meaning from backend
        val token = activity.sharedPreferencesHelper.prefs.getString("token", "") ?: ""
        val nameText = firstNameInput.text.trim().toString()

        val response = activity.auth.fetchNameMeaning(token, nameText)

        // Check API response success
        if (response.get("success").asBoolean) {
            val meaning = response.get("data").asJsonObject.get("meaning").asString

            // Save meaning locally
            val firstName = nameText
            // Storing the name with the meaning lets the settings screen reuse the meaning only
            // while the user's first name still matches.
            activity.sharedPreferencesHelper.putString("name", firstName)
            activity.sharedPreferencesHelper.putString("name_meaning", meaning)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Update UI on main thread
    activity.runOnUiThread(
        MultiTaskRunnable(activity, firstNameInput, meaningInput, resultTextView, 5)
    )
}
