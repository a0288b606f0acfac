/*
 * Builds the side menu screen from the locally stored user record. onCreate inflates the layout,
 * pads it for the system bars on API 34 and above, applies the theme, then reads every stored user
 * row. When there are none it only starts a background load through AuthRepository; otherwise the
 * first row supplies the profile picture, greeting and price, and the menu rows get their click
 * handlers. Handlers in app.menu reach the stored preferences through sharedPreferencesHelper,
 * which is only set during onCreate.
 */
package com.ai.chatbot.image.generator.modernUi

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import databinding.ActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat3.AuthRepository
import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore
import app.keys.AppUtils
import app.menu.LogoutCoroutine
import app.menu.NameMeaningClickListener
import com.ai.chatbot.image.generator.settingScreen.SettingScreenActivity

class ModernMenuScreen : ObservingActivity() {

    /**
     * Assigned in onCreate; being lateinit, reading it earlier, for example through
     * sharedPreferencesHelper, throws.
     */
    private lateinit var userPrefs: PreferencesStore
    /**
     * Created in onCreate and dismissed by loadUserData once the user load finishes; nothing in
     * this class shows it.
     */
    @JvmField var dialog: Dialog? = null

    lateinit var binding: ActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ---- Edge‑to‑edge aware window insets (API 34+) ----
        if (Build.VERSION.SDK_INT >= 34) {
            // Lets content draw behind the system bars, which is why the listener below has to add
            // the bar sizes back as padding.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Pad root layout for status bar & navigation bar
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                // Returning the insets unconsumed lets child views still receive them.
                insets
            }
        }


        // ---------- Manage Themes ----------
        AppUtils.applyTheme(this)
        dialog = Dialog(this)
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
        userPrefs = PreferencesStore(applicationContext)
        val authRepository = AuthRepository()
        val db = UserInfoDatebase
        val userData = db.getUserInfoDatabase(applicationContext).userNameInfoDao().getAll()
        // Empty means no user has been cached yet; in that case the profile, greeting and price
        // stay unset and none of the menu listeners below are attached, only the back button.
        if (userData.isEmpty()) {
            loadUserData(authRepository)
        } else {
            val userDetails = userData[DEFAULT_INDEX]
            var imageUrl = userDetails.profileImage
            // Stored image paths may be relative, so anything not already starting with the server
            // prefix gets it prepended; a stored value of /img/a.png becomes the prefix followed
            // by /img/a.png.
            if (!imageUrl.startsWith("https://server.example")) {
                imageUrl = "https://server.example" + userDetails.profileImage
            }
            Glide.with(this)
                .load(imageUrl)
                .dontAnimate()
                .apply(RequestOptions().centerCrop())
                .into(binding.imgProfile)
            // Keeps only the text before the first comma, so a stored name of A,B yields Hello, A!
            // while a name without a comma is used whole.
            val userName = "Hello, " + userDetails.name.split(",")[0] + '!'
            binding.tvGreetingUserName.text = userName
            binding.rlChangeChatBot.setOnClickListener {
                chatbotSelectDialog(this, authRepository, isForComplamentAndSuggetion = true, 0)
            }

            binding.llPrivacy.setOnClickListener {
                val url = "https://server.example/PrivacyPolicy.html"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            }
            binding.llChangeTheme.setOnClickListener {
                theme_dialog(this,0)
            }
            binding.userPriceTv.text = AppUtils.formatPrice(userDetails.price)
            binding.rllUserSubscription.setOnClickListener {
                startActivity(Intent(this,SubscriptionScreen::class.java))

            }
            binding.rlShare.setOnClickListener {
                share()

            }
            binding.rlComplaments.setOnClickListener {
                chatbotSelectDialog(this, authRepository, isForComplamentAndSuggetion = true, 1)

            }

            binding.llTc.setOnClickListener {
                val url = "https://server.example/TermsAndCondition.html"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            }
            binding.llNameMeaning.setOnClickListener(NameMeaningClickListener(this, authRepository, 0))
            binding.llReload.setOnClickListener(NameMeaningClickListener(this, authRepository, 1))
            binding.llLogout.setOnClickListener {
                // Runs in lifecycleScope on the IO dispatcher, so the logout work is cancelled if
                // the activity is destroyed before it finishes.
                lifecycleScope.launch(Dispatchers.IO) { LogoutCoroutine(this@ModernMenuScreen, authRepository)(this) }
            }
            binding.llSettings.setOnClickListener {
                startActivity(Intent(this, SettingScreenActivity::class.java))
            }
        }

    }

    fun loadUserData(authRepository: AuthRepository) {
        try {
            // The user fetch runs off the main thread, and the dialog is dismissed from that same
            // coroutine after loadUserInfo returns.
            lifecycleScope.launch(Dispatchers.IO) {
                authRepository.loadUserInfo(this@ModernMenuScreen)
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dialog?.dismiss()
        }
    }

    /** The preferences, as the app.menu handlers read them. */
    val sharedPreferencesHelper: PreferencesStore get() = userPrefs

    companion object {
        private const val DEFAULT_INDEX = 0
    }
    /**
     * Each call posts its own re-enable, so repeated calls within the second do not extend the
     * lockout; the view becomes clickable again one second after the first call.
     */
    fun disableClickTemporarily(view: View) {
        view.isClickable = false
        Handler(mainLooper).postDelayed({
            view.isClickable = true
        }, 1000) // Re-enable after 1 second
    }

}
