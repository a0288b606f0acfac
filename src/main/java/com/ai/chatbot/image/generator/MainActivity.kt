package com.ai.chatbot.image.generator

import adapters.MainPagerAdapter
import app.ads.banner.AdResumeTask
import app.ads.banner.BannerNativeAdManager
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import api.ApiService
import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.databinding.ActivityMainBinding
import app.chat3.AuthRepository
import app.chat3.ChatRepository
import app.keys.AppUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.nav.NavigationAction
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Hosts the main pager. Each creation builds its own HTTP client and API service. On destroy, the
 * stored token is deleted unless "remember" is exactly "yes".
 */
class MainActivity : ObservingActivity() {

    lateinit var binding: ActivityMainBinding
    lateinit var viewPager: ViewPager2
    lateinit var apiService: ApiService
    lateinit var repository: AuthRepository
    lateinit var sharedPreferencesHelper: PreferencesStore

    /** The online state observed since the last resume; the earlier one is let go on each resume. */
    private var onlineState: LiveData<Any?>? = null

    companion object {
        const val defaultPage = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize view binding
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)



  // Apply window insets if on Android 14 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Only on API 34 and above, content is drawn behind the system bars. Only the top
            // inset is applied as padding, so the bottom of the layout can sit under the
            // navigation bar.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Apply padding to ensure views don't overlap system bars
                view.updatePadding(

                    top = systemBarsInsets.top,

                )
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }

        AppUtils.observeLatestUser(this)

        // Initialize shared preferences helper
        sharedPreferencesHelper = PreferencesStore(applicationContext)

        // Initialize authentication repository
        repository = AuthRepository()

        // Create OkHttpClient with logging interceptor and timeouts
        val okHttpClient = OkHttpClient.Builder()
            .addNetworkInterceptor(HttpLoggingInterceptor())
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .build()

        // Build Retrofit instance for network requests
        val retrofit = Retrofit.Builder()
            .baseUrl("https://backend.example")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Create API service
        apiService = retrofit.create(ApiService::class.java)

        // Initialize ViewPager with fragments
        viewPager = findViewById(R.id.viewPager)
        // Keeps up to two pages on each side of the current one alive, so moving between
        // neighbouring pages does not recreate their fragments.
        viewPager.offscreenPageLimit = 2
        val pagerAdapter = MainPagerAdapter(supportFragmentManager, lifecycle)
        viewPager.adapter = pagerAdapter

        // Set default page
        viewPager.setCurrentItem(1, false)

        // Log current date
        Log.d("current_date", "${Date()}")
    }

    override fun onDestroy() {
        val check = sharedPreferencesHelper.prefs.getString("token", "") ?: ""
        // A missing flag falls back to "no", so the token is deleted unless "yes" was explicitly
        // stored.
        val iCheck = sharedPreferencesHelper.prefs.getString("remember", "no") ?: "no"

        if (iCheck != "yes") {
            // Delete token if 'Remember Me' is not checked
            lifecycleScope.launch {
                // Failures are only printed, so super.onDestroy() is always reached.
                try {
                    val token = check.toString()
                    repository.deleteTokenItem(token, apiService, this@MainActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Call superclass's onDestroy method
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The manager is created on first use and stored in the shared instance, so onPause and
        // onResume act on the same object.
        val adLoader = BannerNativeAdManager.instance
            ?: BannerNativeAdManager().also { BannerNativeAdManager.instance = it }
        Log.d("BannerNativeAd", "Ad loading pause")
        // If no loader exists yet, there is no refresh to pause.
        adLoader.loader?.cancelAutoRefresh()
    }

    override fun onResume() {
        super.onResume()

        // Resume banner/native ads
        val adManager = BannerNativeAdManager.instance
            ?: BannerNativeAdManager().also { BannerNativeAdManager.instance = it }
        // This runs in a new main-thread scope rather than lifecycleScope, so it is not cancelled
        // with the activity.
        CoroutineScope(Dispatchers.Main).launch {
            AdResumeTask(adManager).resume()
        }

        // Observe the shared state flow and forward its values, once: the previous resume's
        // observer is removed, or every resume would add one more.
        onlineState?.removeObservers(this)
        ChatRepository(this, 2).run {
            LinkedHashMap<Any, Any>()
            LinkedHashSet<Any>()
            @Suppress("UNCHECKED_CAST")
            val liveData = (primary as Flow<Any?>).asLiveData()
            onlineState = liveData
            val navigationAction = NavigationAction(this@MainActivity, 2)
            liveData.observe(this@MainActivity) { navigationAction(it) }
        }
    }

    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {
        // Handle back press based on current ViewPager page
        when (viewPager.currentItem) {
            // Page 1 is the start page. Back on page 0 returns to it, and back on any other page
            // uses normal back handling.
            defaultPage -> viewPager.setCurrentItem(1, true)
            else -> super.onBackPressed()
        }
    }
}
