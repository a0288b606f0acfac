/*
 * Routes clicks on profile screen controls to one of five behaviours, chosen by the action code
 * given at construction: edit the name, edit the email, close the screen, open an image-source
 * bottom sheet, or add a login fragment. The image sheet is built only when
 * AppUtils.isInternetAvailable returns true. Its three buttons get SheetOptionClickListener with
 * codes 0 to 2. Name editing stays disabled until code 0 turns it back on.
 */
package app.menu

import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.fragment.app.commit
import ads.AdState
import app.keys.AppUtils
import app.login2.LoginFragment
import app.ui.DismissListener
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.databinding.PopUpImageBinding
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen
import com.google.android.material.bottomsheet.BottomSheetDialog

class ProfileActionClickListener(
    private val screen: ModernProfileScreen,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // Open name input dialog
                // Action 0 passes true to ask for the name and action 1 passes false to ask for
                // the email; either does nothing while its observed value is still null.
                if (screen.nameData.value != null) screen.showEditDialog(true)
            }
            1 -> { // Open email input dialog
                if (screen.emailData.value != null) screen.showEditDialog(false)
            }
            2 -> { // Finish current scope
                screen.finish()
            }
            3 -> { // Show image picker sheet options
                // AdState.resumedOnce is cleared before the connection check, so it is reset even
                // when only the toast is shown.
                AdState.resumedOnce = false
                if (AppUtils.isInternetAvailable(screen)) {
                    // Clicks on the view are blocked for 500 ms through a main-looper handler, so
                    // a quick double tap cannot build two sheets.
                    v.isClickable = false
                    Handler(screen.mainLooper).postDelayed({ v.isClickable = true }, 500)
                    val imageSheet = BottomSheetDialog(screen)
                    val imageDialogBinding = PopUpImageBinding.inflate(screen.layoutInflater)

                    imageSheet.setContentView(imageDialogBinding.root)
                    // Not cancelable, so the sheet closes only through its buttons or a dismiss
                    // call in code.
                    imageSheet.setCancelable(false)

                    imageDialogBinding.imageDialogCross.setOnClickListener(SheetOptionClickListener(screen, imageSheet, 0))
                    imageDialogBinding.galleryBtn.setOnClickListener(SheetOptionClickListener(screen, imageSheet, 1))
                    imageDialogBinding.gratingBtn.setOnClickListener(SheetOptionClickListener(screen, imageSheet, 2))

                    imageSheet.show()
                    imageSheet.setOnDismissListener(DismissListener(screen, 1))

                    // The name edit layout stays disabled while the sheet is open; the close
                    // option (code 0) re-enables it.
                    screen.binding.editNameLayout.isEnabled = false
                } else {
                    Toast.makeText(screen, "No Internet Connection", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Any code other than 0 to 3 lands here; the 500 ms guard stops two LoginFragments
                // being stacked, and the back stack entry lets Back remove the one added.
                v.isClickable = false
                Handler(screen.mainLooper).postDelayed({ v.isClickable = true }, 500)
                screen.supportFragmentManager.commit {
                    add(R.id.containerMain, LoginFragment())
                    addToBackStack(null)
                }
            }
        }
    }
}
