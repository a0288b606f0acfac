/*
 * Sends the email and password to the repository's resetPassword and posts a CallbackTask with
 * mode 9 and the response to the UI thread. An exception instead shows a toast on the main thread
 * and restores the submit button, its label and the progress bar.
 */
package app.login2

import android.content.Context
import android.view.View
import android.widget.Toast
import app.tasks2.CallbackTask
import com.belnelio.network.model.ValidationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.signIn(fragment: LoginFragment, email: String, password: String, context: Context) {
    try {
        val response : ValidationResponse = fragment.auth.resetPassword(email, password)
        fragment.requireActivity().runOnUiThread(CallbackTask(response, context, fragment, 9))

    } catch (e : Exception) {
        launch(Dispatchers.Main) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
            fragment.binding.progressBar.visibility = View.GONE
            fragment.binding.submitLabel.visibility = View.VISIBLE
            fragment.binding.submitButton.isEnabled = true
        }
    }
}
