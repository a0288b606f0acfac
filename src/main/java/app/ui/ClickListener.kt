package app.ui

import android.content.Intent
import android.os.SystemClock
/* Left out of the build (library internals; README, "Parts of files left out"):
import android.text.method.PasswordTransformationMethod
*/
import android.view.View
import app.login.VerificationFragment
import app.login2.LoginFragment
import app.login3.HistoryFragment
import com.ai.chatbot.image.generator.NoInternetActivity
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.ai.chatbot.image.generator.utils.LoadingActivity
/* Left out of the build (library internals; README, "Parts of files left out"):
import bottomsheet.BottomSheetContent
import com.quadevex.mainadsmodule.admob.interstitialAd.fullscreenad.FullScreenNativeAd
import com.quadevex.mainadsmodule.admob.interstitialAd.fullscreenad.StartCloseButtonTimer
import com.quadevex.mainadsmodule.fan.InterstitialAd.AdActivity
import com.quadevex.mainadsmodule.native_ad.native_dialog.NativeAdDialogHelper
import com.quadevex.mainadsmodule.native_ad.native_dialog.NativeAdDialogTimer
*/
/* Left out of the build (library internals; README, "Parts of files left out"):
import com.google.android.material.datepicker.u_2
import inputfield.AlphaTarget
import inputfield.InputController
import inputfield.PasswordToggleController
*/

/**
 * kind picks the action and fixes the type target must have. A mismatched target throws
 * ClassCastException on click.
 */
class ClickListener(target: Any, val kind: Int) : View.OnClickListener {
    val target = target

    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val activity = target as NoInternetActivity
                // Finishes after starting LoadingActivity so back does not return to the offline
                // screen.
                activity.startActivity(Intent(activity, LoadingActivity::class.java))
                activity.finish()
            }
/* Left out of the build (library internals; README, "Parts of files left out"):
            1 -> StartCloseButtonTimer.onCloseClicked(target as FullScreenNativeAd, view)
            2 -> AdActivity.onCloseClicked(target as AdActivity, view)
            3 -> NativeAdDialogTimer.onCloseClicked(target as NativeAdDialogHelper, view)
            4 -> {
                val picker = target as u_2
                picker.P.isEnabled = picker.f().a != null
                picker.N.toggle()
                // Flips C between 1 and 0. Any value other than 1 becomes 1.
                picker.C = if (picker.C != 1) 1 else 0
                picker.l(picker.N)
                picker.j()
            }
*/
            5 -> {
                val activity = target as ChatScreenAcitivty
                // Ignores taps that follow the previous one within 500 ms
                if (SystemClock.elapsedRealtime() - activity.timeStampLong >= 500L) {
                    // The time is recorded only for accepted taps, so ignored taps do not extend
                    // the 500 ms window.
                    activity.timeStampLong = SystemClock.elapsedRealtime()
                    activity.finish()
                }
            }
            6 -> {
                val fragment = target as VerificationFragment
                val activity = fragment.activity
                // activity is null once the fragment is detached, and the tap then does nothing.
                if (activity != null) activity.onBackPressed()
            }
/* Left out of the build (library internals; README, "Parts of files left out"):
            7 -> (target as BottomSheetContent).dismiss()
*/
            8 -> {
                val fragment = target as LoginFragment
                val activity = fragment.activity
                if (activity != null) activity.onBackPressed()
            }
            9 -> {
                val fragment = target as HistoryFragment
                val activity = fragment.activity
                if (activity != null) activity.onBackPressed()
            }
/* Left out of the build (library internals; README, "Parts of files left out"):
            10 -> {
                val controller = target as InputController
                val editText = controller.editText
                // Without an attached EditText, neither the text nor the icon state changes.
                if (editText != null) {
                    editText.text?.clear()
                    controller.refreshIconState()
                }
            }
            11 -> (target as AlphaTarget).onIconClicked()
            else -> {
                val controller = target as PasswordToggleController
                val editText = controller.editText
                if (editText != null) {
                    // Replacing the transformation method can move the cursor, so the selection
                    // end is saved and restored.
                    val selectionEnd = editText.selectionEnd
                    val transformationMethod = if (editText.transformationMethod is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
                    editText.transformationMethod = transformationMethod
                    // selectionEnd is negative when there is no selection, so nothing is restored
                    // then.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    controller.refreshIconState()
                }
            }
*/
        }
    }
}
