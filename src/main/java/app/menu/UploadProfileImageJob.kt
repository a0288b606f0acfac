/*
 * Uploads a chosen image file for the profile. It reads the token from MySharedPreferences, sends
 * the greeting view's text twice together with the file to uploadProfileImage, logs the response,
 * and hands it to LoginUiRunnable with code 2.
 */
package app.menu

import android.content.Context
import android.util.Log
import app.chat3.AuthRepository
import app.keys.AppUtils
import app.login.LoginUiRunnable
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen
import java.io.File

/** Upload updated image to server */
class UploadProfileImageJob(private val screen: ModernProfileScreen, private val file: File) {
    suspend operator fun invoke() {
        val authRepository = AuthRepository()
        val sharedPreferences = screen.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
        val aboutNew = screen.binding.helloText.text.toString()
        AppUtils.isInternetAvailable(screen)
        val token = sharedPreferences.getString("token", "") ?: ""
        val response = authRepository.uploadProfileImage(token, aboutNew, aboutNew, file)
        Log.d("profile_upload", response.toString())
        // The response is handled through runOnUiThread so it can touch views whatever thread this
        // suspend function resumes on.
        screen.runOnUiThread {
            LoginUiRunnable(2, response, screen).run()
        }
    }
}
