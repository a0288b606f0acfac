/*
 * Runnable that applies the result of a login, sign-up or profile-image request to the UI,
 * choosing the screen and action by an integer mode. The untyped fields first and payload are cast
 * to the types each mode expects, so a mismatched pair throws ClassCastException inside run. Some
 * modes save the user with UserInfoDatebase, store the session token or start MainActivity. Any
 * mode above 6 instead passes a TextView's line count to a callback.
 */
package app.login

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.chat.model.UserInfo
import app.login3.GoogleSignInFragment
import app.login3.HistoryFragment
import com.ai.chatbot.image.generator.MainActivity
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.belnelio.network.model.LoggedInInfoResponse
import com.belnelio.network.model.ValidationResponse
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen

class LoginUiRunnable : Runnable {
    /**
     * Mode also fixes the expected types: 0 LoginScreenActivity and ValidationResponse, 2
     * JsonObject and ModernProfileScreen, 3 Ref.ObjectRef of JsonObject and SettingScreenActivity,
     * 4 GoogleSignInFragment and Exception, 5 LoggedInInfoResponse and GoogleSignInFragment, 6
     * HistoryFragment and Exception.
     */
    private val mode: Int
    private val first: Any
    private val payload: Any

    // Constructors
    constructor(mode: Int, first: Any, payload: Any) {
        this.mode = mode
        this.first = first
        this.payload = payload
    }

    /**
     * Shortcut for mode 1. Note that payload comes first here, while the general constructor takes
     * first before payload.
     */
    constructor(payload: LoggedInInfoResponse, first: LoginScreenActivity) {
        mode = 1 // LoadMainValue
        this.payload = payload
        this.first = first
    }

    // Run method
    override fun run() {
        when (mode) {
            // Unlocks the email login controls disabled by LoginScreenClickListener mode 4 before
            // looking at the response, so every outcome leaves the form usable.
            0 -> { // LoginUserValue
                (first as LoginScreenActivity).binding.loginText.visibility = View.VISIBLE
                first.binding.loginProgress.visibility = View.GONE
                first.binding.skipButton.isClickable = true
                first.binding.rememberMeCheckBox.isClickable = true
                first.binding.loginButton.isEnabled = true

                if ((payload as ValidationResponse).success) {
                    // A Status of "0" blocks login and an is_email_verified of "0" asks for
                    // verification; in both cases nothing is saved.
                    if (payload.data.Status == "0") {
                        Toast.makeText(first.applicationContext, "Please contact us. Your are not allowed to login.", Toast.LENGTH_SHORT).show()
                    } else if (payload.data.is_email_verified == "0") {
                        Toast.makeText(first.applicationContext, "Please verify your email address", Toast.LENGTH_SHORT).show()
                    } else {
                        // The remember flag is stored as "yes" or "no", and the token is saved
                        // before postLoginCoroutine is launched.
                        if (first.binding.rememberMeCheckBox.isChecked) {
                            first.sessionPreferences?.putString("remember", "yes")
                        } else {
                            first.sessionPreferences?.putString("remember", "no")
                        }
                        first.sessionPreferences?.putString("token", payload.data.token)
                        // lifecycleScope.launch without a dispatcher runs on the main thread and
                        // is cancelled if the activity is destroyed.
                        first.lifecycleScope.launch { postLoginCoroutine(first, payload) }
                    }
                } else {
                    first.binding.googleLoginButton.isClickable = true
                    Toast.makeText(first.applicationContext, "failed to login", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> { // LoadMainValue
                // The display name is first and last name joined by a comma with no space; for
                // example, firstname Sam and lastname Lee give "Sam,Lee". Mode 5 builds the same
                // form.
                val userInfoModel = UserInfo(
                    0,
                    "${(payload as LoggedInInfoResponse).data.firstname},${payload.data.lastname}",
                    payload.data.email,
                    payload.data.image,
                    payload.data.date_of_birth
                )
                UserInfoDatebase.getUserInfoDatabase((first as LoginScreenActivity)).userNameInfoDao().insert(userInfoModel)
                // The login activity finishes after starting MainActivity, so Back does not return
                // to it.
                first.startActivity(Intent(first.applicationContext, MainActivity::class.java))
                first.finish()
            }
            2 -> { // SetProfileImageValue
                val uploadResult = first as JsonObject
                val screen = payload as ModernProfileScreen
                try {
                    val data = uploadResult.get("data")
                    // Only a JSON string under "data" counts as the new image URL; a missing key,
                    // null, number or object goes to the error branch.
                    if (data != null && data.isJsonPrimitive && data.asJsonPrimitive.isString) {
                        val imageUrl = data.asString
                        UserInfoDatebase.getUserInfoDatabase(screen.applicationContext).userNameInfoDao().updateImage(
                            imageUrl
                        )
                        if (screen.loadingDialog != null) {
                            screen.loadingDialog?.dismiss()
                        }
                        Toast.makeText(screen, "Uploaded", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(
                            screen,
                            "Something went wrong",
                            Toast.LENGTH_SHORT
                        ).show()
                        screen.binding.stateView.isEnabled = true
                        if (screen.loadingDialog != null) {
                            screen.loadingDialog?.dismiss()
                        }
                    }
                } catch (exception: Exception) {
                    if (screen.loadingDialog != null) {
                        screen.loadingDialog?.dismiss()
                    }
                }
            }
            3 -> { // Settings profile image upload result
                // Here the upload result arrives wrapped in a Ref holder and is read through
                // element.
                val uploadResult = first as Ref.ObjectRef<JsonObject>
                val data = uploadResult.element.get("data")
                val screen = payload as SettingScreenActivity
                // Only a JSON string in "data" counts as success. Any other value is rejected.
                if (data == null || !data.isJsonPrimitive || !data.asJsonPrimitive.isString) {
                    Toast.makeText(
                        screen,
                        "Something went wrong",
                        Toast.LENGTH_SHORT
                    ).show()
                    screen.binding.uploadProgress.visibility = View.GONE
                    screen.binding.uploadButton.isEnabled = true
                } else {
                    UserInfoDatebase.getUserInfoDatabase(screen.applicationContext).userNameInfoDao().updateImage(
                        uploadResult.element.get("data").asString
                    )
                    screen.binding.uploadProgress.visibility = View.GONE
                    screen.binding.uploadButton.isEnabled = true
                    Toast.makeText(screen, "Uploaded", Toast.LENGTH_SHORT).show()
                }
            }
            4 -> { // GoogleLoginError
                // A null context means the fragment is no longer attached. The whole branch is
                // then skipped, including restoring its views.
                val currentContext = (first as GoogleSignInFragment).context
                currentContext?.let {
                    first.binding.progressBar.visibility = View.GONE
                    first.binding.contentLayout.visibility = View.VISIBLE
                    first.binding.clickableLayout.isClickable = true

                    val exception = payload as Exception
                    // Same rule as LoginErrorRunnable: a message containing the character 7 gives
                    // the no-internet toast, anything else a generic one.
                    if (exception.message?.contains("7") == true) {
                        Toast.makeText(it, "No Internet Connection", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(it, "Something went wrong!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            5 -> { // GoogleLoginComplete
                val userInfo = first as LoggedInInfoResponse
                val userInfoModel = UserInfo(
                    0,
                    "${userInfo.data.firstname},${userInfo.data.lastname}",
                    userInfo.data.email,
                    userInfo.data.image,
                    userInfo.data.date_of_birth
                )
                // In this mode first holds the response and payload holds the fragment, the
                // reverse of mode 4.
                val currentContext = (payload as GoogleSignInFragment).context
                currentContext?.let {
                    UserInfoDatebase.getUserInfoDatabase(it).userNameInfoDao().insert(userInfoModel)
                    payload.startActivity(Intent(it, MainActivity::class.java))
                    // The host activity is finished after MainActivity starts, and the views are
                    // still reset afterwards. Nothing in this branch runs when the context is
                    // null.
                    payload.requireActivity().finish()
                    payload.binding.progressBar.visibility = View.GONE
                    payload.binding.contentLayout.visibility = View.VISIBLE
                    payload.binding.clickableLayout.isClickable = true
                }
            }
            6 -> { // Sign-up error
                (first as HistoryFragment).also {
                    // Restores the submit button and its label, then logs the exception before the
                    // generic error toast.
                    it.binding.progressBar.visibility = View.GONE
                    it.binding.buttonText.visibility = View.VISIBLE
                    it.binding.submitButton.isEnabled = true
                    (payload as Exception).printStackTrace()
                    Log.d("SignUpScreen_two", "registerUser: $payload")
                    Toast.makeText(it.context, "Something went wrong!", Toast.LENGTH_SHORT).show()
                }
            }
            else -> { // TextView line count callback
                (first as Function1<Int, Any>).invoke((payload as TextView).lineCount)
            }
        }
    }
}
