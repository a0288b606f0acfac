package app.common

import android.graphics.Bitmap
import app.export.PdfSaveListener
import app.pdf.PdfErrorTask
import app.pdf.PdfResultTask
import app.pdf.PdfWriter
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.Rectangle
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Writes bitmap as a one-page PDF to outputFile, the page sized by writer, and reports the outcome
 * on writer's main-thread handler: PdfResultTask 1 on success, 0 for an unusable bitmap,
 * PdfErrorTask when writing fails. Runs on the PDF executor.
 */
class PdfJob(
    private val writer: PdfWriter,
    private val bitmap: Bitmap,
    @JvmField val listener: PdfSaveListener,
    @JvmField val outputFile: File
) : Runnable {
    override fun run() {
        if (bitmap.isRecycled || bitmap.width == 0) {
            writer.handler.post(PdfResultTask(this, 0))
            return
        }
        try {
            val width = PdfWriter.computeWidth(writer, bitmap)
            val height = PdfWriter.computeHeight(writer, bitmap)
            val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            FileOutputStream(outputFile).use { stream ->
                val document = Document(Rectangle(width.toFloat(), height.toFloat()), 0f, 0f, 0f, 0f)
                com.itextpdf.text.pdf.PdfWriter.getInstance(document, stream)
                document.open()
                document.add(Image.getInstance(png.toByteArray()).apply {
                    scaleAbsolute(width.toFloat(), height.toFloat())
                    setAbsolutePosition(0f, 0f)
                })
                document.close()
            }
            writer.pageCount++
            writer.handler.post(PdfResultTask(this, 1))
        } catch (e: Exception) {
            writer.handler.post(PdfErrorTask(this, e, 0))
        }
    }
}
