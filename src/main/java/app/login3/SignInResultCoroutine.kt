/*
 * Continues the login after Google sign-in yields an email: it asks AuthRepository for a login
 * code for that email and the device name, then acts on the response. On success the token and a
 * "yes" remember flag go into apiClient, and a second coroutine fetches the user's info and hands
 * it to LoginUiRunnable on the UI thread. On failure an unknown email opens RegisterFragment and
 * the loading views are switched back to the form. Network or processing errors end in
 * showConnectionLimited.
 */
package app.login3

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.chat3.AuthRepository
import app.keys.AppUtils
import app.login.LoginUiRunnable
import app.login.RegisterFragment
import com.ai.chatbot.image.generator.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

suspend fun signInResultCoroutine(email: String?, authRepository: AuthRepository, owner: GoogleSignInFragment, name: String?) {
   val ownerLocal =  owner
    // A null email returns at once and leaves the views as they are.
    if (email == null){
        return
    }
    val response = try {
        authRepository.sendLoginCode(email, AppUtils.deviceName())
    }catch (e: Exception){
         showConnectionLimited(ownerLocal)
        return
    }
    try {
        // The response carries the auth token, so only the outcome is logged
        Log.e("hsdjkfhsdjkfhsdkjfhsdk", "handleSignInResult: success=${response.success}")
        if (response.success) {
            ownerLocal.apiClient?.putString("token", response.data.token)
            ownerLocal.apiClient?.putString("remember", "yes")
            // Runs on the fragment's lifecycleScope, so it is cancelled if the fragment is
            // destroyed. Its exceptions are handled inside the coroutine.
            ownerLocal.lifecycleScope.launch {
                try {
                    val info = authRepository.getLoggedInInfo(response.data.token)
                    Log.d("userInfoModel_remote", info.toString())
                    ownerLocal.activity?.runOnUiThread(LoginUiRunnable(5, info, ownerLocal))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    showConnectionLimited(ownerLocal)
                }
            }
        } else {
            try {
                // This is an exact, case-sensitive text match; any other failure message only
                // restores the form.
                if (response.message == "Email not Found.") {
                    val fragment = RegisterFragment()
                    val args = Bundle()
                    // A null name is stored as the text "null", because toString on a null
                    // reference returns that.
                    args.putString("name", name.toString())
                    args.putString("email", email)
                    fragment.arguments = args
                    val fragmentManager =
                        ownerLocal.activity?.supportFragmentManager
                    if (fragmentManager != null) {
                        fragmentManager.beginTransaction()
                            .replace(
                                R.id.fragmentContainer, fragment, null
                            )
                            .addToBackStack(null).commit()
                    }
                }
                // Runs for every failure response, including after the register screen has been
                // opened.
                ownerLocal.binding.progressBar.setVisibility(View.GONE)
                ownerLocal.binding.contentLayout.setVisibility(View.VISIBLE)
                ownerLocal.binding.clickableLayout.isClickable = true
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("fsdjk", "handleSignInResult: " + e.message)
            }
        }
    } catch (e: Exception) {
        showConnectionLimited(ownerLocal)
    }
}
/**
 * Hides the progress bar, shows the form and makes it tappable again, then explains the failure in
 * a toast.
 */
private fun showConnectionLimited(ownerLocal: GoogleSignInFragment) {
    ownerLocal.binding.progressBar.setVisibility(View.GONE)
    ownerLocal.binding.contentLayout.setVisibility(View.VISIBLE)
    ownerLocal.binding.clickableLayout.isClickable = true
    Toast.makeText(
        ownerLocal.context,
        "Connection is Limited. Try Switching to another Network!",
        Toast.LENGTH_SHORT
    ).show()
}
