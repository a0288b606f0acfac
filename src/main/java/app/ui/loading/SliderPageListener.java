package app.ui.loading;

import com.ai.chatbot.image.generator.utils.CustomImageSliderView;

import java.util.List;

public final class SliderPageListener extends u2.i {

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
    @Override // u2.i
    public final void c(int i) {
        String str;
        this.slider.getCurrentPosition().l(i);
        SelectionListener selectionListener = this.slider.sliderCallback;
        if (selectionListener != null) {
            str = this.images.get(i);
            selectionListener.onImageSelected(str);
        }
    }
}
