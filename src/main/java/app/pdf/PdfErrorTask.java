/*
 * Runnable that passes a PDF job's Throwable to the job's listener and then deletes the job's
 * output file if it exists, so a failed job leaves no file behind.
 */
package app.pdf;

import app.common.PdfJob;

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
        // Every mode value takes the same steps, and the listener is told while the file still
        // exists.
        switch (this.mode) {
            case 0:
                this.job.listener.onError(this.th);
                if (this.job.outputFile.exists()) {
                    this.job.outputFile.delete();
                    return;
                }
                return;
            default:
                this.job.listener.onError(this.th);
                if (this.job.outputFile.exists()) {
                    this.job.outputFile.delete();
                    return;
                }
                return;
        }
    }
}
