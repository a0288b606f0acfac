/*
 * Handles two menu clicks chosen by action: 0 shows the name's meaning, reusing the cached one
 * when it belongs to the current name and otherwise fetching it through FetchMeaningCoroutine, and
 * any other value shows a non-cancelable progress dialog, makes the menu views unclickable and
 * calls loadUserData; both paths need a network connection unless the cache hits.
 */
package app.menu

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.modernUi.ModernMenuScreen
import com.ai.chatbot.image.generator.settingScreen.MeaningNameFragment
import kotlinx.coroutines.launch
import app.chat3.AuthRepository
import app.keys.AppUtils

class NameMeaningClickListener(
    val screen: ModernMenuScreen,
    val auth: AuthRepository,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(screen) {
            when (action) {
                0 -> { // name meaning button
                    disableClickTemporarily(view!!)
                    // Needs at least one stored user row; only the first row is used, and only its
                    // name before the first comma, so "Sara,Ali" gives "Sara".
                    val userInfo = UserInfoDatebase.getUserInfoDatabase(applicationContext).userNameInfoDao().getAll()[0]
                    val name = userInfo.name.split(",")[0]
                    val cached = sharedPreferencesHelper.prefs.getString("name_meaning", "") ?: ""
                    // The cache counts only if a meaning is stored and the stored name equals this
                    // name; FetchMeaningCoroutine writes both keys, so a changed name forces a new
                    // fetch.
                    if (cached.isNotEmpty() &&
                        (sharedPreferencesHelper.prefs.getString("name", "") ?: "") == userInfo.name.split(",")[0]
                    ) {
                        startActivity(Intent(this, MeaningNameFragment::class.java))
                    } else if (AppUtils.isInternetAvailable(this)) {
                        // Launched in the screen's lifecycleScope, so the request is cancelled
                        // when the screen is destroyed.
                        lifecycleScope.launch {
                            FetchMeaningCoroutine(auth, screen, name, userInfo)(this)
                        }
                    } else {
                        Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show()
                    }
                }

                else -> {
                    disableClickTemporarily(view!!)
                    if (!AppUtils.isInternetAvailable(this)) {
                        Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show()
                    } else {
                        // Show a blocking dialog and lock the menu while the request runs
                        dialog?.apply {
                            setContentView(R.layout.layout_progress_dialog)
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            setCancelable(false)
                            binding.itemLayout.isClickable = false
                            binding.menuLayout.isClickable = false
                            binding.buttonLayout.isClickable = false
                            binding.rowLayout.isClickable = false
                            binding.entryLayout.isClickable = false
                            binding.optionLayout.isClickable = false
                            binding.headerLayout.isClickable = false
                            binding.backButton.isClickable = false
                            binding.titleText.isClickable = false
                            binding.nameText.isClickable = false
                            binding.profileImage.isClickable = false
                            show()
                        }
                        loadUserData(auth)
                    }
                }
            }
        }
    }
}
