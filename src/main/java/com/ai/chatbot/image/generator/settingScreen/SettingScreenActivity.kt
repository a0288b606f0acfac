/*
 * Runs the settings screen: a header with the user's picture, name and email, plus rows for
 * account, about, contact, share, premium, more apps, privacy and account deletion. onCreate
 * checks the layout's views and wraps them in an ActivityBinding, builds the network and storage
 * helpers, and loads the first stored user into the header. It also prepares an edit-name dialog
 * pre-filled from that user. Every row, the back button and the dialog's close button go through
 * SettingScreenClickListener with this activity and a distinct integer from 0 to 10.
 * disableButtons switches off the rows and schedules a follow-up task, and pickerLauncher receives
 * content picked through the Activity Result API.
 */
package com.ai.chatbot.image.generator.settingScreen

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.activity.result.contract.ActivityResultContracts

import api.ApiService

import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore

import app.imageresult.RefreshCallbackHolder

import androidx.core.view.ViewCompat

import retrofit2.converter.gson.GsonConverterFactory

import app.home.FormClickListener

import com.bumptech.glide.request.RequestOptions

import okhttp3.logging.HttpLoggingInterceptor

import app.keys.AppUtils

import app.login2.SettingScreenClickListener
import app.login2.SettingScreenRunnable

import app.chat.model.UserInfo

import retrofit2.Retrofit

import app.chat3.AuthRepository

import app.screen.ActivityBinding

import app.util.DispatchAdapter

import androidx.viewbinding.ViewBindings

import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.bumptech.glide.Glide
import androidx.core.view.WindowCompat

import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class SettingScreenActivity : ObservingActivity() {
    companion object {
        const val initialFlag = 0

        /**
         * Returns true only when there is an active network whose capabilities include cellular,
         * Wi-Fi or Ethernet transport, and it logs which one under the tag Internet. With no
         * active network the capabilities are null and the result is false. A network offering
         * only, say, Bluetooth transport also gives false.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetwork is the default network. When there is none it is null, and
            // getNetworkCapabilities then returns null.
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            if (capabilities != null) {
                // Cellular is tested first, so a network reporting both cellular and Wi-Fi is
                // logged as cellular.
                val checkInternet =  if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {

                    "NetworkCapabilities.TRANSPORT_CELLULAR"
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {

                    "NetworkCapabilities.TRANSPORT_WIFI"
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {

                    "NetworkCapabilities.TRANSPORT_ETHERNET"
                }
                else{
                    // This else branch returns from the whole function, so checkInternet can only
                    // ever hold one of the three labels above.
                    return false
                }

                Log.i("Internet", checkInternet)
                return  true
            }
            return  false
        }
    }

    /**
     * Assigned only once every lookup in onCreate has succeeded.
     */
    lateinit var binding: ActivityBinding
    lateinit var apiService: ApiService
    lateinit var repository: AuthRepository
    lateinit var helper: PreferencesStore
    /** The repository and preferences under the names the settings helpers read. */
    val auth: AuthRepository get() = repository
    val sharedPreferencesHelper: PreferencesStore get() = helper
    lateinit var progressDialog: ProgressDialog
    /**
     * The edit-name dialog, which is built and wired in onCreate but not shown there.
     */
    lateinit var dialog: Dialog
    /**
     * First row of the user table, loaded in onCreate. Its name holds parts joined by commas,
     * which onCreate splits for display and for the dialog fields.
     */
    lateinit var userInfoModel: UserInfo
    /**
     * Compared against the request code in onActivityResult. pickerLauncher does not use it.
     */
    val picturePickerRequestCode = 23123124
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Look up the layout's views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_setting_screen, null, false)
        // missingId moves forward before each lookup, so a lookup that returns null leaves its own
        // ID for the exception at the end of onCreate.
        var missingId = R.id.aboutLayout
        val aboutLayout: RelativeLayout? = ViewBindings.findChildViewById(view, R.id.aboutLayout)
        if (aboutLayout != null) {
            missingId = R.id.accountLayout
            val accountLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.accountLayout)
            if (accountLayout != null) {
                missingId = R.id.settingsBackButton
                val backButton: ImageView? = ViewBindings.findChildViewById(view, R.id.settingsBackButton)
                if (backButton != null) {
                    // The cast needs the layout's top-level view to be a FrameLayout. Any other
                    // type throws ClassCastException instead of the missing-view exception.
                    val root = view as FrameLayout
                    missingId = R.id.nameText
                    val nameText: TextView? = ViewBindings.findChildViewById(view, R.id.nameText)
                    if (nameText != null) {
                        missingId = R.id.settingsCard
                        // The card is only checked for presence and is not kept in the binding.
                        if (ViewBindings.findChildViewById<CardView>(view, R.id.settingsCard) != null) {
                            missingId = R.id.contactLayout
                            val contactLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.contactLayout)
                            if (contactLayout != null) {
                                missingId = R.id.deleteAccountLayout
                                val deleteAccountLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.deleteAccountLayout)
                                if (deleteAccountLayout != null) {
                                    missingId = R.id.editButton
                                    val editButton: ImageView? = ViewBindings.findChildViewById(view, R.id.editButton)
                                    if (editButton != null) {
                                        missingId = R.id.emailText
                                        val emailText: TextView? = ViewBindings.findChildViewById(view, R.id.emailText)
                                        if (emailText != null) {
                                            missingId = R.id.moreAppsLayout
                                            val moreAppsLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.moreAppsLayout)
                                            if (moreAppsLayout != null) {
                                                missingId = R.id.premiumLayout
                                                val premiumLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.premiumLayout)
                                                if (premiumLayout != null) {
                                                    missingId = R.id.profileImage
                                                    val privacyLayout: RelativeLayout? = ViewBindings.findChildViewById(view, R.id.profileImage)
                                                    if (privacyLayout != null) {
                                                        missingId = R.id.shareLayout
                                                        val shareLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.shareLayout)
                                                        if (shareLayout != null) {
                                                            missingId = R.id.topBar
                                                            // The top bar is required but, like the card, is not
                                                            // stored.
                                                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.topBar) != null) {
                                                                missingId = R.id.progressLayout
                                                                val progressLayout: RelativeLayout? = ViewBindings.findChildViewById(view, R.id.progressLayout)
                                                                if (progressLayout != null) {
                                                                    missingId = R.id.settingsProfileImage
                                                                    val profileImage: ImageView? = ViewBindings.findChildViewById(view, R.id.settingsProfileImage)
                                                                    if (profileImage != null) {
                                                                        // The root view fills two of the constructor's
                                                                        // parameters: the first one and the one after the
                                                                        // back button.
                                                                        binding = ActivityBinding(
                                                                            root, aboutLayout, accountLayout, backButton,
                                                                            root, nameText, contactLayout, deleteAccountLayout,
                                                                            editButton, emailText, moreAppsLayout, premiumLayout,
                                                                            privacyLayout, shareLayout, progressLayout, profileImage
                                                                        )
                                                                        setContentView(binding.root)
                                                                        // On API 34 and above the content is laid out behind
                                                                        // the system bars and an insets listener is attached
                                                                        // to the root. Below that, the window keeps its
                                                                        // default fitting.
                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                                                            WindowCompat.setDecorFitsSystemWindows(window, false)
                                                                            ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchAdapter(27))
                                                                        }
                                                                        AppUtils.observeLatestUser(this)

                                                                        // The progress dialog, preferences store, repository
                                                                        // and API service are all created before any
                                                                        // listener is attached below.
                                                                        progressDialog = ProgressDialog(this)
                                                                        helper = PreferencesStore(this.applicationContext)
                                                                        repository = AuthRepository()

                                                                        // Each request may wait up to 100 seconds to connect
                                                                        // and 100 seconds between reads before OkHttp fails
                                                                        // it with a timeout.
                                                                        val okHttpClient = OkHttpClient.Builder()
                                                                            .addNetworkInterceptor(HttpLoggingInterceptor())
                                                                            .connectTimeout(100, TimeUnit.SECONDS)
                                                                            .readTimeout(100, TimeUnit.SECONDS)
                                                                            .build()

                                                                        val retrofitBuilder = Retrofit.Builder()
                                                                        // Retrofit resolves ApiService's relative endpoint
                                                                        // paths against this base, and build() throws if no
                                                                        // base URL was set.
                                                                        retrofitBuilder.baseUrl("https://backend.example")
                                                                        Objects.requireNonNull(okHttpClient, "client == null")
                                                                        retrofitBuilder.client(okHttpClient)
                                                                        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
                                                                        val retrofit = retrofitBuilder.build()

                                                                        apiService = retrofit.create<ApiService>(ApiService::class.java)
                                                                        // This takes the first row of the user table and is
                                                                        // not wrapped in a try. An empty table makes get(0)
                                                                        // throw, so onCreate ends with that exception and
                                                                        // the header, dialog and listeners below are never
                                                                        // set up.
                                                                        userInfoModel = UserInfoDatebase.getUserInfoDatabase(this.applicationContext).userNameInfoDao().getAll().get(0)

                                                                        userInfoModel.let {
                                                                            var path = it.profileImage
                                                                            // Relative image paths get the backend base string
                                                                            // prepended. For example, /img/p.jpg becomes that
                                                                            // base followed by /img/p.jpg, while a path already
                                                                            // starting with the base is used unchanged.
                                                                            if (!path.startsWith("https://backend.example")) {
                                                                                path = "https://backend.example" + path
                                                                            }
                                                                            // Glide.with(this) ties the load to this activity's
                                                                            // lifecycle. dontAnimate skips the fade, and
                                                                            // centerCrop fills the view.
                                                                            Glide.with(this)
                                                                                .load(path)
                                                                                .dontAnimate()
                                                                                .apply(RequestOptions().centerCrop())
                                                                                .into(binding.profileImage)
                                                                            // Every comma becomes a space, so Ann,Lee is shown
                                                                            // as Ann Lee.
                                                                            binding.nameText.setText(it.name.replace(",",  " "))
                                                                            binding.emailText.setText(it.email)
                                                                        }
                                                                        binding.SettingContainer.visibility
                                                                        // The back key closes the dialog but a tap outside
                                                                        // it does not. The transparent window background
                                                                        // lets the dialog layout's own background and
                                                                        // corners show.
                                                                        dialog = Dialog(this)
                                                                        dialog.setCancelable(true)
                                                                        dialog.setContentView(R.layout.claim_credits_dialog)
                                                                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                                                        dialog.setCanceledOnTouchOutside(false)

                                                                        // Each row gets its own SettingScreenClickListener
                                                                        // holding this activity. The integer tells the
                                                                        // listeners apart: 0 to 3 below, 4 to 6 here, 7 for
                                                                        // the dialog's close icon, and 8 to 10 for privacy,
                                                                        // delete and edit.
                                                                        binding.shareLayout.setOnClickListener(SettingScreenClickListener(this, 4))
                                                                        binding.premiumLayout.setOnClickListener(SettingScreenClickListener(this, 5))
                                                                        binding.moreAppsLayout.setOnClickListener(SettingScreenClickListener(this, 6))
                                                                        // These views come from the claim_credits_dialog
                                                                        // layout set on the dialog above, so that
                                                                        // setContentView has to run first for these lookups
                                                                        // to find anything.
                                                                        val closeIcon: ImageView = dialog.findViewById(R.id.close)
                                                                        val userSaveBtn: TextView = dialog.findViewById(R.id.save)
                                                                        val firsnameEt: EditText = dialog.findViewById(R.id.firstName)
                                                                        val lastNameEt: EditText = dialog.findViewById(R.id.lastName)
                                                                        // Ann,Lee fills first name Ann and last name Lee,
                                                                        // and any further comma parts are ignored. A name
                                                                        // with no comma has only one part, so get(1) throws
                                                                        // ArrayIndexOutOfBoundsException and onCreate stops
                                                                        // here.
                                                                        val nameList = userInfoModel.name.split(",").toTypedArray()
                                                                        firsnameEt.setText(nameList.get(0))
                                                                        lastNameEt.setText(nameList.get(1))

                                                                        // The save listener receives both fields, so it can
                                                                        // read whatever the user has typed when Save is
                                                                        // tapped.
                                                                        userSaveBtn.setOnClickListener(FormClickListener(this, firsnameEt, lastNameEt, 2))
                                                                        closeIcon.setOnClickListener(SettingScreenClickListener(this, 7))

                                                                        binding.privacyLayout.setOnClickListener(SettingScreenClickListener(this, 8))
                                                                        binding.deleteAccountLayout.setOnClickListener(SettingScreenClickListener(this, 9))
                                                                        binding.editButton.setOnClickListener(SettingScreenClickListener(this, 10))

                                                                        binding.backButton.setOnClickListener(SettingScreenClickListener(this, 0))
                                                                        binding.accountLayout.setOnClickListener(SettingScreenClickListener(this, 1))
                                                                        binding.aboutLayout.setOnClickListener(SettingScreenClickListener(this, 2))
                                                                        binding.contactLayout.setOnClickListener(SettingScreenClickListener(this, 3))
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if some lookup returned null. getResourceName turns that ID into its
        // package:id/name form, for instance one ending in id/shareLayout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * This is registered as a property initializer, that is, during construction. That meets the
     * Activity Result API's rule that registration happen before the activity is started.
     * GetContent delivers the picked content Uri to RefreshCallbackHolder, or null if the user
     * backs out.
     */
    val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), RefreshCallbackHolder(this, 17))

    // Disables the option buttons and schedules a delayed task
    fun disableButtons() {
        binding.privacyLayout.isEnabled = false
        binding.deleteAccountLayout.isEnabled = false
        binding.editButton.isEnabled = false
        binding.accountLayout.isEnabled = false
        binding.aboutLayout.isEnabled = false
        binding.shareLayout.isClickable = false
        binding.premiumLayout.isClickable = false
        binding.moreAppsLayout.isClickable = false
        val handler = android.os.Handler(mainLooper)
        handler.postDelayed(SettingScreenRunnable(this, 0), 500)
    }

    /**
     * Handles only the request-code result path. It shows a toast when the result carries
     * picturePickerRequestCode and non-null data, whatever the resultCode, and catches any
     * exception in the block without rethrowing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == picturePickerRequestCode && data != null) {
                Toast.makeText(this, "PicturePickertest", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }
}
