/*
 * Saves an edited name or email. It sends both fields to AuthRepository.updateName, posts the new
 * value to the observed data on the main thread, and stores a combined "name,email" string through
 * the user-info DAO.
 */
package app.menu

import app.chat3.AuthRepository
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Prepare and save updated info inside a background thread */
class SaveProfileInfoJob(private val useSecondField: Boolean, private val screen: ModernProfileScreen, val text: String, private val auth: AuthRepository, private val token: String) {
    /**
     * The scope is used only to hop to Dispatchers.Main; the server and DAO calls run in whatever
     * context the caller uses.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val dbInstance = UserInfoDatebase
        if (useSecondField) {
            // The server update is skipped while the other field is null, but the DAO write below
            // still happens.
            screen.emailData.value?.let { currentEmail ->
                auth.updateName(token, text, currentEmail.trim())
            }
            // Show the new name on the main thread
            scope.launch(Dispatchers.Main) { screen.nameData.value = text }
            dbInstance.getUserInfoDatabase(screen.applicationContext).userNameInfoDao().updateName("${text.trim()},${screen.emailData.value?.trim()}")
        } else {
            screen.nameData.value?.let { currentName ->
                auth.updateName(token, currentName, text)
            }
            // Show the new email on the main thread
            scope.launch(Dispatchers.Main) { screen.emailData.value = text }
            // A null name is written as the text "null" before the comma.
            dbInstance.getUserInfoDatabase(screen.applicationContext).userNameInfoDao().updateName("${screen.nameData.value?.trim()},${text.trim()}")
        }
    }
}
