/*
 * Validates and submits one of four forms, chosen by mode, from three untyped arguments that each
 * branch casts back to the types it needs. Each submitting branch either reports the first failed
 * check through a toast or a field error and returns, or shows a progress indicator, disables
 * submit, launches the work in the owning screen's lifecycleScope and returns at once. Mode 0
 * instead closes or keeps the update dialog and clears the shared ad init state. Only the sign-up
 * branch wraps its work in a try that logs and swallows any exception.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat3.AuthRepository
import app.keys.AppUtils
import app.login.LoginConnectionRunnable
import app.login.UserFormData
import app.login2.LoginFragment
import app.login2.signIn
import app.login3.HistoryFragment
import app.login3.registerCoroutine
import api.ApiService
import okhttp3.logging.HttpLoggingInterceptor
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.ai.chatbot.image.generator.utils.AdsContentProvider
import com.quadevex.mainadsmodule.app_update.UpdateListener
import com.belnelio.network.model.RemoteUser
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import app.login2.MeaningFetchCoroutine
import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity

/**
 * Click handler for the update dialog (mode 0), the new password form (mode 1),
 * the name update dialog (mode 2) and the sign-up form (any other mode).
 */
class FormClickListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val mode: Int
) : View.OnClickListener {
    /**
     * message starts as the offline message, so any path that reaches a toast without replacing it
     * reports no connection.
     */
    override fun onClick(v: View) {
        // Only the mode 1 and mode 2 branches ever show this; when offline they skip validation
        // entirely and toast this default.
        var message = "No Internet Connection"
        when (mode) {
            0 -> {
                val listener = first as UpdateListener
                val activity = second as Activity
                val homeFragment = third as HomeFragment

                // A compulsory update only warns and leaves the dialog open, so the user cannot
                // dismiss it this way; otherwise the dialog is dismissed if one exists.
                if (listener.isUpdateCompulsory) {
                    Toast.makeText(activity, "Update is necessary.", Toast.LENGTH_SHORT).show()
                } else {
                    homeFragment.loadingDialog?.dismiss()
                }
                // Runs on both paths, so the shared init state is cleared even while a compulsory
                // update keeps the dialog up.
                AdsContentProvider.initState.value = null

            }
            1 -> {
                val context = first as Context
                val loginFragment = second as LoginFragment
                val register = third as String
                // When offline, none of the checks run and the toast below reports the default
                // no-connection text.
                if (AppUtils.isInternetAvailable(context)) {
                    // Both fields are read untrimmed, so a password made only of spaces counts as
                    // non-empty here, unlike the trimmed checks in the sign-up branch.
                    val trim = loginFragment.binding.passwordInput.text.toString()
                    val conformPass = loginFragment.binding.secondPasswordInput.text.toString()
                    // Checks run in order and stop at the first failure: empty password, empty
                    // confirmation, then equality; for example "abc" and "abd" yield "Password
                    // does not match".
                    if (trim.length == 0) {
                        message = "Password is required"
                    } else if (conformPass.length == 0) {
                        message = "confirm Password is required"
                    } else if (conformPass == trim) {
                        // Shows progress and disables submit before launching, so a second tap
                        // cannot start another sign-in while this one runs.
                        loginFragment.binding.progressBar.visibility = View.VISIBLE
                        loginFragment.binding.submitLabel.visibility = View.GONE
                        loginFragment.binding.submitButton.isEnabled = false
                        // signIn runs on the IO dispatcher inside the fragment's lifecycleScope,
                        // so it is cancelled if that lifecycle is destroyed.
                        loginFragment.lifecycleScope.launch(Dispatchers.IO) {
                            signIn(loginFragment, trim, register, context)
                        }
                        // Returning skips the toast below, which at this point would still show
                        // the default no-connection message.
                        return
                    } else {
                        message = "Password does not match"
                    }
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            2 -> {
                val activity = first as SettingScreenActivity
                val firstName = second as EditText
                val secondName = third as EditText
                val settingProfileName = activity.binding.settingProfileName

                // As in mode 1, being offline skips validation and leaves the default message for
                // the toast.
                if (SettingScreenActivity.isNetworkAvailable(activity)) {
                    // Both names are checked trimmed, and a blank first name is reported before a
                    // blank second name, so two blank fields report only the first.
                    if (firstName.text.trim().length == 0) {
                        message = "Please enter your first name"
                    } else if (secondName.text.trim().length != 0) {
                        activity.progressDialog.setTitle("Your name is updating")
                        activity.progressDialog.setMessage("")
                        activity.progressDialog.show()
                        // Launched on lifecycleScope's default main dispatcher, unlike the IO
                        // launches in the other branches; it receives both fields and the profile
                        // name view.
                        activity.lifecycleScope.launch {
                            MeaningFetchCoroutine(
                                activity,
                                firstName,
                                secondName,
                                settingProfileName,
                            )
                        }
                        // The input dialog closes right away while the progress dialog stays
                        // shown, and the return skips the toast that would report no connection.
                        activity.dialog.dismiss()
                        return
                    } else {
                        message = "Please enter your second name"
                    }
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }

            else -> {
                // The context arrives second here and the form data third, unlike the order mode 1
                // uses.
                val fragment = first as HistoryFragment
                val signupInfoModel = third as UserFormData
                val ctx = second as Context
                try {
                    // Lengths are checked on the trimmed text, so six spaces do not pass here.
                    if (fragment.binding.passwordField.text.toString().trim().length >= 6 && fragment.binding.confirmPasswordField.text.toString().trim().length >= 6) {
                        val password = fragment.binding.passwordField.text.toString().trim()
                        val confirmPassword = fragment.binding.confirmPasswordField.text.toString().trim()
                        // The empty check uses the raw text, so a spaces-only email passes it and
                        // is then handed to isValidEmail trimmed, as an empty string.
                        if (fragment.binding.emailField.text.toString().length == 0) {
                            fragment.binding.emailField.error = "Enter Email"
                            return
                        } else if (!AppUtils.isValidEmail(
                                fragment.binding.emailField.text.toString().trim()
                            )
                        ) {
                            // After this toast the if chain ends, so nothing else runs for this
                            // click.
                            Toast.makeText(ctx, "Invalid Email", Toast.LENGTH_SHORT).show()
                        } else if (password.length == 0) {
                            if (fragment.binding.passwordField.text.toString().contains(" ")) {
                                fragment.binding.passwordField.error =
                                    "There should be no space in password"
                            }
                            fragment.binding.passwordField.error = "Enter Password"
                            return
                        } else if (confirmPassword.length == 0) {
                            if (fragment.binding.confirmPasswordField.text.toString()
                                    .contains(" ")
                            ) {
                                fragment.binding.confirmPasswordField.error =
                                    "There should be no space in password"
                            }
                            fragment.binding.confirmPasswordField.error = "Enter confirm Password"
                            return
                        } else {
                            // Passwords are compared after trimming, so "secret1 " and "secret1"
                            // match.
                            if (password == confirmPassword) {
                                // When offline, no request is built and the user sees the
                                // connection toast.
                                if (HistoryFragment.isNetworkAvailable(fragment.context)) {
                                    // Blocks the Google button and posts LoginConnectionRunnable
                                    // for 2000 ms later; a failed cast of the host activity is
                                    // logged here and sign-up still goes on.
                                    try {
                                        val activity = fragment.activity
                                        if (activity != null) {
                                            val loginActivity = activity as LoginScreenActivity
                                            loginActivity.binding.googleLoginButton.isClickable =
                                                false
                                            Handler(Looper.getMainLooper()).postDelayed(
                                                LoginConnectionRunnable(loginActivity, 1),
                                                2000
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Log.d(
                                            "SignUpScreen_two",
                                            "Sign up Two error exception: -> $e"
                                        )
                                    }
                                    val deviceModelName = AppUtils.deviceName()
                                    // A new repository and Retrofit ApiService are built on every
                                    // submit and stored on the fragment, replacing any from
                                    // earlier taps.
                                    fragment.authRepository = AuthRepository()
                                    // The logging interceptor is left at its default level, and
                                    // the connect and read timeouts are both 100 seconds.
                                    val build: OkHttpClient =
                                        OkHttpClient.Builder().addNetworkInterceptor(
                                            HttpLoggingInterceptor()
                                        ).connectTimeout(100, TimeUnit.SECONDS)
                                            .readTimeout(100, TimeUnit.SECONDS).build()
                                    val builder: Retrofit.Builder = Retrofit.Builder()
                                        .baseUrl("https://chatbot-api.example")
                                    builder.client(build)
                                    val addConverterFactory: Retrofit.Builder =
                                        builder.addConverterFactory(
                                            GsonConverterFactory.create()
                                        )
                                    fragment.apiService =
                                        addConverterFactory.build().create(
                                            ApiService::class.java
                                        )
                                    // The form's dd/MM/yyyy text is reformatted to yyyy/MM/dd, so
                                    // "05/03/1990" becomes "1990/03/05". SimpleDateFormat is
                                    // lenient by default, so "32/01/1990" rolls over to
                                    // "1990/02/01". Text that cannot be parsed throws into the
                                    // outer catch, and registration never starts.
                                    val date = SimpleDateFormat("dd/MM/yyyy").parse(signupInfoModel.birthDate)
                                    val birthDate = (if (date != null) SimpleDateFormat("yyyy/MM/dd").format(
                                        date
                                    ) else null).toString()
                                    // Email and names are sent trimmed; the
                                    // passwords are the trimmed values.
                                    fragment.usersModel = RemoteUser(
                                        null,
                                        fragment.binding.emailField.text.toString().trim(),
                                        signupInfoModel.firstName.trim(),
                                        signupInfoModel.lastName.trim(),
                                        null,
                                        password,
                                        confirmPassword,
                                        birthDate,
                                        deviceModelName,
                                        signupInfoModel.country
                                    )
                                    // Progress is shown and submit disabled before launching, so
                                    // the same form cannot be sent twice while registering.
                                    fragment.binding.progressBar.visibility = View.VISIBLE
                                    fragment.binding.buttonText.visibility = View.GONE
                                    fragment.binding.submitButton.isEnabled = false
                                    // registerCoroutine gets the RemoteUser just stored on the
                                    // fragment and runs on the IO dispatcher in the fragment's
                                    // lifecycleScope.
                                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                                        registerCoroutine(fragment, fragment.usersModel)
                                    }
                                    return
                                }
                                Toast.makeText(
                                    ctx,
                                    "Please check your internet connection",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                            Toast.makeText(ctx, "Please confirm your password", Toast.LENGTH_SHORT)
                                .show()
                            return
                        }
                    } else if (fragment.binding.emailField.text.toString().length == 0) {
                        fragment.binding.emailField.error = "Enter Email"
                        Toast.makeText(ctx, "Email field required", Toast.LENGTH_SHORT).show()
                        return
                    } else if (fragment.binding.passwordField.text.toString().trim().length < 6) {
                        // A truly empty field gets a field error, while text that is short or only
                        // spaces, such as "   ", gets the six-character toast.
                        if (fragment.binding.passwordField.text.toString().length == 0) {
                            fragment.binding.passwordField.error = "Enter Password"
                            return
                        }
                        Toast.makeText(ctx, "minimum six characters required", Toast.LENGTH_SHORT)
                            .show()
                        return
                    } else if (fragment.binding.confirmPasswordField.text.toString().trim().length < 6) {
                        if (fragment.binding.confirmPasswordField.text.toString().length == 0) {
                            fragment.binding.confirmPasswordField.error = "Enter Confirm Password"
                            return
                        }
                        Toast.makeText(ctx, "minimum six characters required", Toast.LENGTH_SHORT)
                            .show()
                        return
                    } else {
                        return
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    Log.d("SignUpScreen_two", "SignUpScreen_two error exception: -> $e2")
                    return
                }
            }
        }
    }
}
