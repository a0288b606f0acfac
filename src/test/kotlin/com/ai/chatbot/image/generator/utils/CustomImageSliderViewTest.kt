/*
 * Tests CustomImageSliderView inside a plain activity: it is given two URLs, a tap listener and a
 * SelectionListener, then laid out, tapped and moved to page 1. All events go into a single list,
 * so the final assertion checks both their kinds and their order.
 */
package com.ai.chatbot.image.generator.utils

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.loading.ImageViewHolder
import app.ui.loading.SelectionListener
import com.ai.chatbot.image.generator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomImageSliderViewTest {
    @Test
    fun showsTheImagesAndReportsTapsAndPages() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slider = CustomImageSliderView(activity, null)
        activity.setContentView(slider)
        val urls = listOf("https://headlines.example/news-images/0.png", "https://headlines.example/news-images/1.png")
        val heard = mutableListOf<String>()
        slider.setOnImageClickListener { i, url -> heard += "tap $i $url" }
        slider.setSliderCallback(object : SelectionListener {
            override fun onImageSelected(imageUrl: String) { heard += "selected $imageUrl" }
            override fun onImageChanged(imageUrl: String) { heard += "changed $imageUrl" }
        })
        slider.setAdapter(urls)
        // A RecyclerView binds its view holders only during layout, so measuring and laying out at
        // 400×400 is needed before findViewHolderForAdapterPosition can return page 0.
        val exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        slider.measure(exactly, exactly)
        slider.layout(0, 0, 400, 400)
        // ViewPager2 keeps its pages in an inner RecyclerView, which is its first child.
        val pages = slider.findViewById<ViewPager2>(R.id.imageSliderPager).getChildAt(0) as RecyclerView
        (pages.findViewHolderForAdapterPosition(0) as ImageViewHolder).image.performClick()
        slider.setCurrentImage(1)
        // Page changes are reported through posted work, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pages.adapter!!.itemCount)
        assertEquals(1, slider.getCurrentImagePosition().value)
        // Setting the adapter reports page 0 as selected, the tap follows, and moving to page 1
        // reports the first URL as changed, then the second as selected.
        assertEquals(listOf("selected ${urls[0]}", "tap 0 ${urls[0]}", "changed ${urls[0]}", "selected ${urls[1]}"), heard)
    }
}
