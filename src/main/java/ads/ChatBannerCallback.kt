package ads

import android.view.View
import app.chat2.ChatFragment
import com.quadevex.mainadsmodule.interfaces.CallBack

/**
 * The ads CallBack of a screen's native banner. Kind 13 is ChatFragment's "chat_screen" banner: it
 * shows while an ad is loaded and is hidden when none can be.
 */
class ChatBannerCallback(private val owner: Any, private val kind: Int) : CallBack {

    override fun onAdLoaded(adView: View) {
        banner().visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: String) {
        banner().visibility = View.GONE
    }

    override fun onErrorToLoad(error: String) {
        banner().visibility = View.GONE
    }

    private fun banner(): View = (owner as ChatFragment).binding.adBanner
}
