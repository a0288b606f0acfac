/*
 * Handles the buttons of the image-source sheet and of the camera-permission sheet by action code.
 * Code 0 closes the sheet and re-enables name editing, and code 1 starts the gallery launcher.
 * Code 2 takes a photo or asks for camera permission, and any other code opens the app's settings
 * page. The permission sheet reuses this class with code 3 for its yes button.
 */
package app.menu

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import ads.AdState
import com.ai.chatbot.image.generator.databinding.CameraPermisionBinding
import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetOptionClickListener(
    private val screen: ModernProfileScreen,
    private val sheet: BottomSheetDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // Close the sheet
                sheet.dismiss()
                screen.binding.editNameLayout.isEnabled = true
            }
            1 -> { // Pick image
                AdState.resumedOnce = false
                screen.galleryLauncher.launch("image/*")
                sheet.dismiss()
            }
            2 -> { // Open camera
                AdState.resumedOnce = false
                // With permission granted, the capture intent starts only if some app can handle
                // it, and its result returns under screen.requestCode.
                if (ContextCompat.checkSelfPermission(screen, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    AdState.resumedOnce = false
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { intent ->
                        if (intent.resolveActivity(screen.packageManager) != null) {
                            AdState.resumedOnce = false
                            screen.startActivityForResult(intent, screen.requestCode)
                        }
                    }
                } else {
                    // A true rationale means the user has refused before, so a separate sheet
                    // explains the need and its yes button opens settings; name editing is turned
                    // back on here.
                    if (screen.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        // Explain why the camera is needed and offer the app's settings page
                        screen.binding.editNameLayout.isEnabled = true
                        val permissionSheet = BottomSheetDialog(screen)
                        val permissionBinding = CameraPermisionBinding.inflate(screen.layoutInflater)
                        permissionSheet.setContentView(permissionBinding.root)
                        permissionBinding.noBtn.setOnClickListener { permissionSheet.dismiss() }
                        permissionBinding.yesBtn.setOnClickListener(SheetOptionClickListener(screen, permissionSheet, 3))
                        permissionSheet.show()
                    } else {
                        AdState.resumedOnce = false
                        // Otherwise the system prompt is shown through cameraLauncher, whose
                        // callback receives the answer later.
                        screen.cameraLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
                // Permission is checked again, so the image sheet closes only when already
                // granted; while the asynchronous prompt or the rationale sheet is pending, it
                // stays open.
                if (ContextCompat.checkSelfPermission(screen, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    sheet.dismiss()
                }
            }
            else -> { // Open the app's settings page
                sheet.dismiss()
                // The package URI points the settings screen at this app's own details page.
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
                    intent.data = Uri.fromParts("package", screen.packageName, null)
                    AdState.resumedOnce = false
                    screen.startActivity(intent)
                }
            }
        }
    }
}
