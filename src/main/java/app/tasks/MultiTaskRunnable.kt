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
import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity
/* Left out of the build (library internals; README, "Parts of files left out"):
import ads.AdRequest
import app.bridge.CallHolder
import callbacks.ResultCallback
import events.LogEvent
import events.TransportContext
import factories.TransportFactory
import fileutil.FileCloser
import metadata.JsonMetadata
import metadata.MetadataStore
import runtime.TransportRuntime
import scheduling.Scheduler
import session.VerificationBinding
import work.SendTask
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicMarkableReference
*/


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

/* Left out of the build (library internals; README, "Parts of files left out"):
    /**
     * The argument order is swapped here. The map goes into p2 and the session id into p3, which
     * is where kind 2 reads them.
     */
    constructor(
        b: VerificationBinding,
        d: String,
        c: Map<String, String>,
        e: List<Any>
    ) : this(b, c, d, e, 2)
*/

    override fun run() {
        when (kind) {
/* Left out of the build (library internals; README, "Parts of files left out"):
            2 -> {
                val binding = p1 as VerificationBinding
                val ref = binding.userIdRef
                val sessionId = (ref as AtomicMarkableReference<*>).reference as String?

                val targetSessionId = p3 as String
                val storage = binding.metadataStore

                // The user data file is written only while the reference holds a value. The id is
                // read from the reference again, so the file gets whatever it holds at that
                // moment.
                if (sessionId != null) {
                    val userIdOverride: String? =
                        (binding.userIdRef as AtomicMarkableReference<*>).reference as String?
                    val userFile = storage.fileStore.resolveFile(targetSessionId, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        val metadataObj = JsonMetadata()
                        metadataObj.put("userId", userIdOverride)
                        val rawJson = metadataObj.toString()

                        writer = BufferedWriter(
                            OutputStreamWriter(FileOutputStream(userFile), MetadataStore.charset)
                        )
                        writer.write(rawJson)
                        writer.flush()
                    } catch (e: Exception) {
                        // Failures are logged and dropped, so the custom keys and rollout
                        // assignments below are still written.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        // The writer is still null if opening the stream threw, so the close must
                        // accept null.
                        FileCloser.close(writer, "Failed to close user metadata file.")
                    }
                }

                val customKeys = p2 as Map<String, String>
                // An empty map or list skips its write entirely.
                if (customKeys.isNotEmpty()) {
                    storage.writeCustomKeys(targetSessionId, customKeys, false)
                }

                val assignments = p4 as List<*>
                if (assignments.isNotEmpty()) {
                    storage.writeRolloutAssignments(targetSessionId, assignments)
                }
            }

            0 -> {
                val data = p2 as Map<String, String>
                val ctx = p3 as Context
                val req = p4 as AdRequest

                val sdk = MintegralMediationAdapter.b
                sdk.init(data, ctx, CallHolder(15, ctx, req))
            }

            1 -> {
                val tx = p1 as TransportRuntime
                val ctx = p2 as TransportContext
                val cb = p3 as ResultCallback
                val entry = p4 as LogEvent

                val logger = TransportRuntime.logger
                // Each path reports to the callback exactly once, with null on success or the
                // exception on failure.
                try {
                    val backend = tx.backendRegistry.get(ctx.backendName)
                    if (backend == null) {
                        val err = "Transport backend '${ctx.backendName}' is not registered"
                        logger.warning(err)
                        cb.onResult(IllegalArgumentException(err))
                    } else {
                        val transformed = (backend as TransportFactory).transform(entry)
                        (tx.schedulerProvider as Scheduler).schedule(SendTask(tx, ctx, transformed, 1))
                        cb.onResult(null)
                    }
                } catch (err: Exception) {
                    // This also catches failures from transform and from schedule.
                    logger.warning("Error scheduling event ${err.message}")
                    cb.onResult(err)
                }
            }
*/
            3 -> {
                val registerView = p1 as View
                registerView.findViewById<ProgressBar>(R.id.chatProgress).visibility = View.GONE
                registerView.findViewById<TextView>(R.id.detailsBtn).visibility = View.VISIBLE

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
                val registerFragment = p4 as RegisterFragment
                registerFragment.startActivity(it)
                // The register screen is finished so Back does not return to it.
                registerFragment.requireActivity().finish()
            }

            4 -> {
                val name = p3 as String?
                val email = p4 as String?

                val validationResponse = p1 as ValidationResponse
                val isValidStatus = validationResponse.success
                val screen = p2 as LoginScreenActivity

                if (isValidStatus) {
                    // The token and the remember flag are saved before the user info fetch is
                    // launched.
                    screen.sessionPreferences?.putString("token", validationResponse.data.token)
                    screen.sessionPreferences?.putString("remember", "yes")

                    screen.lifecycleScope.launch { fetchUserInfo(screen, validationResponse) }
                } else {
                    try {
                        // This is an exact, case-sensitive match on the server message.
                        if (validationResponse.message.equals("Email not Found.")) {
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

            else -> {
                val validationResponse = p1 as ValidationResponse
                val isValid = validationResponse.success
                val fHost = p2 as HistoryFragment

                if (isValid) {
                    // A known email needs nothing more here.
                    fHost.sharedPreferencesHelper
                } else if (validationResponse.message == "Email not Found.") {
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
