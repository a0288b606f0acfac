package app.task

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import app.concurrent.SerialExecutor
import app.chat.model.ImageGenHistoryModel
import app.chat.model.UserInfo
import app.ui.loading.SharedStore
import com.ai.chatbot.image.generator.MainActivity
import com.ai.chatbot.image.generator.MyApp
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.quadevex.mainadsmodule.app_open.WelcomeScreen
import com.belnelio.network.model.ChatDeleteResponse
import com.belnelio.network.model.ChatgptTitlesResponse
import com.belnelio.network.model.LoggedInInfoResponse
import com.belnelio.network.model.PinUnpinResponse
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several actions on [target] and [payload], selected by [tag].
 */
class DispatchTask(
    val tag: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {
    /**
     * Each tag fixes the runtime types of target and payload, and a mismatched pair fails with
     * ClassCastException at the cast.
     */
    override fun run() {
        when (tag) {
            8 -> {
                val welcomeScreen = target as WelcomeScreen
                val myApp = payload as MyApp
                // The initialized flag is set only after showDialog returns, so it stays unchanged
                // when the window token is no longer valid.
                try {
                    welcomeScreen.showDialog()
                    myApp.initialized = true
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }

            }

            19 -> {
                val runnable = target as Runnable
                val serialExecutor = payload as SerialExecutor
                // scheduleNext runs in finally so the executor keeps draining its queue even when
                // this runnable throws.
                try {
                    runnable.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }

            21 -> {
                val chatDeleteResponse = target as ChatDeleteResponse
                val chatScreenAcitivty = payload as ChatScreenAcitivty
                val success = chatDeleteResponse.success
                // Any false success value, whatever the cause, shows the same generic failure
                // text.
                var text = if (success) {
                    "deleted"
                } else {
                    "something went wrong"
                }
                Toast.makeText(chatScreenAcitivty, text, Toast.LENGTH_SHORT).show()

            }

            22 -> {
                val pinUnpinResponse = target as PinUnpinResponse
                val chatScreenAcitivty = payload as ChatScreenAcitivty
                val success = pinUnpinResponse.success
                val text = if (success) {
                    // If message is null, toString() produces the literal text "null".
                    pinUnpinResponse.message.toString()
                } else {
                    "something went wrong"
                }
                Toast.makeText(chatScreenAcitivty, text, Toast.LENGTH_SHORT).show()

            }

            23 -> {
                val chatgptTitlesResponse = target as ChatgptTitlesResponse
                val message = chatgptTitlesResponse.message
                // The server reports an expired session as the string "401", not as a numeric
                // code; on that value the shared state is cleared before the prompt is shown.
                if (message == "401") {
                    SharedStore.state.setValue(false)
                    Toast.makeText(payload as ChatScreenAcitivty, "Need to sign in again", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // This is the same as tag 19 with target and payload swapped: the executor is the
            // target here.
            24 -> {
                val runnable = payload as Runnable
                val serialExecutor = target as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }

            25 -> {
                val imageGenActivity = target as ImageGenActivity
                val imageGenHistoryModel = payload as ImageGenHistoryModel
                // The insert runs synchronously on whichever thread executes this task.
                ImageGenDateBase.getImageDatabase(imageGenActivity).imageGenDao()
                    .insert(imageGenHistoryModel)
            }

            26 -> {
                val imageGenActivity = target as Image_Result_activity
                // A null intent is passed straight to createChooser.
                val shareIntent = payload as Intent?
                imageGenActivity.startActivity(Intent.createChooser(shareIntent, "Choose an app"))
            }

            27 -> {
                val activity = target as Image_Result_activity
                val imageGenHistoryModel = payload as ImageGenHistoryModel
                ImageGenDateBase.getImageDatabase(activity).imageGenDao()
                    .insert(imageGenHistoryModel)
            }
            else -> {
                // Every tag not matched above falls through to here, so the target must be an
                // ObjectRef holding a LoggedInInfoResponse.
                val objectRef = target as Ref.ObjectRef<*>
                val loggedInInfoResponse = objectRef.element as LoggedInInfoResponse
                val baseResponse = loggedInInfoResponse.data
                // The display name joins first and last name with a comma, e.g. "A" and "B" give
                // "A,B"; a null part becomes "null".
                val userInfo = UserInfo(
                    0,
                    baseResponse.firstname + "," + baseResponse.lastname,
                    baseResponse.email,
                    baseResponse.image,
                    baseResponse.date_of_birth
                )
                val loginScreenActivity = payload as LoginScreenActivity
                UserInfoDatebase.getUserInfoDatabase(loginScreenActivity).userNameInfoDao()
                    .insert(userInfo)

                // MainActivity is started before the UI is restored and the login screen is
                // finished, so the next screen is already queued when this one closes.
                loginScreenActivity.startActivity(
                    Intent(
                        loginScreenActivity.applicationContext,
                        MainActivity::class.java
                    )
                )
                (loginScreenActivity.binding.googleLoginProgressBar as ProgressBar).setVisibility(View.GONE)
                // The content and layout are re-enabled even though the activity finishes right
                // after.
                loginScreenActivity.binding.googleLoginContent.setVisibility(View.VISIBLE)
                (loginScreenActivity.binding.googleLoginButton as RelativeLayout).isClickable = true
                // finish() comes last so every view update above runs on a live activity.
                loginScreenActivity.finish()
            }
        }
    }

}
