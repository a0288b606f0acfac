/*
 * Handles a home-screen click by mode: mode 0 smoothly scrolls the host MainActivity's pager to
 * page 0. Any other mode locks the fragment's buttons, posts their re-enabling for 500 ms later,
 * then opens the new chat screen through the interstitial path if the fragment is still attached.
 */
package app.home

import android.os.Handler
import android.os.Looper
import android.view.View
import com.ai.chatbot.image.generator.MainActivity
import com.ai.chatbot.image.generator.modernUi.ModernNewChatActivity

class ChatClickListener(private val owner: HomeFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val parent = owner.activity
                (parent as MainActivity).viewPager.setCurrentItem(0,true)
            }

            else -> {
                owner.disableButtons()
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(DelayedRefreshTask(owner,3), 500)
                if (owner.activity != null) {
                    owner.showInterstitialThen(ModernNewChatActivity::class.java)
                }

            }
        }

    }

}
