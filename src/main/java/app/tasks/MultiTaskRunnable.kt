package app.tasks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import app.login.RegisterFragment
import app.login.fetchUserInfo
import app.login3.HistoryFragment
import app.chat.model.UserInfo

import com.ai.chatbot.image.generator.MainActivity
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.belnelio.network.model.LoggedInInfoResponse
import com.belnelio.network.model.ValidationResponse


/**
 * Runs one of several unrelated jobs, chosen by kind. What p1 to p4 must hold depends on kind, and
 * a wrong type fails with a ClassCastException when the job runs.
 */
class MultiTaskRunnable(
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val p4: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val v3 = p1 as View
                v3.findViewById<ProgressBar>(R.id.chatProgress).visibility = View.GONE
                v3.findViewById<TextView>(R.id.detailsBtn).visibility = View.VISIBLE

                val apiResp = p2 as LoggedInInfoResponse
                // The name is stored comma-joined, for example "Ada,Lovelace".
                val info = UserInfo(
                    0,
                    apiResp.data.firstname + "," + apiResp.data.lastname,
                    apiResp.data.email,
                    apiResp.data.image,
                    apiResp.data.date_of_birth
                )

                val ctx = p3 as Context
                UserInfoDatebase.getUserInfoDatabase(ctx).userNameInfoDao().insert(info)

                val it = Intent(ctx, MainActivity::class.java)
                val f3 = p4 as RegisterFragment
                f3.startActivity(it)
                // The register screen is finished so Back does not return to it.
                f3.requireActivity().finish()
            }

            4 -> {
                val name = p3 as String?
                val email = p4 as String?

                val v4 = p1 as ValidationResponse
                val isValidStatus = v4.success
                val screen = p2 as LoginScreenActivity

                if (isValidStatus) {
                    // The token and the remember flag are saved before the user info fetch is
                    // launched.
                    screen.sessionPreferences?.putString("token", v4.data.token)
                    screen.sessionPreferences?.putString("remember", "yes")

                    screen.lifecycleScope.launch { fetchUserInfo(screen, v4) }
                } else {
                    try {
                        // This is an exact, case-sensitive match on the server message.
                        if (v4.message.equals("Email not Found.")) {
                            val frag = RegisterFragment()
                            val args = Bundle()
                            // A null name is stored as the text "null". A null email throws here,
                            // and the catch then skips restoring the login layout below.
                            args.putString("name", name.toString())
                            args.putString("email", email!!)
                            frag.arguments = args

                            // The frame that hosts the register fragment is shown in place of the
                            // sign-in layout.
                            screen.binding.containerLoginScreen.visibility = View.VISIBLE
                            screen.binding.loginContent.visibility = View.GONE

                            screen.supportFragmentManager.beginTransaction()
                                .replace(screen.binding.fragmentContainer.id, frag, null)
                                .addToBackStack(null)
                                .commit()
                        }

                        screen.binding.googleLoginProgressBar.visibility = View.GONE
                        screen.binding.googleLoginContent.visibility = View.VISIBLE
                        screen.binding.googleLoginButton.isClickable = true
                    } catch (e: Exception) {
                    }
                }
            }

            /* Left out of the build until SettingScreenActivity builds (see README).
            5 -> {
                val screen = p1 as SettingScreenActivity

                val dao = UserInfoDatebase.getUserInfoDatabase(screen).userNameInfoDao()
                // This uses the same comma-joined format as the insert after registration.
                dao.updateName(
                    (p2 as EditText).getText().trim().toString()
                            + "," + (p3 as EditText).getText().trim()
                )

                screen.progressDialog.dismiss()

                Toast.makeText(screen, "Your name is Updated", Toast.LENGTH_SHORT).show()

                // The display text joins with a space, so "Ada" and "Lovelace" show as "Ada
                // Lovelace".
                val full = (p2 as EditText).getText().trim().toString() +
                        " " + (p3 as EditText).getText().trim()

                (p4 as TextView).text = full
            }
            */

            else -> {
                val v6 = p1 as ValidationResponse
                val isValid = v6.success
                val fHost = p2 as HistoryFragment

                if (isValid) {
                    // A known email needs nothing more here.
                    fHost.sharedPreferencesHelper
                } else if (v6.message == "Email not Found.") {
                    val frag = RegisterFragment()
                    val args = Bundle()
                    // A null name is stored as the text "null". A null email fails the String
                    // cast.
                    args.putString("name", (p3 as String?).toString())
                    args.putString("email", p4 as String)
                    frag.arguments = args

                    fHost.requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.fragmentContainer, frag, null)
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
    }
}
