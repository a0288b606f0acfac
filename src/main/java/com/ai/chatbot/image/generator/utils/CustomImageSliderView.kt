/*
 * Shows a list of image strings in a ViewPager2 inflated from custom_image_slider. setAdapter
 * installs a ContentAdapter and a SliderPageListener, and both are given this view. That lets them
 * reach the public position LiveData, the click listener and the slider callback that callers set
 * here. getCurrentImagePosition exposes the position to observers, and setCurrentImage scrolls the
 * pager to a page.
 */
package com.ai.chatbot.image.generator.utils

import app.news.ui.ContentAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.imagegen.tasks.SliderCallback
import app.ui.loading.SelectionListener
import app.ui.loading.SliderPageListener
import com.ai.chatbot.image.generator.R

class CustomImageSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var sliderCallback: SelectionListener? = null
        private set
    /**
     * Starts at 0. getCurrentImagePosition returns this same object typed as read-only LiveData,
     * so anyone observing it sees each value posted to it.
     */
    var currentPosition = MutableLiveData<Int>(0)
    var onImageClickListener: ((Int, String) -> Unit)? = null
        private set

    /**
     * With attachToRoot true, inflate returns this FrameLayout, so findViewById searches the
     * children just added.
     */
    private val viewPager: ViewPager2 =
        LayoutInflater.from(context).inflate(R.layout.custom_image_slider, this, true)
            .findViewById(R.id.imageSliderPager)

    private var registeredPageCallback: SliderPageListener? = null

    /**
     * Each call registers a new page-change callback and removes the one registered before, so only
     * the latest listener stays attached.
     */
    fun setAdapter(images: List<String>) {
        // Each call builds a new adapter that replaces the pager's previous one.
        val adapter = ContentAdapter(images, SliderCallback(this, 1))
        viewPager.setAdapter(adapter)

        registeredPageCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        val pageChangeCallback = SliderPageListener(this, images)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        registeredPageCallback = pageChangeCallback
    }

    fun setOnImageClickListener(listener: (Int, String) -> Unit) {
        onImageClickListener = listener
    }

    fun setSliderCallback(callback: SelectionListener) {
        sliderCallback = callback
    }

    fun getCurrentImagePosition(): LiveData<Int> {
        return currentPosition
    }

    fun setCurrentImage(index: Int) {
        // The true flag makes the pager animate the scroll instead of jumping to the page.
        viewPager.setCurrentItem(index, true)
    }
}
