/*
 * Wraps a MultiModeCallback in a final Function1 field that is set once at construction.
 */
package app.ui.loading;

import kotlin.jvm.functions.Function1;
import com.quadevex.mainadsmodule.intersititial_ad.builder.MultiModeCallback;

public final class InterstitialHolder {

    public final Function1 callback;

    public InterstitialHolder(MultiModeCallback multiModeCallback) {
        this.callback = multiModeCallback;
    }
}
