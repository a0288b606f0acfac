package app.chat2

import android.text.Editable
import android.text.TextWatcher

/**
 * A text watcher that holds no view, only its kind, so it leaves the text and the screen as they
 * are. ChatFragment adds kind 0 to the message input.
 */
class ButtonStateWatcher(private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
