/*
 * Click handler for the login screen whose integer mode picks the action: 0 starts Google sign-in,
 * 1 toggles password visibility, 2 toggles remember-me, 3 opens sign-up, 4 validates and submits
 * an email login, and anything else shows the verification fragment. Mode 4 locks the form and
 * hands off to loginCoroutine on an IO coroutine. LoginErrorRunnable and LoginUiRunnable mode 0
 * unlock the form on the UI thread.
 */
package app.login

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import ads.AdState
import app.keys.AppUtils
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.ai.chatbot.image.generator.modernUi.ModernSignUpActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginScreenClickListener(
    private val activity: LoginScreenActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val buttonClickable = activity.binding.googleLoginButton
                // Disabling the button for 1200 ms blocks double taps. The delayed post re-enables
                // it whether or not sign-in went ahead, including when no internet was found.
                buttonClickable.isEnabled = false
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    buttonClickable.isEnabled = true
                }, 1200)

                // With no network the sign-in intent is never started and only a toast is shown.
                if (LoginScreenActivity.isInternetAvailable(activity)) {
                    activity.binding.googleLoginButton.isClickable = false
                    activity.binding.loginButton.isClickable = false

                    AdState.resumedOnce = false
                    val client = activity.googleSignInClient
                    val signInIntent = client.signInIntent
                    activity.binding.googleLoginButton.isClickable = true
                    // The chosen account comes back to the activity's result callback tagged with
                    // the request code rcSignIn.
                    activity.startActivityForResult(signInIntent, LoginScreenActivity.rcSignIn)
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                // HideReturnsTransformationMethod means the password is currently readable, so
                // this branch masks it and shows ic_eye; otherwise it reveals the text and shows
                // ic_eye_off.
                if (activity.binding.passwordEditText.transformationMethod.equals(HideReturnsTransformationMethod.getInstance())) {
                    activity.binding.passwordToggleIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity, R.drawable.ic_eye
                        )
                    )
                    activity.binding.passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    activity.binding.passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    activity.binding.passwordToggleIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity, R.drawable.ic_eye_off
                        )
                    )
                }
            }
            2 -> {
                // Flips the checkbox, so a tap on this view acts like a tap on the checkbox
                // itself.
                if (!activity.binding.rememberMeCheckBox.isChecked) {
                    activity.binding.rememberMeCheckBox.isChecked = true
                } else {
                    activity.binding.rememberMeCheckBox.isChecked = false
                }
            }
            3 -> {
                activity.startActivity(Intent(activity, ModernSignUpActivity::class.java))
            }
            4 -> {
                // Both fields are trimmed, so input made only of spaces counts as empty.
                val email = activity.binding.emailEditText.text.toString().trim()
                val password = activity.binding.passwordEditText.text.toString().trim()

                // Checks run in the order email, password, network. The first failure returns
                // before any control is locked.
                if (email.isEmpty()) {
                    activity.binding.emailEditText.error = "Email is required"
                    return
                }

                if (password.isEmpty()) {
                    activity.binding.passwordEditText.error = "Password is required"
                    return
                }

                if (!LoginScreenActivity.isInternetAvailable(activity)) {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show()
                    return
                }

                // These five changes are the lock that LoginErrorRunnable and LoginUiRunnable mode
                // 0 undo; anything added here must be undone there too.
                activity.binding.loginText.visibility = View.GONE
                activity.binding.loginProgress.visibility = View.VISIBLE
                activity.binding.skipButton.isClickable = false
                activity.binding.rememberMeCheckBox.isClickable = false
                activity.binding.loginButton.isEnabled = false

                val deviceName = AppUtils.deviceName()
                // The device name is read on the main thread before the launch. The work then runs
                // on Dispatchers.IO in the activity's lifecycleScope, so it is cancelled when the
                // activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) { loginCoroutine(activity, email, password, deviceName) }
            }
            else -> {
                activity.binding.fragmentContainer.visibility = View.VISIBLE

                // Show VerificationFragment in the fragment container
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                val fragment = VerificationFragment()
                transaction.replace(R.id.fragment_container, fragment, null)
                // Adding to the back stack lets Back pop the verification fragment off the
                // container.
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }
}
