/*
 * Home screen fragment that greets the stored user, connects the home buttons to chat and
 * navigation listeners, and manages a native banner ad, an interstitial ad and a yes/no dialog.
 * onCreateView resolves views by id into a FragmentHomeBinding, and every later method reads that
 * binding. onResume fills in the greeting, the masked email and the avatar from the first stored
 * user. onViewCreated attaches click listeners, loads or reuses the banner through the shared
 * BannerNativeAdManager, creates the interstitial and starts HomeAdsCoroutine, whose collector
 * shows the dialog through loadingDialog. The companion's interstitialAd and clickCount are
 * static, so every HomeFragment instance shares them and they survive view recreation;
 * showInterstitialThen reads both to decide whether a click goes through the ad first.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.quadevex.mainadsmodule.intersititial_ad.builder.MainInterstitial
import com.quadevex.mainadsmodule.native_ad.NativeBannerAdLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.ads.banner.BannerNativeAdManager
import app.ads.banner.AdData
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.keys.AppUtils
import app.chat.model.DisplayUtils
import app.chat.model.UserInfo
import app.chatbot.stream.ActionDispatcher
import app.result.AdLoadCallback
import api.ApiService
import okhttp3.logging.HttpLoggingInterceptor
import app.ui.FragmentHomeBinding

class HomeFragment : Fragment() {
    /**
     * Set in onCreateView and read by every other method, so touching it before the view is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding

    /**
     * Stays null until HomeStateCollector's first qualifying emit creates it; later emits reuse
     * it.
     */
    var loadingDialog: BottomSheetDialog? = null


    /**
     * Turns off only layout1, layout2, layout3 and button, so button1, layout4 and the avatar stay
     * clickable; enableButtons restores exactly the same four.
     */
    fun disableButtons() {
        binding.layout1.isEnabled = false
        binding.layout3.isEnabled = false
        binding.layout2.isEnabled = false
        binding.button.isEnabled = false

    }

    fun enableButtons() {
        binding.layout1.isEnabled = true
        binding.layout3.isEnabled = true
        binding.layout2.isEnabled = true
        binding.button.isEnabled = true
    }


    /**
     * Counts the click, then either starts activityClass at once or, on the click whose count
     * equals the interstitial's showNumber, loads the interstitial with callbacks that receive
     * activityClass. Example with showNumber 3: clicks one and two start the activity, and click
     * three resets the count and goes through the ad.
     */
    fun showInterstitialThen(activityClass: Class<*>) {
        // With no context or no activity the method returns before counting, so the click is not
        // counted.
        val ctx = context ?: return
        activity ?: return
        // The counter is static, so clicks from any HomeFragment add to the same total; while
        // interstitialAd is null the counter keeps rising and every click launches directly.
        clickCount++
        if (interstitialAd != null && clickCount == interstitialAd?.showNumber()) {
            clickCount = 0 // Reset count
            // Flags ad loading for ctx before the interstitial request starts.
            DisplayUtils.setAdLoading(ctx, true)

            interstitialAd?.apply {
                loadInterstitial(
                    ctx,
                    "home_screen_button_click",
                    ActionLambda(ctx, this@HomeFragment, activityClass),
                    LaunchActivityCallback(ctx, this@HomeFragment, activityClass),
                )
            }
        } else {
            val intent = Intent(ctx, activityClass)
            startActivity(intent)
        }
    }

    companion object {

        /**
         * Replaced in every onViewCreated, so showInterstitialThen always uses the instance built
         * by the most recently created view.
         */
        @JvmField
        var interstitialAd: MainInterstitial? = null

        /**
         * Returns true only when the active network reports a cellular, Wi-Fi or Ethernet
         * transport; no active network, missing capabilities or none of those three transports
         * gives false.
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false

            // The checks run in order, so a network with several transports logs only the first
            // match.
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    true
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    true
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    true
                }
                else -> false
            }
        }

        /**
         * Counts clicks since the interstitial last ran; it is compared with showNumber and set
         * back to 0 when the two match.
         */
        @JvmField
        var clickCount: Int = 0

    }
    /**
     * Inflates through the fragment's own layoutInflater with no parent, then looks up each
     * required child; a missing id fails at once with a NullPointerException that names the
     * resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_home, null, false)
        // card_view, linear_layout and relative_layout are only checked for presence and are not
        // kept in the binding.
        ViewBindings.findChildViewById<CardView>(view, R.id.card_view)
            ?: throw missingViewError(view, R.id.card_view)
        val layout1 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout1)
            ?: throw missingViewError(view, R.id.layout1)
        // The layout's root must be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as RelativeLayout
        val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.card_view_banner)
            ?: throw missingViewError(view, R.id.card_view_banner)
        val layout2 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout2)
            ?: throw missingViewError(view, R.id.layout2)
        val layout3 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout3)
            ?: throw missingViewError(view, R.id.layout3)
        val button = ViewBindings.findChildViewById<ImageButton>(view, R.id.button)
            ?: throw missingViewError(view, R.id.button)
        val button1 = ViewBindings.findChildViewById<ImageButton>(view, R.id.button1)
            ?: throw missingViewError(view, R.id.button1)
        val emailText = ViewBindings.findChildViewById<TextView>(view, R.id.email_text)
            ?: throw missingViewError(view, R.id.email_text)
        val greetingText = ViewBindings.findChildViewById<TextView>(view, R.id.greeting_text)
            ?: throw missingViewError(view, R.id.greeting_text)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.linear_layout)
            ?: throw missingViewError(view, R.id.linear_layout)
        val avatarImageView = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.avatar_image_view)
            ?: throw missingViewError(view, R.id.avatar_image_view)
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.relative_layout)
            ?: throw missingViewError(view, R.id.relative_layout)
        val layout4 = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout4)
            ?: throw missingViewError(view, R.id.layout4)
        binding = FragmentHomeBinding().apply {
            this.layout1 = layout1
            this.cardView = cardView
            this.layout2 = layout2
            this.layout3 = layout3
            this.button = button
            this.button1 = button1
            this.emailText = emailText
            this.greetingText = greetingText
            this.avatarImageView = avatarImageView
            this.layout4 = layout4
            // adContainer and cardView both refer to the same card_view_banner view.
            this.adContainer = cardView

        }
        return root
    }

    /**
     * Only builds the error; each caller throws it from the elvis branch.
     */
    private fun missingViewError(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }



    /**
     * Runs on every resume, so the header refreshes after returning from other screens. Any
     * failure, including an empty user table or an unset binding, is caught and printed, and the
     * header keeps its previous content.
     */
    override fun onResume() {
        super.onResume()
        val ctx = context ?: return
        try {

            val db = UserInfoDatebase.getUserInfoDatabase(ctx)
            val userList = db.userNameInfoDao().getAll()

            val logging = HttpLoggingInterceptor()

            // Build OkHttpClient with logging interceptor
            val client = OkHttpClient.Builder()
                .addNetworkInterceptor(logging)
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .build()

            // Also used below as the prefix for profile image paths that do not already start with
            // it.
            val baseUrl = "https://api.example"
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            val apiService = retrofit.create(ApiService::class.java)

            // Only the first stored user is shown; an empty list throws here and ends in the catch
            // block.
            val userInfo: UserInfo = userList.get(0)

            // Only the text before the first comma is used: the name "Ann, Lee" shows "Hello,
            // Ann!", and a name without a comma is used whole.
            binding.greetingText.text = "Hello, ${
                userInfo.name.split(",").get(0)
            }!"
            binding.emailText.text = AppUtils.maskEmail(userInfo.email)

            var url = userInfo.profileImage

            // The prefix check is case-sensitive. A path such as /img/a.png becomes baseUrl
            // followed by /img/a.png, and a URL that already starts with baseUrl is kept as it is.
            if (!url.startsWith(baseUrl, false)) {
                url = baseUrl + url
            }
            // Glide ties the request to this fragment's lifecycle and center-crops the image to
            // fill the avatar view.
            Glide.with(this)
                .load(url)
                .dontAnimate()
                .apply(RequestOptions().centerCrop())
                .into(binding.avatarImageView)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the click listeners first, then the native banner ad and its load listener, then the
     * interstitial and the coroutine that collects ad state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything below needs ctx, so a detached fragment skips all of this setup, the click
        // listeners included.
        val ctx = context ?: return
        // button1 and layout1 share ChatClickListener with indices 0 and 1. The other views each
        // get NavigationClickListener with a distinct index from 1 to 5.
        getContext()?.let {


            binding.button1.setOnClickListener(ChatClickListener(this, 0))
            binding.layout1.setOnClickListener(ChatClickListener(this, 1))

            binding.layout3.setOnClickListener(
                NavigationClickListener(
                    this,
                    it,
                    1
                )
            )
            binding.layout2.setOnClickListener(
                NavigationClickListener(
                    this,
                    it,
                    2
                )
            )
            binding.button.setOnClickListener(
                NavigationClickListener(
                    this,
                    it,
                    3
                )
            )

            binding.avatarImageView.setOnClickListener(
                NavigationClickListener(
                    this,
                    it,
                    4
                )
            )
            binding.layout4.setOnClickListener(
                NavigationClickListener(
                    this,
                    it,
                    5
                )
            )


        }


        // Each view creation overwrites the name_meaning entry, so a value stored during an
        // earlier visit does not carry over.
        val prefs = ctx.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
        prefs.edit().putString("name_meaning", "").apply()

        // The banner card is made visible before any ad is known to have loaded.
        binding.cardView.visibility = View.VISIBLE
        // Load or show ad

        val manager = BannerNativeAdManager.instance ?: BannerNativeAdManager().also {
            BannerNativeAdManager.instance = it
        }
        val ad = manager.adData
        // Reuses a native ad already loaded for home_screen, so returning to this fragment sends
        // no new request.
        if (ad?.adId == "home_screen" && ad.nativeAd != null) {
            Log.d("BannerNativeAd", "Ad already loaded for: home_screen")
        } else {
            manager.apply {
                // Detaches the manager from its previous lifecycle owner and then observes this
                // fragment's lifecycle (not the view's), so only one owner drives it at a time.
                lifecycleOwner?.lifecycle?.removeObserver(this)
                lifecycleOwner = this@HomeFragment
                this@HomeFragment.lifecycle.addObserver(this)
            }

            // A fresh AdData drops any ad kept for another screen before the new load starts.
            manager.adData = AdData()
            manager.loader = NativeBannerAdLoader(ctx, "home_screen")
            manager.loader?.load(ctx, "home_screen", AdLoadCallback(manager), this)
        }


        // The instance was stored above, so this lookup normally returns the same manager, and the
        // listener is attached whether the ad was reused or is still loading.
        val manager1 = BannerNativeAdManager.instance ?: BannerNativeAdManager().also {
            BannerNativeAdManager.instance = it
        }

        manager1.apply {
            setOnLoadListener(ActionDispatcher(3, ctx, this@HomeFragment))
        }

        activity?.let {
            // Every view creation builds a new interstitial and replaces the static one.
            interstitialAd = MainInterstitial(it, "home_screen_button_click")

            Log.e("hdsjkfhjksd", "onViewCreated: show number is ${interstitialAd?.showNumber()}")

            // Runs in the view lifecycle's scope, so collection is cancelled when the fragment's
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                HomeAdsCoroutine(this@HomeFragment, ctx, it).run()
            }

        }

    }
}
