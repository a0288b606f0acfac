/*
 * Runnable that finishes a PDF job according to mode. With 1 it shows a short success toast using
 * the listener's context. With 0 it reports a "Bitmap Error" to the listener, and any other value
 * reports that error and then deletes the output file if present.
 */
package app.pdf;

import app.common.PdfJob;
import app.export.PdfSaveListener;

import android.widget.Toast;

public final class PdfResultTask implements Runnable {

    public final PdfJob job;
    public final int mode;

    public PdfResultTask(PdfJob job, int mode) {
        this.mode = mode;
        this.job = job;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 0 leaves the output file in place, unlike the default case.
            case 0:
                this.job.listener.onError(new RuntimeException("Bitmap Error"));
                return;
            case 1:
                PdfSaveListener listener = this.job.listener;
                this.job.outputFile.getPath();
                // Toast.makeText needs a thread with a Looper, so run this mode on the main
                // thread, for example through MainThreadRunner.postToMain.
                Toast.makeText(listener.context, "PDF Saved Successfully", Toast.LENGTH_SHORT).show();
                return;
            default:
                this.job.listener.onError(new RuntimeException("Bitmap Error"));
                if (this.job.outputFile.exists()) {
                    this.job.outputFile.delete();
                    return;
                }
                return;
        }
    }
}
