/*
 * Runs the image generation screen: it builds the view binding by hand, sets up the size spinner,
 * the image list, the ad objects and the HTTP client, and then loads saved images in the
 * background. onCreate must run first, because every other member reads binding, viewModel or
 * sharedPreferencesHelper, which it assigns. The lifecycle callbacks share one lazily created
 * banner ad manager: onPause stops its refresh, onResume restarts it, and onDestroy detaches this
 * screen's listener. The companion functions act on a given activity instance, reading the prompt
 * and stored token to start a generation, and restoring the input views afterwards.
 */
package com.ai.chatbot.image.generator.imageGenerator

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import app.ads.banner.AdResumeTask
import app.ads.banner.BannerNativeAdManager
import com.ai.chatbot.image.generator.R
import com.quadevex.mainadsmodule.intersititial_ad.MainInterstitial
import com.bumptech.glide.ActivityCallbacks
import retrofit2.converter.gson.GsonConverterFactory
import databinding.ActivityImageGenBinding
import gallery.ImageAdapter
import app.imagegen.tasks.ImageGenCallback
import app.imagegen.tasks.loadImageCoroutine
import app.imagegen.tasks.ImageGenViewModel
import app.imagegen.tasks.imageGenerateCoroutine
import app.imagegen.tasks.imageListLoadCoroutine
import app.imagegen.tasks.ImageSizeSelectListener
import app.util.DispatchAdapter
import okhttp3.logging.HttpLoggingInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import app.chat3.ImageGenRepository
import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore
import app.keys.AppUtils
import androidx.viewbinding.ViewBindings
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Screen activity built on ObservingActivity; its public mutable fields are left open so helper
 * classes that receive the activity can read and change them.
 */
class ImageGenActivity : ObservingActivity() {

    var selectedSize = 0
    lateinit var binding: ActivityImageGenBinding
    lateinit var viewModel: ImageGenViewModel
    private val rooms = mutableListOf<String>()
    private val messages = mutableListOf<String>()
    private lateinit var apiService: ApiService
    var isRequestPending = false
    var lastRequestTime: Long = 0
    lateinit var adapter: ImageAdapter
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread even when posted
     * from an IO coroutine.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    var refreshTask: Runnable? = null
    var isProcessing = false
    var interstitialAd: MainInterstitial? = null
    var prompt = ""

    var loadingDialog: Dialog? = null

    /**
     * Created during construction with this activity, before onCreate has run.
     */
    val interstitialCallback = ActivityCallbacks(this)

    lateinit var sharedPreferencesHelper: PreferencesStore
    lateinit var imageGenRepo: ImageGenRepository

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, which is why the InflateParams lint
        // warning is suppressed; the view is attached later through setContentView.
        val rootView = layoutInflater.inflate(R.layout.activity_image_gen, null, false)
        // Bind the layout's views, failing on the first one that is missing
        binding = run {
            // missingId is set before each lookup, so if a lookup returns null the exception names
            // that view; the header, prompt layout, title, footer and content views are only
            // checked for presence and are not kept in the binding.
            var missingId = R.id.imageGenHeader
            if (ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.imageGenHeader) != null) {
                missingId = R.id.imageGenProgressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.imageGenProgressBar)
                if (progressBar != null) {
                    missingId = R.id.loadingLayout
                    val loadingLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.loadingLayout)
                    if (loadingLayout != null) {
                        missingId = R.id.loadingStatusText
                        val statusText = ViewBindings.findChildViewById<TextView>(rootView, R.id.loadingStatusText)
                        if (statusText != null) {
                            missingId = R.id.promptLayout
                            if (ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.promptLayout) != null) {
                                missingId = R.id.imageGenTitle
                                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.imageGenTitle) != null) {
                                    missingId = R.id.imageCard
                                    val cardView = ViewBindings.findChildViewById<CardView>(rootView, R.id.imageCard)
                                    if (cardView != null) {
                                        missingId = R.id.imageView
                                        val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageView)
                                        if (imageView != null) {
                                            // The layout's root must be a LinearLayout, otherwise
                                            // this cast throws ClassCastException rather than the
                                            // missing-view error.
                                            val root = rootView as LinearLayout
                                            missingId = R.id.imageRecyclerView
                                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.imageRecyclerView)
                                            if (recyclerView != null) {
                                                missingId = R.id.sizeSpinner
                                                val spinner = ViewBindings.findChildViewById<Spinner>(rootView, R.id.sizeSpinner)
                                                if (spinner != null) {
                                                    missingId = R.id.promptInput
                                                    val promptInput = ViewBindings.findChildViewById<EditText>(rootView, R.id.promptInput)
                                                    if (promptInput != null) {
                                                        missingId = R.id.chatProgress
                                                        val loadingProgress = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.chatProgress)
                                                        if (loadingProgress != null) {
                                                            missingId = R.id.imageGenFooter
                                                            if (ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.imageGenFooter) != null) {
                                                                missingId = R.id.secondaryText
                                                                val secondaryText = ViewBindings.findChildViewById<TextView>(rootView, R.id.secondaryText)
                                                                if (secondaryText != null) {
                                                                    missingId = R.id.imageGenContent
                                                                    if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.imageGenContent) != null) {
                                                                        return@run ActivityImageGenBinding(
                                                                            root, progressBar, loadingLayout, statusText, cardView,
                                                                            imageView, recyclerView, spinner, promptInput,
                                                                            loadingProgress, secondaryText
                                                                        )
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
            // Reached only when one of the lookups above returned null; getResourceName turns the
            // stored ID into its full resource name for the message.
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        }
        // Must follow the binding block, because the content view is the binding's root.
        setContentView(binding.root)

        // The comparison is strictly greater than, so the insets listener is installed only on API
        // levels above 34, not on 34 itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchAdapter(12))
        }

        AppUtils.observeLatestUser(this@ImageGenActivity)

        loadingDialog = Dialog(this@ImageGenActivity)

        // The string is the placement key given to the interstitial for this screen.
        interstitialAd = MainInterstitial(this@ImageGenActivity, "image_generator_click")

        // Shared banner ad manager, created on first use
        var adManager = BannerNativeAdManager.instance
        // The same create-if-null step is repeated in onPause, onResume and onDestroy, so each
        // callback still works if the shared instance was never set or was cleared.
        if (adManager == null) {
            adManager = BannerNativeAdManager()
            BannerNativeAdManager.instance = adManager
        }
        adManager.setOnLoadListener(ImageGenCallback(this@ImageGenActivity, 0))

        // The same list is given to the adapter and to the selection listener, so a selected
        // spinner position indexes the matching label; position 0, "256 x 256", is shown first.
        val filters = listOf("256 x 256", "512 x 512", "1024 x 1024")
        val arrayAdapter = ArrayAdapter(
            this@ImageGenActivity,
            R.layout.filter_spinner_item,
            R.id.spinnerItemText,
            filters
        )
        binding.spinner.adapter = arrayAdapter

        binding.spinner.onItemSelectedListener = ImageSizeSelectListener(filters, this@ImageGenActivity)

        sharedPreferencesHelper = PreferencesStore(applicationContext)

        // ViewModelProvider returns the existing view model for this activity if one survives a
        // configuration change, instead of creating a new one.
        viewModel = ViewModelProvider(this).get(ImageGenViewModel::class.java) as ImageGenViewModel

        val imageAdapter = ImageAdapter()
        // Starts with an empty list so the adapter has items to report before any images load.
        imageAdapter.items = ArrayList()
        adapter = imageAdapter
        // The isTablet boolean resource picks the layout: two grid columns on tablets, a single
        // vertical list otherwise.
        binding.recyclerView.layoutManager = if (binding.recyclerView.resources.getBoolean(R.bool.isTablet)) {
            GridLayoutManager(this, 2)
        } else {
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
        binding.recyclerView.adapter = adapter

        // Both connect and read timeouts are 100 seconds; the interceptor is added as a network
        // interceptor, so it sees requests as they go over the wire.
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(HttpLoggingInterceptor())
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder().apply {
            baseUrl("https://api.example")
            // Performs the same non-null check that Retrofit's client() builder method makes
            // before handing the client to callFactory.
            Objects.requireNonNull(client, "client == null")
            callFactory(client)
            addConverterFactory(GsonConverterFactory.create())
        }.build()
        apiService = retrofit.create(ApiService::class.java)

        imageGenRepo = ImageGenRepository()

        // The list load runs on the IO dispatcher inside lifecycleScope, so it is cancelled when
        // the activity is destroyed; the returned Deferred carries its result.
        val listLoad = lifecycleScope.async(Dispatchers.IO) { imageListLoadCoroutine(this@ImageGenActivity) }
        // Gets the pending list load so it can wait on it; unlike the job above, this one runs in
        // a new scope that is not tied to the activity lifecycle.
        CoroutineScope(Dispatchers.IO).launch { loadImageCoroutine(this@ImageGenActivity, listLoad) }

        /* Left out of the build (library internals; README, "Parts of files left out"): an unknown
           delegate that no job reaches.
        registerDelegate(ActivityDelegate(this, 20))
        */
    }

    override fun onDestroy() {
        // Clearing the listener stops the shared manager from keeping the callback that was built
        // with this activity in onCreate.
        super.onDestroy()
        var adManager = BannerNativeAdManager.instance
        if (adManager == null) {
            adManager = BannerNativeAdManager()
            BannerNativeAdManager.instance = adManager
        }
        adManager.setOnLoadListener(null)
    }

    override fun onPause() {
        super.onPause()
        var adManager = BannerNativeAdManager.instance
        if (adManager == null) {
            adManager = BannerNativeAdManager()
            BannerNativeAdManager.instance = adManager
        }
        Log.d("BannerNativeAd", "Ad loading pause")
        // The loader may be null, for example before an ad has loaded, in which case nothing is
        // cancelled.
        adManager.loader?.cancelAutoRefresh()
    }

    override fun onResume() {
        super.onResume()
        var adManager = BannerNativeAdManager.instance
        if (adManager == null) {
            adManager = BannerNativeAdManager()
            BannerNativeAdManager.instance = adManager
        }
        // Ad resume runs on the main dispatcher; the image list is reloaded through the view model
        // on every resume, including the first one after onCreate.
        CoroutineScope(Dispatchers.Main).launch { AdResumeTask(adManager).resume() }
        viewModel.loadImages()
    }

    companion object {
        @JvmStatic
        fun generateImage(activity: ImageGenActivity) {
            val prompt = activity.binding.promptInput.text.toString()
            // A missing "token" key gives the empty default, and the elvis operator also covers a
            // null return from the platform call, so token is never null.
            val token = activity.sharedPreferencesHelper.prefs.getString("token", "") ?: ""
            activity.lifecycleScope.launch { imageGenerateCoroutine(this, activity, prompt, token) }
        }

        @JvmStatic
        fun resetInputState(activity: ImageGenActivity) {
            activity.binding.apply {
                progressBar.visibility = View.GONE
                statusText.visibility = View.VISIBLE
                promptInput.setText("")
                spinner.isClickable = true
            }
        }
        const val DEFAULT_VALUE = 0
    }
}
