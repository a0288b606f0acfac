package app.pdf;

/* Left out of the build (library internals; README, "Parts of files left out"):
import app.dispatch.DispatchRunnable;
import app.export.PdfSaveListener;
*/

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileOutputStream;

public final class PdfWriter {

    public final Handler handler;
    public final int maxHeight;
    public final int pageWidth;
    public final PageList pages;
    public final int targetHeight;
    public final int targetWidth;
    /**
     * Starts equal to the page width and is overwritten whenever an image reaches the height cap.
     */
    public int cachedHeight = 714;
    public Canvas canvas;
    public PdfDocument document;
    public FileOutputStream outputStream;
    public PdfDocument.Page page;
    public PdfDocument.PageInfo pageInfo;
    public int pageCount = 0;

    public PdfWriter(PageList pageList) {
        // Bound to the main looper, so queued page work runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        // The page box is 714 wide, and heights are capped at 1010.
        this.maxHeight = 1010;
        this.pageWidth = 714;
        this.pages = pageList;
        this.targetWidth = pageList.targetWidth;
        this.targetHeight = pageList.targetHeight;
    }

    // Reads the first page entry; an empty list only gets logged.
    public static void countImages(PdfWriter pdfWriter, PageList pageList) {
        if (pageList != null) {
            try {
                ((PageImage) pageList.get(0)).getClass();
                ((PageImage) pageList.get(0)).getClass();
                ((PageImage) pageList.get(0)).getClass();
                ((PageImage) pageList.get(0)).getClass();
                ((PageImage) pageList.get(0)).getClass();
                ((PageImage) pageList.get(0)).getClass();
            } catch (IndexOutOfBoundsException e) {
                Log.e("TAG", "Error on Count Image ON PAGE: ");
            }
        }
    }

    // Uses the fixed size when both targets are set, the bitmap's own size when one is -1,
    // and otherwise scales the bitmap to the page width, capped at the maximum height.
    public static int computeWidth(PdfWriter pdfWriter, Bitmap bitmap) {
        int i = pdfWriter.targetWidth;
        int i2 = pdfWriter.targetHeight;
        // Both targets must be positive for a fixed size; PageList sets both to -1, so such lists
        // take the bitmap path.
        if (i2 > 0 && i > 0) {
            return i;
        }
        // With a -1 target the page takes the bitmap's own size.
        if (i2 == -1 || i == -1) {
            return bitmap.getWidth();
        }
        // A zero-width bitmap throws ArithmeticException. Example: 1000x2000 gives 2000*714/1000 =
        // 1428, capped to 1010.
        int i3 = (bitmap.getHeight() * pdfWriter.pageWidth) / bitmap.getWidth();
        int i4 = pdfWriter.maxHeight;
        return i3 >= i4 ? i4 : i3;
    }

    // When the scaled bitmap reaches the maximum height, the other side is shrunk to match
    // and remembered for later pages.
    public static int computeHeight(PdfWriter pdfWriter, Bitmap bitmap) {
        int i = pdfWriter.targetWidth;
        int i2 = pdfWriter.targetHeight;
        if (i2 > 0 && i > 0) {
            return i2;
        }
        if (i2 == -1 || i == -1) {
            return bitmap.getHeight();
        }
        int height = (bitmap.getHeight() * pdfWriter.pageWidth) / bitmap.getWidth();
        int i3 = pdfWriter.maxHeight;
        if (height < i3) {
            // Below the cap the last cached value is returned, which is 714 until some image
            // reaches the cap.
            return pdfWriter.cachedHeight;
        }
        // Example: 1000x2000 gives 1000*1010/2000 = 505, which is then cached for later pages.
        int width = (bitmap.getWidth() * i3) / bitmap.getHeight();
        pdfWriter.cachedHeight = width;
        return width;
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    public final void enqueuePage(PdfSaveListener listener) {
        // The counter is bumped before posting, so it counts pages queued rather than pages
        // written.
        this.pageCount = this.pageCount + 1;
        this.handler.post(new DispatchRunnable(7, this, listener, false));
    }
    */

}
