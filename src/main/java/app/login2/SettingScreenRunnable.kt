/*
 * Runs the UI-side outcomes of settings work on the thread it is posted to, chosen by action: 0
 * re-enables the screen's buttons and rows, 1 wipes local data and returns to login, 2 and 3 and
 * any unknown value show an error toast, and 4 opens the name meaning screen. Every branch except
 * 0 dismisses progressDialog, so a shown dialog closes whatever the outcome.
 */
package app.login2

import android.content.Intent
import android.widget.Toast
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.ai.chatbot.image.generator.settingScreen.MeaningNameFragment
import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity

class SettingScreenRunnable(
    val activity: SettingScreenActivity,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                activity.binding.editImageButton.isEnabled = true
                activity.binding.feedbackButton.isEnabled = true
                activity.binding.nameMeaningButton.isEnabled = true
                activity.binding.logoutButton.isEnabled = true
                activity.binding.backButton.isEnabled = true
                activity.binding.shareButton.isEnabled = true
                activity.binding.privacyPolicyRow.isClickable = true
                activity.binding.contentRow.isClickable = true
                activity.binding.dialogRow.isClickable = true
            }

            1 -> {
                try {
                    // All four Room databases are cleared so that no chat, image or user data from
                    // the signed-out account remains; a failure in any step jumps to the catch and
                    // leaves the later databases uncleared.
                    val userInfoDatabase = UserInfoDatebase.getUserInfoDatabase(activity)
                    userInfoDatabase.clearAllTables()

                    val singleChatDatabase = SingleChatDataBase.getSingleChatDatabase(activity)
                    singleChatDatabase.clearAllTables()

                    val chatDatabase = ChatDatabase.getChatDatabase(activity)
                    chatDatabase.clearAllTables()

                    val imageGenDatabase = ImageGenDateBase.getImageDatabase(activity)
                    imageGenDatabase.clearAllTables()

                    activity.progressDialog.dismiss()
                    // finishAffinity closes this activity and those below it in the task before
                    // the login screen starts, so Back can't return to the signed-in screens.
                    activity.finishAffinity()
                    activity.startActivity(Intent(activity.applicationContext, LoginScreenActivity::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The user stays on the settings screen; only the dialog is dismissed.
                    Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show()
                    activity.progressDialog.dismiss()
                }
            }

            2 -> {
                // LogoutCoroutine sends this action for UnknownHostException.
                Toast.makeText(activity, "Cannot connect to the Internet", Toast.LENGTH_SHORT).show()
                activity.progressDialog.dismiss()
            }

            3 -> {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show()
                activity.progressDialog.dismiss()
            }

            4 -> {
                activity.progressDialog.dismiss()
                val container = activity.binding.SettingContainer
                container.visibility
                activity.startActivity(Intent(activity, MeaningNameFragment::class.java))
            }

            else -> {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show()
                activity.progressDialog.dismiss()
            }
        }
    }
}
