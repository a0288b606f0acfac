/*
 * Untyped page list whose target size is fixed at -1 by -1, which PdfWriter reads as each bitmap's
 * own size.
 */
package app.pdf;

import java.util.ArrayList;

import app.ui.loading.ObservingActivity;

public final class PageList extends ArrayList {

    public final int targetHeight;
    public final int targetWidth;

    public PageList(ObservingActivity observingActivity) {
        this.targetHeight = -1;
        this.targetWidth = -1;
    }

}
