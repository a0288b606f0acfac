/*
 * Routes one callback value to one of several handlers picked by the integer kind, casting target
 * and owner to what that handler needs. Kind 0 hands a stream Event to the owner's lifecycle
 * scope. Kinds 1 and 2 pass stored failed chats onward after a true success flag. Any other kind
 * shows a native ad on the home screen.
 */
package app.chatbot.stream

import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.banner.BannerNativeAdManager
import app.chat.sync.syncChats
import app.chat2.ChatFragment
import app.home.HomeFragment
import com.ai.chatbot.image.generator.RoomDataBase.ChatErrorDataBase
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.quadevex.mainadsmodule.native_ad.UnifiedNativeBannerAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each branch casts value, target and owner without checks, so a kind paired with the wrong
 * objects throws ClassCastException when invoked.
 */
class ActionDispatcher(
    private val kind: Int,
    private val target: Any?,
    private val owner: Any?,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as Event
                val lifecycleOwner = target as LifecycleOwner
                val listener = owner as ChatStreamListener
                // The launch is cancelled along with the owner's lifecycle, and EventCollector
                // moves the handling itself onto the IO dispatcher.
                lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { EventCollector(event, listener).collect() }
            }
            1 -> {
                val isSuccess = value as Boolean
                ChatScreenAcitivty.INITIAL_POSITION
                val context = target as Context
                val activity = owner as ChatScreenAcitivty
                if (isSuccess) {
                    val errorChats = ChatErrorDataBase.getErrorDatabase(context).errorDao().getAllErrors()
                    if (errorChats.isNotEmpty()) {
                        // The sync runs in a new IO scope that no lifecycle owns.
                        CoroutineScope(Dispatchers.IO).launch { activity.syncChats(errorChats) }
                    }
                }
            }
            2 -> {
                val isSuccess = value as Boolean
                val activity = target as FragmentActivity
                val fragment = owner as ChatFragment
                if (isSuccess) {
                    val errorChats = ChatErrorDataBase.getErrorDatabase(activity).errorDao().getAllErrors()
                    // Unlike kind 1, the list goes straight to the fragment on the calling thread.
                    if (errorChats.isNotEmpty()) fragment.processNextItem(errorChats)
                }
            }
            else -> {
                val ad = value as UnifiedNativeBannerAd
                val context = target as Context
                val fragment = owner as HomeFragment
                Log.e("HomeNativeAd", "Ad updated: $ad")
                if (BannerNativeAdManager.instance == null) {
                    BannerNativeAdManager.instance = BannerNativeAdManager()
                }
                val adView = BannerNativeAdManager.createAdView(context, ad)
                if (adView != null) {
                    fragment.binding.adContainer.visibility = View.VISIBLE
                    // Old views are removed first so the container holds only the newest ad.
                    fragment.binding.adContainer.removeAllViews()
                    fragment.binding.adContainer.addView(adView)
                    Log.e("HomeNativeAd", "Ad updated: $ad")
                } else {
                    Log.e("HomeNativeAd", "Ad failed to update")
                    // When no view could be built, the container is hidden.
                    fragment.binding.adContainer.visibility = View.GONE
                }
            }
        }
    }
}
