package app.util

import android.widget.EditText

object ViewUtils {
    /** Makes a locked input field editable again. */
    @JvmStatic
    fun enableInput(editText: EditText) {
        editText.isEnabled = true
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
    }
}
