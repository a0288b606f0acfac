/*
 * Validates the register form and submits it. A blank date text or an empty gender shows a toast
 * and stops; otherwise the dd/MM/yyyy date is reformatted to yyyy/MM/dd and a coroutine on the
 * fragment's lifecycleScope registers the user. On success the token is stored under "token", the
 * logged-in info is fetched with it, and a MultiTaskRunnable of kind 3 is posted to the UI thread.
 * firstName and lastName are read from their Ref holders only when the coroutine runs, so they
 * hold whatever setup() left in them.
 */
package app.login

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.tasks.MultiTaskRunnable
import com.belnelio.network.model.RemoteUser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import android.util.Log

class RegisterClickListener(
    val fragment: RegisterFragment,
    val firstName: Ref.ObjectRef<String>,
    val lastName: Ref.ObjectRef<String>,
    val email: String?,
    val view: View,
    val context: Context
) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        val date = fragment.binding.textView.text.toString().trim()
        if (date.length == 0) {
            Toast.makeText(fragment.activity, "select Date", Toast.LENGTH_SHORT).show()
        } else if (fragment.gender.length == 0) {
            Toast.makeText(fragment.activity, "select Gender", Toast.LENGTH_SHORT).show()
        } else {
            try {
                // SimpleDateFormat is lenient by default, so a day 31 in month 02 rolls over into
                // the next month instead of failing; only text that does not fit the pattern
                // throws ParseException into the catch below.
                val inputFormat = java.text.SimpleDateFormat("dd/MM/yyyy")
                val parsedDate = inputFormat.parse(date)
                val outputFormat = java.text.SimpleDateFormat("yyyy/MM/dd")
                val formattedDate = parsedDate?.let { it1 -> outputFormat.format(it1) }
                // Failures inside the coroutine, including the network calls, go to this handler
                // and are only logged; the catch below covers just the date parsing and the launch
                // itself.
                fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                    Log.e("onViewCreatedRegister", "register failed", e)
                }) {
                    val userModel = RemoteUser(
                        email = email,
                        firstName = firstName.element,
                        lastName = lastName.element,
                        date_of_birth = formattedDate,
                        gender = fragment.gender
                    )
                    Log.d("onViewCreatedRegister", "onViewCreated$userModel")
                    val registerdResponse = fragment.auth.register(userModel)
                    // The response carries the session token, so only its outcome is logged
                    Log.d("onViewCreatedRegister", "onViewCreated success=${registerdResponse.success}")
                    // An unsuccessful reply leaves nothing stored and nothing shown to the user.
                    if (registerdResponse.success) {
                        fragment.sharedPreferencesHelper.putString(
                            "token",
                            registerdResponse.data.token
                        )
                        val token = registerdResponse.data.token
                        val userInfoModel_remote = fragment.auth.getLoggedInInfo(token)
                        Log.d("userInfoModel_remote", "$userInfoModel_remote")
                        fragment.requireActivity().runOnUiThread(
                            MultiTaskRunnable(view, userInfoModel_remote, context, fragment, 3)
                        )
                    }
                }
            } catch (e: Exception) {
                Toast.makeText(
                    fragment.context,
                    "Invalid date format. Please enter a valid date (dd/MM/yyyy)",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }
}
