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

    /**
     * Stores the new position before notifying, and the image list must cover every slider index
     * or the lookup throws.
     */
    @Override
    public final void onPageSelected(int i) {
        String str;
        this.slider.getCurrentPosition().setValue(i);
        SelectionListener selectionListener = this.slider.getSliderCallback();
        if (selectionListener != null) {
            str = this.images.get(i);
            selectionListener.onImageSelected(str);
        }
    }
}
