package app.pdf;

import app.common.PdfJob;
import app.export.PdfSaveListener;

import java.io.File;

/**
 * Forwards a stored failure for a job to its listener.
 */
public final class PdfErrorTask implements Runnable {

    public final PdfJob job;
    public final Throwable th;
    public final int mode;

    public PdfErrorTask(PdfJob job, Throwable th, int mode) {
        this.mode = mode;
        this.job = job;
        this.th = th;
    }

    @Override
    public final void run() {
        // Every mode behaves the same: report the throwable first, then remove any output file
        // left behind.
        switch (this.mode) {
            case 0:
                ((PdfSaveListener) this.job.listener).onError(this.th);
                // The exists check keeps delete from running on a file that was never created.
                if (((File) this.job.outputFile).exists()) {
                    ((File) this.job.outputFile).delete();
                    return;
                }
                return;
            default:
                ((PdfSaveListener) this.job.listener).onError(this.th);
                if (((File) this.job.outputFile).exists()) {
                    ((File) this.job.outputFile).delete();
                    return;
                }
                return;
        }
    }
}
