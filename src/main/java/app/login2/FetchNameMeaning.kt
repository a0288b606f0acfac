package app.login2

import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity

suspend fun FetchNameMeaning(activity: SettingScreenActivity, name: String) {
    try {
        val auth = activity.auth
        // A missing token is sent as an empty string instead of stopping the request.
        val token = activity.sharedPreferencesHelper.prefs.getString("token", "") ?: ""

        val json = auth.fetchNameMeaning(token, name)

        // A missing or mistyped field throws into the catch below, which runs the failure runnable.
        if (json.get("success").asBoolean) {
            val dataObject = json.get("data").asJsonObject
            val meaning = dataObject.get("meaning").asString

            // Only the first comma-separated part of the stored name is kept
            val nameGet = activity.userInfoModel.name.split(",").get(0)
            activity.sharedPreferencesHelper.putString("name", nameGet)
            activity.sharedPreferencesHelper.putString("name_meaning", meaning)

            // Code 4 runs on success and code 5 otherwise, both on the UI thread.
            activity.runOnUiThread(SettingScreenRunnable(activity,4))

        } else {
            activity.runOnUiThread(SettingScreenRunnable(activity,5))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        activity.runOnUiThread(SettingScreenRunnable(activity,5))
    }
}
