/*
 * Turns the outcome of a dialog or a permission request into the voice chat screen's next step. A
 * false answer posts a VoiceChatRunnable, a grant starts speech recognition, and a denial rebuilds
 * the activity's dialog as the microphone prompt, with buttons wired by kind.
 */
package app.ui

import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import ads.AdState
import app.permission.PermissionResult
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.VoiceChatActivity

// kind 0 handles a boolean result, any other kind handles a permission result
class DialogResultHandler(val activity: VoiceChatActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null value is neither true nor false here, so only an explicit false posts the
                // runnable.
                val granted = value as Boolean?
                if (granted == false) {
                    Handler(Looper.getMainLooper()).post(VoiceChatRunnable(activity, 0))
                }
            }
            else -> {
                // The cast throws if a value of another type arrives while kind is not 0.
                val result = value as PermissionResult
                when (result) {
                    is PermissionResult.Granted -> {
                        // Every permission outcome clears AdState.resumedOnce and dismisses the
                        // current dialog. The denied branches then reuse that same dialog with new
                        // content.
                        AdState.resumedOnce = false
                        activity.dialog?.dismiss()
                        activity.startSpeechRecognition()
                    }
                    is PermissionResult.Denied -> {
                        AdState.resumedOnce = false
                        activity.dialog?.dismiss()
                        // Kind 0 makes the grant button request the microphone permission again.
                        val action = PermissionResultAction(activity, 0)
                        val dialog = activity.dialog
                        if (dialog != null) {
                            // The dismissed dialog object is reused: its content is replaced and
                            // it is shown again, so nothing is shown when the activity holds no
                            // dialog.
                            dialog.setContentView(R.layout.dialog_mic_permission)
                            val button = dialog.findViewById<TextView>(R.id.grantButton)
                            dialog.findViewById<TextView>(R.id.closeButton).setOnClickListener(ViewClickHandler(activity, 0))
                            val window = dialog.window
                            if (window != null) {
                                // A transparent background lets the layout's own shape show in
                                // place of the default window background.
                                window.setBackgroundDrawable(ColorDrawable(0))
                            }
                            // The prompt can be left only through its buttons, not by a back press
                            // or an outside tap.
                            dialog.setCancelable(false)
                            button.setOnClickListener(CallbackClickListener(action, 0))
                            dialog.show()
                        }
                    }
                    is PermissionResult.PermanentlyDenied -> {
                        AdState.resumedOnce = false
                        activity.dialog?.dismiss()
                        // Kind 1 makes the button open the app's settings page unless the
                        // permission has since been granted.
                        val action = PermissionResultAction(activity, 1)
                        val dialog = activity.dialog
                        if (dialog != null) {
                            dialog.setContentView(R.layout.dialog_mic_permission)
                            val button = dialog.findViewById<TextView>(R.id.grantButton)
                            dialog.findViewById<TextView>(R.id.closeButton).setOnClickListener(ViewClickHandler(activity, 1))
                            // The button is relabelled because in this case it leads to the app
                            // settings.
                            button.text = "Settings"
                            val window = dialog.window
                            if (window != null) {
                                window.setBackgroundDrawable(ColorDrawable(0))
                            }
                            dialog.setCancelable(false)
                            button.setOnClickListener(CallbackClickListener(action, 1))
                            dialog.show()
                        }
                    }
                }
            }
        }
    }
}
