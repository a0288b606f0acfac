/*
 * Handles the buttons of the name meaning screen, chosen by action: 0 closes the screen, 1 copies
 * the text shown in textView, and any other value shares that text.
 */
package app.login2

import android.os.Handler
import android.os.Looper
import android.view.View
import app.keys.AppUtils
import com.ai.chatbot.image.generator.settingScreen.MeaningNameFragment
import com.google.android.material.datepicker.ReenableClickRunnable

class MeaningNameClickListener(
    val fragment: MeaningNameFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.finish()
            }
            1 -> {
                val text = fragment.binding.textView.text.toString()
                AppUtils.copyToClipboard(fragment, text)
            }
            else -> {
                // The view stays unclickable for 1200 ms so that repeated taps don't open several
                // share sheets.
                v.isClickable = false
                Handler(Looper.getMainLooper()).postDelayed(ReenableClickRunnable(v, 8), 1200)
                val text = fragment.binding.textView.text.toString()
                AppUtils.shareText(fragment, text)
            }
        }
    }
}
