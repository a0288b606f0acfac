/*
 * Acts as the splash screen: onCreate sets the layout, plays the splash animation, wires the ad
 * consent helper and starts a LoadingCountdown given this activity. loadAppOpenAd picks the next
 * screen from the saved "remember" flag and the network state. It then starts a loading timeout
 * coroutine and shows a full-screen app-open ad dialog. Helper classes handed this activity share
 * its public fields, such as nextActivity, remainingTime, adLoaded and the timer. onPause and
 * onResume cancel and restart countDownTimer and keep resumedState in step with the resumed state.
 */
package com.ai.chatbot.image.generator.utils

import android.content.Context
import com.ai.chatbot.image.generator.R
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.ui.animation.ViewAnimationListener
import com.ai.chatbot.image.generator.MainActivity
import com.ai.chatbot.image.generator.NoInternetActivity
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.quadevex.mainadsmodule.app_open.InstantAppOpenAd
import com.quadevex.mainadsmodule.consent_helper.AdMobConsentHelper
import databinding.LoadingBinding
import app.chat.model.DisplayUtils
import app.ui.loading.LoadingActivityAction
import app.ui.loading.LoadingCountdown
import app.ui.loading.LoadingDialogShowListener
import app.ui.loading.runLoadingTimeout
import app.nav.NavigationAction
import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore
import app.util.DispatchAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoadingActivity : ObservingActivity() {

    /**
     * Assigned in onCreate. loadAppOpenAd reads it, so calling that before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferencesHelper: PreferencesStore

    /**
     * In milliseconds. onResume restarts the timer only while this is not 0.
     */
    @JvmField
    var remainingTime = 12000L
    @JvmField
    val timeoutMillis = 12000L
    /**
     * True from onResume until onPause. Both set it before calling super.
     */
    val resumedState = MutableStateFlow(false)
    var nextActivity: Class<*>? = null
    var countDownTimer: CountDownTimer? = null
    var splashAnimation: Animation? = null
    var splashJob: Job? = null
    @JvmField
    var adLoaded = false
    var consentHelper: AdMobConsentHelper? = null

    /**
     * Built on first access, which is setContentView in onCreate.
     */
    val binding: LoadingBinding by lazy { LoadingActivityAction(this, 2)() as LoadingBinding }

    var appOpenAd: InstantAppOpenAd? = null

    fun loadAppOpenAd() {
        // A finishing or destroyed activity gets no timeout job and no ad dialog.
        if (isFinishing || isDestroyed) return
        val shared = sharedPreferencesHelper.prefs

        // A missing key reads as "no".
        val isRemember = shared.getString("remember", "no")
        // A "yes" with a cellular, Wi-Fi or Ethernet transport goes to MainActivity, and a "yes"
        // without one goes to NoInternetActivity. Any other value, including the "no" default,
        // goes to LoginScreenActivity.
        nextActivity = if (isRemember == "yes") {
            val connectivityManager =
                this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            // With no active network this yields null capabilities, which counts as no internet
            // below.
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

            val hasInternet = capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )

            when {
                hasInternet -> MainActivity::class.java
                isRemember == "yes" -> NoInternetActivity::class.java
                else -> LoginScreenActivity::class.java
            }
        } else {
            when {
                isRemember == "yes" -> NoInternetActivity::class.java
                else -> LoginScreenActivity::class.java
            }
        }

        // The job is kept in splashJob. Launched in lifecycleScope, it is cancelled when the
        // activity is destroyed.
        splashJob = lifecycleScope.launch { runLoadingTimeout(this@LoadingActivity) }

        // Inflating with a null root drops the XML root's layout params, so full-size params are
        // set by hand.
        val customView = LayoutInflater.from(this).inflate(R.layout.app_open_loading, null)
        customView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        appOpenAd = InstantAppOpenAd.Builder(this)
            .setLayout(customView)
            .enableAppOpenAd(true)
            .setAdName("splash_app_open")
            .setOnDismissListener { LoadingActivityAction(this, 3)() }
            .build()
        DisplayUtils.setFullScreen(this, true)


        // The show listener is attached before showDialog so it is in place when the dialog first
        // appears.
        appOpenAd?.fillerView?.setOnShowListener(LoadingDialogShowListener(this))

        appOpenAd?.showDialog()
        Log.d("SplashAppOpen", "load called: ")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // On API 34 and up the content draws behind the system bars, and a DispatchAdapter handles
        // insets on the root.
        if (Build.VERSION.SDK_INT >= 34) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.root,
                DispatchAdapter(29)
            )
        }


        Log.d("onCreatescs", "onCreate: ->  called")

        // Created before the countdown starts, since loadAppOpenAd depends on it.
        sharedPreferencesHelper = PreferencesStore(applicationContext)

        // Load animation
        splashAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_anim)
        binding.splashView.setAnimation(splashAnimation)


        // Set an animation listener
        splashAnimation?.setAnimationListener(
            ViewAnimationListener(this, 2)
        )

        // All three consent callbacks are set before resetConsent, so they are in place for any
        // form that follows.
        consentHelper = AdMobConsentHelper(this)

        consentHelper?.consentFormDismissedCallback = { LoadingActivityAction(this, 0)() }
        consentHelper?.consentFormErrorCallback =
            NavigationAction(
                this,
                10
            )
        consentHelper?.consentFormShownCallback = { LoadingActivityAction(this, 1)() }

        // The helper is nullable, so the check compares with true, and consent is reset only when
        // it is required.
        if (consentHelper?.isConsentRequired() == true) {
            consentHelper?.resetConsent()
        }

        LoadingCountdown(this).start()

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        resumedState.value = false
        super.onPause()
        // Stops ticks while paused. onResume may start the same timer again.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        resumedState.value = true
        super.onResume()
        Log.e("hksdjdshfsjkdf", "onResume: countDownTimer is $countDownTimer ")
        Log.e("hksdjdshfsjkdf", "onResume: remainingTime is $remainingTime ")
        // A timer not yet created, or a remaining time of 0, means no restart.
        // CountDownTimer.start() counts again from the duration the timer was built with.
        if (countDownTimer != null && remainingTime != 0L) {
            countDownTimer?.start()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
