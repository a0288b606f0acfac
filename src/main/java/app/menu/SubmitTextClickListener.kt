/*
 * Submit button of the name or email edit dialog. Blank input gets a toast. Otherwise it starts
 * SaveProfileInfoJob on an IO coroutine and closes the dialog at once, without waiting for the
 * save.
 */
package app.menu

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.chat3.AuthRepository
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Editable-text dialog submit button */
class SubmitTextClickListener(private val prefsHelper: PreferencesStore, private val input: EditText, private val dialog: Dialog, private val useSecondField: Boolean, private val screen: ModernProfileScreen, private val auth: AuthRepository) : View.OnClickListener {
    override fun onClick(v: View) {
        // A missing token becomes an empty string and is passed on unchanged.
        val token = prefsHelper.prefs.getString("token", "") ?: ""
        // The untrimmed text is passed on, and only the emptiness check trims: "  " is rejected,
        // while " Ana " is sent and shown as typed.
        val text = input.text.toString()
        if (input.text.toString().trim().isEmpty()) {
            Toast.makeText(dialog.context, "Enter some text", Toast.LENGTH_SHORT).show()
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                SaveProfileInfoJob(useSecondField, screen, text, auth, token).invoke(this)
            }
            dialog.dismiss()
        }
    }
}
