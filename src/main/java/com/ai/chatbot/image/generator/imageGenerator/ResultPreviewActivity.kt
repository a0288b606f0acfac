/*
 * Displays stored generated images for one image id in a slider, reading them from
 * ImageGenDateBase. onCreate first attaches a report listener over all stored images. It then
 * reads the imageId and imagePos extras; when imageId is not -1, it loads that id's images, turns
 * their paths into full URLs for the slider and swaps in a preview-specific report listener. The
 * home, save and share buttons use PreviewClickListener with numeric tags, and the slider opens at
 * the requested position. showReportDialog mirrors the result screen's confirmation dialog but
 * passes different tags to its listeners.
 */
package com.ai.chatbot.image.generator.imageGenerator

import viewbinding.RetryCallback

import viewmodel.SliderBitmapLoader

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider

import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase

import app.chat.sync.DismissDialogListener
import app.chat.sync.ClickAction
import app.chat.sync.ChatClickListener

import app.imagegen.tasks.ImageGenViewModel
import app.imagegen.tasks.PreviewClickListener
import app.chat3.ImageGenRepository

import ads.AdHelper

import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore

import app.util.DispatchAdapter
import app.keys.AppUtils

class ResultPreviewActivity : ObservingActivity() {
    private lateinit var binding: RetryCallback
    lateinit var adHelper: AdHelper


    companion object {
        const val defaultIndex = 0

    }

    lateinit var imageLoader: PreferencesStore
    /**
     * -1 means no image id was supplied; onCreate only loads images when this has changed.
     */
    var imageId = -1
    private val baseUrl = "https://www.imagegen.example"
    /**
     * Starting slider index taken from the imagePos extra, 0 when the extra is absent.
     */
    private var imagePosition: Int = 0
    var bitmap: Bitmap? = null
    val imageGenRepo = ImageGenRepository()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RetryCallback.inflate(layoutInflater)

        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= 34) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchAdapter(14))
        }

        adHelper = AdHelper()
        AppUtils.observeLatestUser(this)
        // The database comes from the application, not the activity.
        val database = ImageGenDateBase.getImageDatabase(application)

        val allImages = database.imageGenDao().getAllImages()

        val adManager = ViewModelProvider(this)


        adManager.get(ImageGenViewModel::class.java)

        imageLoader = PreferencesStore(applicationContext)

        // Default report action over all stored images; it is replaced below when a valid imageId
        // arrives.
        binding.reportButton.setOnClickListener(ChatClickListener(2, this, allImages))

        if (intent != null) {
            // Any exception is logged and setup continues. If it is thrown before the listener
            // swap, the slider gets no adapter and the all-images report listener stays attached.
            try {
                imageId = intent.getIntExtra("imageId", -1)
                intent.getBooleanExtra("isFromHistory", false)
                imagePosition = intent.getIntExtra("imagePos", 0)
                if (imageId != -1) {
                    val relatedImages = database.imageGenDao().getImagesById(imageId)
                    // Each stored ImagePath is appended to baseUrl, so a path such as /a.png
                    // becomes baseUrl followed by /a.png.
                    val urlList = relatedImages.map { baseUrl + it.ImagePath }
                    Log.d("UrlList", "image id is $imageId |||| onCreate:$urlList")

                    binding.imageSlider.setAdapter(urlList)
                    binding.reportButton.setOnClickListener(PreviewClickListener(this,0))
                }
            } catch (e: Exception) {
                Log.d("onCreateImag2", "onCreate:catch ")
            }
        }
        binding.homeButton.setOnClickListener(PreviewClickListener(this, 2))
        binding.saveButton.setOnClickListener(PreviewClickListener(this, 3))
        binding.shareButton.setOnClickListener(PreviewClickListener(this, 4))

        binding.imageSlider.setSliderCallback(SliderBitmapLoader(this, 21))
        // Selection happens after the adapter and callback are set, so the position from the
        // intent applies to the loaded list.
        binding.imageSlider.setCurrentImage(imagePosition)
        // Replaces the home listener set above, so only this one stays attached.
        binding.homeButton.setOnClickListener(PreviewClickListener(this, 1))
    }
    /**
     * Uses the same layout and texts as the result screen's dialog, but passes tag 2 to
     * ClickAction and tag 4 to DismissDialogListener. The dialog can be dismissed by tapping
     * outside it.
     */
    fun showReportDialog(imageId: Int) {
        val dialog = Dialog(this).apply {
            setCancelable(true)
            setContentView(R.layout.home_dialog_box)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val yesButton = findViewById<TextView>(R.id.textView_underDialogYes)
            val noButton = findViewById<TextView>(R.id.textView_underDialogNo)

            val textViewDialog = findViewById<TextView>(R.id.textView_Dialog)

            yesButton.text = "Yes"
            noButton.text = "No"
            textViewDialog.text = "Are you sure you want to report this image?"

            yesButton.setOnClickListener(ClickAction(this, this@ResultPreviewActivity, imageId, 2))

            // Handle the "No" button click
            noButton.setOnClickListener(DismissDialogListener(this, 4))

        }
        dialog.show() // Show the dialog
    }

}
