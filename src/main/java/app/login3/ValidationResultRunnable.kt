/*
 * Handles a validation reply for a HistoryFragment in one of two modes, chosen by which
 * constructor is used. Mode 0 restores the submit button; on success it finishes the activity,
 * opens LoginScreenActivity and shows a verification toast. On failure it hands the same reply to
 * a mode 1 instance, which picks the error toast.
 */
package app.login3

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.belnelio.network.model.ValidationResponse

class ValidationResultRunnable(val mode: Int, val response: ValidationResponse, val fragment: HistoryFragment) : Runnable {
    /**
     * Argument order alone chooses the mode: (response, fragment) gives 1, and (fragment,
     * response) gives 0.
     */
    constructor(response: ValidationResponse, fragment: HistoryFragment) : this(1,response,fragment)
    constructor(fragment: HistoryFragment, response: ValidationResponse) : this(0,response,fragment)
    override fun run() {
        when (mode) {
            0 -> {
                val binding = fragment.binding
                binding.progressBar.visibility = View.GONE
                binding.buttonText.visibility = View.VISIBLE
                binding.submitButton.isEnabled = true

                if (response.success) {
                    fragment.requireActivity().finish()
                    fragment.startActivity(Intent(fragment.requireContext(), LoginScreenActivity::class.java))

                    Toast.makeText(
                        fragment.context,
                        "Registered successfully! Please Verify your email address.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    try {
                        if (fragment.activity != null) {
                            // Activity.runOnUiThread runs the runnable at once when already on the
                            // UI thread; otherwise it is queued.
                            fragment.activity?.runOnUiThread(
                                ValidationResultRunnable(
                                    response,
                                    fragment
                                )
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        else -> {
            // Only an exact match of the first email error gives the "already taken" toast; an
            // empty list gives null and the generic message.
            if (response.data.email.firstOrNull() == "The email has already been taken.") {
                Toast.makeText(
                    fragment.activity,
                    "The email has already been taken!",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    fragment.context,
                    "Something went wrong!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        }
    }
}
