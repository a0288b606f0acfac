/*
 * Routes clicks on the menu screen by action: 0 closes the screen, 1 opens the profile, 2 opens
 * the privacy policy page in a browser, 3 shares the app's store listing, 4 opens the developer's
 * store page, and any other value opens the feedback screen.
 */
package app.menu

import ads.AdState
import android.content.Intent
import android.net.Uri
import android.view.View
import com.ai.chatbot.image.generator.modernUi.ModernMenuScreen
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen
import com.ai.chatbot.image.generator.settingScreen.FeedBacKScreen

class MenuClickListener(
    val screen: ModernMenuScreen,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(screen) {
            when (action) {
                0 -> finish() // back button

                1 -> startActivity(Intent(this, ModernProfileScreen::class.java)) // profile row

                2 -> { // privacy policy
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://privacy.example/policy")
                    startActivity(intent)
                }

                3 -> { // share
                    // Share and feedback dereference view here, so this listener must only be
                    // attached where onClick receives the clicked view.
                    disableClickTemporarily(view!!)
                    try {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        // The link is built from this app's packageName, so the shared text always
                        // points to the listing of whichever package is running.
                        val shareMessage = "\nLet me recommend you this application\n\n" +
                            "https://play.google.com/store/apps/details?id=" + this.packageName + "\n\n"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                        AdState.resumedOnce = false
                        // Any failure to start the chooser is swallowed, leaving no message.
                        startActivity(Intent.createChooser(shareIntent, "choose one"))
                    } catch (e: Exception) {
                    }
                }

                4 -> { // more apps
                    try {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")
                        startActivity(i)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else -> { // feedback
                    disableClickTemporarily(view!!)
                    startActivity(Intent(this, FeedBacKScreen::class.java))
                }
            }
        }
    }
}
