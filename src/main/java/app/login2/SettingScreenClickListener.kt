/*
 * Dispatches every click on the settings screen by the action number given at construction, so one
 * class serves all its buttons and rows. Most branches call disableButtons first to stop double
 * taps; action 6, action 7 and the offline paths of action 8 and the else branch skip it. Network
 * work runs in coroutines: the name meaning lookup runs in lifecycleScope, and sign-out runs
 * LogoutCoroutine on Dispatchers.IO, which reports back through SettingScreenRunnable.
 */
package app.login2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.settingScreen.FeedBacKScreen
import com.ai.chatbot.image.generator.settingScreen.MeaningNameFragment
import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingScreenClickListener(
    val activity: SettingScreenActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.disableButtons()
                activity.finish()
            }

            1 -> {
                activity.disableButtons()
                activity.startActivity(Intent(activity, FeedBacKScreen::class.java))
            }

            2 -> {
                activity.disableButtons()

                // Fetch user info from local DB
                val userInfoDatabase = UserInfoDatebase
                    .getUserInfoDatabase(activity.applicationContext)
                // Takes the first stored user row; an empty table makes this index throw.
                val dbUserInfo = userInfoDatabase.userNameInfoDao().getAll()[0]
                activity.userInfoModel = dbUserInfo

                // Extract first name
                val firstName = activity.userInfoModel.name.split(",")[0]

                // Check shared preferences for cached meaning
                val savedMeaning = activity.sharedPreferencesHelper.prefs.getString("name_meaning", "")
                if (!savedMeaning.isNullOrEmpty()) {
                    val savedName = activity.sharedPreferencesHelper.prefs.getString("name", "") ?: ""
                    val currentName = activity.userInfoModel.name.split(",")[0]

                    // The cached meaning is reused only for the same first name. For example, a
                    // saved "Ann" against the current "Ann,Lee" opens the meaning screen with no
                    // network call, while a different name falls through to a fresh fetch.
                    if (savedName == currentName) {
                        // Cached meaning exists and is the same user, go directly
                        activity.startActivity(Intent(activity, MeaningNameFragment::class.java))
                        return
                    }
                }

                // Fetch meaning
                if (SettingScreenActivity.isNetworkAvailable(activity)) {
                    activity.progressDialog.setTitle("Getting Name meaning")
                    activity.progressDialog.setMessage("")
                    activity.progressDialog.show()
                    // lifecycleScope cancels this coroutine if the activity is destroyed; no
                    // dispatcher is given, so it starts on the main thread.
                    activity.lifecycleScope.launch {
                        FetchNameMeaning(activity, firstName)
                    }
                } else {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show()
                }
            }

            3 -> {
                activity.disableButtons()

                // When offline, only a toast appears, and the buttons disabled above stay disabled
                // in this handler.
                if (!SettingScreenActivity.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show()
                } else {
                    activity.progressDialog.setTitle("Signing out")
                    activity.progressDialog.setMessage("You are signing out, please wait")
                    activity.progressDialog.show()

                    try {
                        // This try only catches failures of launch itself; exceptions inside the
                        // coroutine are handled by LogoutCoroutine.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            LogoutCoroutine(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            4 -> {
                activity.disableButtons()

                try {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, "Keyboard Translator")
                        putExtra(
                            Intent.EXTRA_TEXT,
                            "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" +
                                    activity.packageName + "\n\n"
                        )
                    }
                    // The chooser lets the user pick the target app; any exception, such as no app
                    // handling ACTION_SEND, is silently ignored.
                    activity.startActivity(Intent.createChooser(shareIntent, "choose one"))
                } catch (e: Exception) {
                    // ignore
                }
            }

            5 -> {
                activity.disableButtons()

                // Without a base context the handler returns with the buttons still disabled.
                if (activity.baseContext == null) return

                try {
                val webIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://sites.google.com/view/exampledeveloper/home")
                }
                activity.startActivity(webIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }

            6 -> {
                try {
                    val storeIntent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")
                    }
                    activity.startActivity(storeIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            7 -> {
                // Closes the dialog that the else branch opens.
                activity.dialog.dismiss()
            }

            8 -> {
                if (SettingScreenActivity.isNetworkAvailable(activity)) {
                    activity.disableButtons()
                    // Opens the picker filtered to images; the edit button is also disabled on its
                    // own, in addition to disableButtons.
                    activity.pickerLauncher.launch("image/*")
                    activity.binding.editImageButton.isEnabled = false
                } else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }

            9 -> {
                activity.disableButtons()

                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.contentFragmentContainer,
                    ContentFragment(),
                    null
                )
                // Adding the transaction to the back stack lets Back remove ContentFragment and
                // return to the settings view.
                transaction.addToBackStack(null)
                transaction.commit()
            }

            else -> {
                // Any action value above 9 or below 0 lands here and opens activity.dialog when
                // the device is online.
                if (SettingScreenActivity.isNetworkAvailable(activity)) {
                    activity.disableButtons()
                    activity.dialog.show()
                } else {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
