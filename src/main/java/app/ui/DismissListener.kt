/*
 * Closes out a dialog in one of two ways chosen by kind: 0 marks the app as not initialized, and
 * any other value re-enables the overlay on the profile screen.
 */
package app.ui

import android.content.ContextWrapper
import android.content.DialogInterface
import android.widget.RelativeLayout
import com.ai.chatbot.image.generator.MyApp
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen

class DismissListener(val owner: ContextWrapper, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                // ForegroundAdObserver posts its ad only while initialized is false, so clearing
                // it here lets a later resume show the ad again.
                val app = owner as MyApp
                app.initialized = false
            }
            else -> {
                val modernProfile = owner as ModernProfileScreen
                val overlay = modernProfile.binding.overlayView as RelativeLayout
                overlay.isEnabled = true
            }
        }
    }
}
