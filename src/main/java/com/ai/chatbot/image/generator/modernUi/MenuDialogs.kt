package com.ai.chatbot.image.generator.modernUi

import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.chat3.AuthRepository
import app.keys.AppUtils
import app.menu.MenuClickListener
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Shares the app's store page: the menu's share item (MenuClickListener kind 3). */
fun ModernMenuScreen.share() = MenuClickListener(this, 3).onClick(binding.rlShare)

/**
 * The night mode choice: light, dark or the system's. It is stored as preference "theme" and
 * applied at once by AppUtils.applyTheme. [themeResId] is the dialog's theme, 0 for the default.
 */
fun theme_dialog(activity: AppCompatActivity, themeResId: Int) {
    val modes = intArrayOf(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    AlertDialog.Builder(activity, themeResId).setTitle("Theme")
        .setItems(arrayOf("Light", "Dark", "System default")) { _, which ->
            PreferencesStore(activity).putString("theme", modes[which].toString())
            AppUtils.applyTheme(activity)
        }.show()
}

/**
 * A message from the signed-in user, sent to the server as feedback from the stored email. Both
 * menu rows open it for complaints and suggestions; [kind] names the subject: 0 the chatbot the
 * user wants, 1 a complaint or suggestion. A blank message is refused.
 */
fun chatbotSelectDialog(activity: AppCompatActivity, auth: AuthRepository, isForComplamentAndSuggetion: Boolean, kind: Int) {
    val title = if (kind == 0) "Change chatbot" else "Complaints and suggestions"
    val input = EditText(activity).apply { hint = "Your message" }
    AlertDialog.Builder(activity).setTitle(title).setView(input).setNegativeButton("Cancel", null)
        .setPositiveButton("Send") { _, _ ->
            if (input.text.isBlank()) {
                Toast.makeText(activity, "Enter some text", Toast.LENGTH_SHORT).show()
                return@setPositiveButton
            }
            val email = UserInfoDatebase.getUserInfoDatabase(activity).userNameInfoDao().getAll()[0].email
            val token = PreferencesStore(activity).getString("token", "").orEmpty()
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val reply = auth.sendFeedback(token, email, title, input.text.toString())
                withContext(Dispatchers.Main) {
                    val text = if (reply.size() > 0) "Thank you for your feedback." else "Something went wrong"
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
                }
            }
        }.show()
}
