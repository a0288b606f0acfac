/*
 * Shows the results of an image generation request. onCreate inflates the binding, gets
 * ImageGenViewModel from this activity's ViewModelProvider, creates a PreferencesStore and starts
 * InitImageScreenCoroutine in lifecycleScope. It also attaches click listeners to the buttons, the
 * three thumbnail cards and the slider. Each listener receives this activity plus a numeric tag,
 * so the listeners reach back into the public fields and methods defined here. loadImages fills up
 * to three thumbnail cards from relative paths. updateSelection keeps exactly one view raised. A
 * native banner ad is requested only on the first creation, not when the activity is recreated.
 */
package com.ai.chatbot.image.generator.imageGenerator

import app.chatbot.stream.ObserverWrapper

import viewmodel.SliderBitmapLoader

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.ai.chatbot.image.generator.R
import com.bumptech.glide.Glide
import com.bumptech.glide.ActivityCallbacks

import app.chat.sync.DismissDialogListener
import app.chat.sync.ClickAction

import databinding.ActivityImageResultBinding

import app.imagegen.tasks.ImageGenViewModel
import app.imagegen.tasks.ResultClickListener
import app.imagegen.tasks.SliderCallback
import app.imagegen.tasks.ImageSliderCallback
import app.imagegen.tasks.InitImageScreenCoroutine
import app.chat3.ImageGenRepository

import java.util.ArrayList

import kotlinx.coroutines.launch

import ads.AdHelper

import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore

import app.ui.transition.ViewPagerTransformer
import app.util.DispatchAdapter
import app.keys.AppUtils

@Suppress("NAME_SHADOWING")
class Image_Result_activity : ObservingActivity() {
    lateinit var binding: ActivityImageResultBinding
    lateinit var imageLoader: PreferencesStore

    lateinit var adHelper: AdHelper
    companion object {
        const val defaultIndex = 0

    }
    var bitmap: Bitmap? = null
    val imageGenRepo = ImageGenRepository()
    /**
     * Builds a cancelable confirmation dialog on the shared home_dialog_box layout, with a
     * transparent window background so the layout's own shape shows. The dialog object is handed
     * to both button listeners so they can act on it.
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



            // The Yes listener gets the dialog, this activity, the image id and tag 1, which is
            // all it needs to carry out the report.
            yesButton.setOnClickListener(ClickAction(this, this@Image_Result_activity, imageId, 1))



            // Handle the "No" button click
            noButton.setOnClickListener(DismissDialogListener(this, 3))

        }
        dialog.show() // Show the dialog
    }
    // Shows one card per available path and hides the rest
    fun loadImages(context: Image_Result_activity, urlList: ArrayList<String>) {
        // The image views and cards are paired by index, so slot i always shows or hides together
        // with card i.
        val imageViews = listOf(binding.firstImage, binding.secondImage, binding.thirdImage)
        val cardViews = listOf(binding.firstCard, binding.secondCard, binding.thirdCard)

        // Each slot is handled in its own try block, so a failure in one slot hides only that
        // card. For a two-item list, cards 0 and 1 become visible, card 2 is hidden, and any paths
        // beyond the third are ignored.
        imageViews.forEachIndexed { index, imageView ->
            try {
                if (index < urlList.size) {
                    // Paths are relative, so baseUrl is prepended before Glide loads the image
                    // into the slot.
                    Glide.with(context).load(baseUrl + urlList[index]).into(imageView)
                    imageView.visibility = View.VISIBLE
                    cardViews[index].visibility = View.VISIBLE
                } else {
                    cardViews[index].visibility = View.GONE
                    imageView.visibility = View.GONE
                }

            } catch (e: Exception) {
                cardViews[index].visibility = View.GONE
                imageView.visibility = View.GONE
            }
        }
    }
    val baseUrl = "https://www.imagegen.example"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On API 34 and above the content is drawn edge to edge, and the system insets are passed
        // to the DispatchAdapter set on mainLayout.
        if (Build.VERSION.SDK_INT >= 34) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout, DispatchAdapter(13))
        }
        AppUtils.observeLatestUser(this)



        adHelper = AdHelper()
        // The returned ViewModel is not kept here; the get call only creates or retrieves it in
        // this activity's ViewModelStore.
        val adManager = ViewModelProvider(this)
        adManager.get(ImageGenViewModel::class.java)

        // The application context is used, so the store does not hold a reference to this
        // activity.
        imageLoader = PreferencesStore(applicationContext)

        // Runs after binding is assigned, so the views it touches exist; the coroutine is
        // cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            InitImageScreenCoroutine(this@Image_Result_activity).init()
        }


        // The report, save and share buttons and the three cards share one listener class, told
        // apart by tags 0 to 5.
        binding.reportButton.setOnClickListener(ResultClickListener(this, 0))

        binding.saveButton.setOnClickListener(ResultClickListener(this, 1))

        binding.shareButton.setOnClickListener(ResultClickListener(this, 2))

        binding.imageSlider.getCurrentImagePosition().observe(this, ObserverWrapper(6, ImageSliderCallback(this, 0)))
        binding.imageSlider.setOnImageClickListener(SliderCallback(this, 0))
        binding.firstCard.setOnClickListener(ResultClickListener(this, 3))

        binding.secondCard.setOnClickListener(ResultClickListener(this, 4))

        binding.thirdCard.setOnClickListener(ResultClickListener(this, 5))

        // The slider callback is set before the starting image is selected, so the initial
        // selection of index defaultIndex (0) already reaches it.
        binding.imageSlider.setSliderCallback(SliderBitmapLoader(this, 9))
        binding.imageSlider.setCurrentImage(defaultIndex)


        // A null savedInstanceState means a fresh start, so a rotation or other recreation does
        // not request another ad.
        if (savedInstanceState == null) {
            binding.nativeBannerAd.setCallBack(ActivityCallbacks(this))
            binding.nativeBannerAd.loadAd("image_generator_result_screen", this@Image_Result_activity)

        }
    }

    override fun onDestroy() {
        // A ViewPagerTransformer with argument 4 is installed as the shared instance only when
        // none exists; an existing instance is left unchanged.
        if (ViewPagerTransformer.instance == null) {
            ViewPagerTransformer.instance = ViewPagerTransformer(4)
        }

        if (ViewPagerTransformer.instance == null) {
            ViewPagerTransformer.instance = ViewPagerTransformer(4)
        }

        if (ViewPagerTransformer.instance == null){
            ViewPagerTransformer.instance = ViewPagerTransformer(4)
        }


        // Empties the shared AdHelper.listener holder before super.onDestroy, so it no longer
        // refers to anything from this screen.
        AdHelper.listener.set(null)

        super.onDestroy()
    }

    private var selectedView: View? = null

    /**
     * Lowers the previously selected view to elevation 0 and raises the new one to 10. On the
     * first call selectedView is null and the safe call skips the reset. Selecting the same view
     * again ends with it at 10.
     */
    fun updateSelection(selected: View) {
        selectedView?.elevation = 0f
        selected.elevation = 10f
        selectedView = selected
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this exact result code closes the screen; any other result leaves it open.
        if (resultCode == 56484) {
            finish()

        }
    }


    var isReported = false
    var imageId = -1

    override fun onResume() {
        super.onResume()
    }

}
