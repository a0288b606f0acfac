package app.ui.loading;

import c9.c_2;
import com.quadevex.mainadsmodule.intersititial_ad.builder.MultiModeCallback;

/**
 * Holds a multi-mode callback that is fixed once at construction.
 */
public final class InterstitialHolder {

    public final c_2 callback;

    public InterstitialHolder(MultiModeCallback multiModeCallback) {
        this.callback = multiModeCallback;
    }
}
