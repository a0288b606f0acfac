package app.chat2

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches the chat screen's message input (kind 0) and the login screen's email (kind 1) and
 * password (kind 2) fields. Typing changes nothing else; the fields are read when their button is
 * pressed.
 */
class TextChangeWatcher(val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
