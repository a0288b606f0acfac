/*
 * Runs the grant button of the microphone permission dialog built by DialogResultHandler. Both
 * kinds report Granted through the helper's onResult when the permission is already held, which
 * lets the handler start speech recognition. Otherwise kind 0 launches the system request and
 * other kinds open the app's details settings page.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import app.permission.PermissionResult
import com.ai.chatbot.image.generator.VoiceChatActivity

// kind 0 asks for the microphone permission, any other kind retries or opens the app settings
class PermissionResultAction(val activity: VoiceChatActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val helper = activity.permissionHelper
                if (helper != null) {
                    // The requested permission is stored on the helper, so a later kind-1 call
                    // checks the same one.
                    helper.permission = "android.permission.RECORD_AUDIO"
                    if (helper.isGranted("android.permission.RECORD_AUDIO")) {
                        helper.onResult?.invoke(PermissionResult.Granted)
                    } else {
                        helper.permissionLauncher.launch("android.permission.RECORD_AUDIO")
                    }
                }
            }
            else -> {
                val helper = activity.permissionHelper
                if (helper != null) {
                    if (helper.isGranted(helper.permission)) {
                        helper.onResult?.invoke(PermissionResult.Granted)
                    } else {
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        val context = helper.activity
                        intent.data = Uri.fromParts("package", context.packageName, null)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
