package app.export

import android.content.Context
import android.util.Log
import android.widget.Toast

/**
 * Hears how a PDF save ended: PdfResultTask toasts a success through context, and failures reach
 * onError. Both run on the main thread.
 */
class PdfSaveListener(@JvmField val context: Context) {
    fun onError(error: Throwable) {
        Log.e("PdfSaveListener", "PDF not saved", error)
        Toast.makeText(context, "Failed to save PDF", Toast.LENGTH_SHORT).show()
    }
}
