/*
 * Builds the profile screen from the first stored user record. The stored name is split and handed
 * to two suspend tasks on lifecycleScope, and the picture is loaded with Glide. Two LiveData
 * fields feed text observers and also prefill the edit dialog. Images arrive through
 * activity-result launchers or onActivityResult, and camera photos are written to the cache and
 * uploaded through uploadImage.
 */
package com.ai.chatbot.image.generator.modernUi

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.chat3.AuthRepository
import app.menu.ImagePickCallback
import app.menu.ProfileActionClickListener
import app.menu.ProfileEmailUpdate
import app.menu.ProfileImageUpload
import app.menu.ProfileNameUpdate
import app.menu.ProfileTextUpdater
import app.menu.SubmitTextClickListener
import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.databinding.ActivityModernProfileScreenBinding
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The signed-in user's profile: picture (from the gallery or the camera, uploaded), greeting, first
 * and last name (edited and saved), and the change-password form. The stored name is "first,last";
 * nameData holds the first part and emailData the last.
 */
class ModernProfileScreen : ObservingActivity() {
    lateinit var binding: ActivityModernProfileScreenBinding

    @JvmField
    val nameData = MutableLiveData<String>()

    @JvmField
    val emailData = MutableLiveData<String>()

    @JvmField
    var loadingDialog: Dialog? = null

    /** The camera's request code in startActivityForResult. */
    val requestCode = 1001

    /**
     * Registered as property initializers during construction, because the Activity Result API
     * requires registration before the activity reaches STARTED. GetContent delivers a null Uri
     * when the pick is cancelled.
     */
    @Suppress("UNCHECKED_CAST")
    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(), ImagePickCallback(this, 0) as ActivityResultCallback<Uri?>)

    /**
     * This launcher requests a runtime permission; its callback receives true if it was granted.
     */
    @Suppress("UNCHECKED_CAST")
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), ImagePickCallback(this, 1) as ActivityResultCallback<Boolean>)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModernProfileScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Not cancelable, so back presses and outside taps cannot dismiss it; whatever shows it
        // must also dismiss it.
        loadingDialog = Dialog(this).apply {
            setContentView(R.layout.layout_progress_dialog)
            setCancelable(false)
        }
        nameData.observe(this, ProfileTextUpdater(this, 0))
        emailData.observe(this, ProfileTextUpdater(this, 1))
        // Only the first user row is used; with no rows, the name and picture steps are skipped.
        UserInfoDatebase.getUserInfoDatabase(this).userNameInfoDao().getAll().firstOrNull()?.let { user ->
            val names = user.name.split(",")
            // split always yields at least one element, so names[0] always exists, and with no
            // comma the last part defaults to empty. Example: a,b gives a and b; a gives a and an
            // empty string; a,b,c drops c.
            lifecycleScope.launch(block = ProfileNameUpdate(this, names[0], null) as suspend CoroutineScope.() -> Unit)
            lifecycleScope.launch(block = ProfileEmailUpdate(this, names.getOrElse(1) { "" }, null) as suspend CoroutineScope.() -> Unit)
            // A profileImage that already starts with the server base is used as is; otherwise it
            // is treated as a path and prefixed with that base.
            val path = if (user.profileImage.startsWith("https://backend.example")) user.profileImage else "https://backend.example" + user.profileImage
            Glide.with(this).load(path).centerCrop().into(binding.profileImage)
        }
        binding.nameRow.setOnClickListener(ProfileActionClickListener(this, 0))
        binding.emailRow.setOnClickListener(ProfileActionClickListener(this, 1))
        binding.backButton.setOnClickListener(ProfileActionClickListener(this, 2))
        binding.overlayView.setOnClickListener(ProfileActionClickListener(this, 3))
        binding.passwordRow.setOnClickListener(ProfileActionClickListener(this, 4))
    }

    /** A one-field dialog for the first name (true) or the last name (false). */
    fun showEditDialog(useSecondField: Boolean) {
        // true prefills from nameData and false from emailData; the field and the button are
        // stacked vertically in a plain LinearLayout.
        val dialog = Dialog(this)
        val input = EditText(this).apply { setText(if (useSecondField) nameData.value else emailData.value) }
        val save = Button(this).apply { text = "Save" }
        dialog.setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(save)
        })
        save.setOnClickListener(SubmitTextClickListener(PreferencesStore(this), input, dialog, useSecondField, this, AuthRepository()))
        dialog.show()
    }

    @Suppress("UNCHECKED_CAST")
    fun uploadImage(file: File) {
        // Launched on lifecycleScope, so the upload is cancelled if the activity is destroyed.
        lifecycleScope.launch(block = ProfileImageUpload(this, file, null) as suspend CoroutineScope.() -> Unit)
    }

    /** A photo from the camera comes back as a small bitmap; it is saved to the cache and uploaded. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val photo = data?.extras?.get("data") as? Bitmap
        // this.requestCode is needed because the parameter shadows the field. Only a successful
        // result for 1001 that carries a bitmap goes on.
        if (requestCode != this.requestCode || resultCode != RESULT_OK || photo == null) return
        // Named by the current time in milliseconds so each capture gets its own cache file.
        val file = File(cacheDir, System.currentTimeMillis().toString() + ".jpg")
        // JPEG at quality 90 of 100. use closes the stream before uploadImage runs, so the file is
        // complete when the upload reads it.
        FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        uploadImage(file)
    }

    companion object {
        const val defaultValue = 0
    }
}
