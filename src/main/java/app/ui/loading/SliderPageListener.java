/*
 * Forwards ViewPager2 page selections from an image slider. It stores the new position in the
 * slider's current-position LiveData, then reports the matching image URL to the slider's
 * listener, if one is set.
 */
package app.ui.loading;

import androidx.viewpager2.widget.ViewPager2;

import com.ai.chatbot.image.generator.utils.CustomImageSliderView;

import java.util.List;

public final class SliderPageListener extends ViewPager2.OnPageChangeCallback {

    public final List<String> images;

    public final CustomImageSliderView slider;

    public SliderPageListener(CustomImageSliderView customImageSliderView, List<String> list) {
        this.slider = customImageSliderView;
        this.images = list;
    }

    @Override
    public final void onPageSelected(int position) {
        String imageUrl;
        this.slider.getCurrentPosition().setValue(position);
        SelectionListener selectionListener = this.slider.getSliderCallback();
        if (selectionListener != null) {
            // The position indexes images directly, so the list must have an entry for every pager
            // page or get throws.
            imageUrl = this.images.get(position);
            selectionListener.onImageSelected(imageUrl);
        }
    }
}
