/*
 * Shows a short "Something went wrong!" toast on the fragment's context when run, usually posted
 * with runOnUiThread; mode 0 and every other mode show the same message.
 */
package app.login3

import android.widget.Toast

class ErrorToastRunnable(val fragment: HistoryFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                Toast.makeText(
                    fragment.context,
                    "Something went wrong!",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                Toast.makeText(
                    fragment.context,
                    "Something went wrong!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
