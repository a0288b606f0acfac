package app.nav

import android.content.Intent
import android.util.Log
import app.callback.OnlineStateListener
import app.login.RegisterFragment
import com.ai.chatbot.image.generator.MainActivity
import com.ai.chatbot.image.generator.NoInternetActivity
import com.ai.chatbot.image.generator.utils.LoadingActivity

/**
 * One action for several screens, chosen by kind: 2 sends MainActivity to the offline screen once
 * the device goes offline, as the splash does; 7 writes the picked birth date into
 * RegisterFragment's date text; 10 goes on from the splash when the consent form fails; 11 hands the online state to an [OnlineStateListener].
 */
class NavigationAction(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                if (value == false) {
                    val activity = target as MainActivity
                    activity.startActivity(Intent(activity, NoInternetActivity::class.java))
                    activity.finish()
                }
            }
            7 -> (target as RegisterFragment).binding.textView.text = value as String
            10 -> {
                Log.e("ConsentForm", "consent form error: $value")
                (target as LoadingActivity).loadAppOpenAd()
            }
            else -> (target as OnlineStateListener).onChanged(value as Boolean)
        }
    }
}
