/*
 * Stores the chosen spinner entry in activity.prompt with every space removed; for example, "512 x
 * 512" becomes "512x512". Choosing nothing leaves the previous value in place.
 */
package app.imagegen.tasks

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity

class ImageSizeSelectListener(val items: List<String>, val activity: ImageGenActivity) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
        val selectedItem = items[p2]
        val after = selectedItem.replace(" ", "")
        activity.prompt = after
        Log.d("fdsdfg", "onItemSelected: $after")
    }

    override fun onNothingSelected(p0: AdapterView<*>) {
        return
    }
}
