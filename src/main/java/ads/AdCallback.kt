package ads

import android.app.Activity
import android.view.View
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.quadevex.mainadsmodule.interfaces.CallBack

/**
 * The chat history screen's native banner (kind 9): its card shows once an ad has loaded and is
 * removed from the layout when none can be had.
 */
class AdCallback(private val activity: Activity, private val kind: Int) : CallBack {
    override fun onAdLoaded(adView: View?) {
        (activity as ChatScreenAcitivty).binding.card.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: String?) {
        (activity as ChatScreenAcitivty).binding.card.visibility = View.GONE
    }

    override fun onErrorToLoad(error: String?) {
    }
}
