package app.login

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

/**
 * Watches the forgot-password email field. Typing changes nothing else; the field is read when
 * the submit button is pressed.
 */
class PasswordTextWatcher(val fragment: VerificationFragment, val context: Context) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
