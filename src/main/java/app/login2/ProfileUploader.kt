/*
 * Uploads a profile image together with the name typed into the settings screen's name field,
 * authorised by the token saved in preferences, then logs the JSON reply. That reply is handed to
 * LoginUiRunnable, case 3, on the UI thread inside a Ref holder, so the runnable reads the same
 * object.
 */
package app.login2

import android.content.Context
import android.util.Log
import app.login.LoginUiRunnable
import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity
import com.google.gson.JsonObject
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun uploadProfile(
    activity: SettingScreenActivity,
    file: File
) {
    val sharedPrefs = activity.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)

    val name = activity.binding.nameInput.text.toString()
    SettingScreenActivity.isNetworkAvailable(activity)

    val responseRef = Ref.ObjectRef<JsonObject>()
    // A missing token is sent as an empty string rather than null.
    val token = sharedPrefs.getString("token", "") ?: ""
    responseRef.element = activity.auth.uploadProfileImage(
        token,
        name,
        name,
        file
    ).asJsonObject

    Log.d("profile_upload", responseRef.element.toString())

    // UI thread update
    activity.runOnUiThread(LoginUiRunnable(3, responseRef, activity))
}
