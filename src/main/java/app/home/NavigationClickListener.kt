/*
 * Routes home-screen clicks to a destination chosen by mode. Most branches stop double taps by
 * locking the fragment's buttons and posting a DelayedRefreshTask that unlocks them 500 ms later
 * on the main thread. Chat, image and voice destinations go through the fragment's interstitial
 * path when online and otherwise show a toast, while the menu and profile screens start directly.
 * Mode 0, which the secondary constructor always selects, opens the app's store page.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.ai.chatbot.image.generator.VoiceChatActivity
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity
import com.ai.chatbot.image.generator.modernUi.ModernMenuScreen
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen
import com.ai.chatbot.image.generator.utils.AdsContentProvider

class NavigationClickListener(
    private val owner: HomeFragment,
    private val ctx: Context,
    private val mode: Int
) : View.OnClickListener {

    /**
     * The argument order is swapped relative to the primary constructor, and this constructor
     * always sets mode 0.
     */
    constructor(c: Context, ownerArg: HomeFragment) : this(ownerArg, c, mode = 0)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                // The store link is built from the running app's own package name.
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${ctx.packageName}")
                // Dismissal and the init-state reset sit inside the try together with the launch.
                // If startActivity throws, for example when nothing can handle the link, the
                // dialog is already gone but the reset is skipped.
                try {
                    owner.loadingDialog?.dismiss()
                    ctx.startActivity(intent)
                    AdsContentProvider.initState.value = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                val connected = HomeFragment.isNetworkAvailable(ctx)
                // Here the network is checked before the buttons are locked, so an offline tap
                // only shows a toast; mode 2 below locks them first either way.
                if (connected) {
                    owner.disableButtons()
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(DelayedRefreshTask(owner, 2), 500)
                    owner.showInterstitialThen(ChatScreenAcitivty::class.java)
                    ctx.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
                } else {
                    Toast.makeText(ctx, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }

            2 -> {
                owner.disableButtons()
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(DelayedRefreshTask(owner, 1), 500)
                if (HomeFragment.isNetworkAvailable(ctx)) {
                    owner.showInterstitialThen(ImageGenActivity::class.java)
                } else {
                    Toast.makeText(ctx, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }

            3 -> {
                owner.disableButtons()
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(DelayedRefreshTask(owner, 0), 500)
                owner.startActivity(Intent(ctx, ModernMenuScreen::class.java))
            }

            4 -> {
                owner.disableButtons()
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(DelayedRefreshTask(owner, 4), 500)
                owner.startActivity(Intent(ctx, ModernProfileScreen::class.java))
            }

            else -> {
                // This branch blocks only the tapped view, not the fragment's buttons, and posts
                // ReenableClickRunnable 1200 ms later.
                v.isClickable = false
                Handler(Looper.getMainLooper()).postDelayed(com.google.android.material.datepicker.ReenableClickRunnable(v, 4), 1200)
                val isConnected = HomeFragment.isNetworkAvailable(ctx)
                if (isConnected) {
                    owner.showInterstitialThen(VoiceChatActivity::class.java)
                } else {
                    Toast.makeText(ctx, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
