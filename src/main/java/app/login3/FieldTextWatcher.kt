/*
 * Watches one field of a HistoryFragment's binding, chosen by mode: 0 is the email field, 1 is the
 * confirm-password field, and in afterTextChanged any other value is the password field. Each
 * TextWatcher hook branches on mode to its own handler. afterTextChanged reads the field's text
 * back from fragment.binding instead of from the Editable it is given.
 */
package app.login3

import android.text.Editable
import android.text.TextWatcher
import app.keys.AppUtils

class FieldTextWatcher(val fragment: HistoryFragment, val mode: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when  (mode) {
            // The helpers name their parameters start, before and count, but here they receive
            // start, count and after; a mode outside 0 to 2 matches no branch.
            0 ->  onChangeOne(start, count, after, s)
            1 ->  onChangeTwo(start, count, after, s)
            2 ->  onChangeThree(start, count, after, s)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when  (mode) {
            0 ->  onChangeFour(start, before, count, s)
            1 ->  onChangeFive(start, before, count, s)
            2 ->  onChangeSix(start, before, count, s)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when  (mode) {
            0 ->  run {
                val binding = fragment.binding
                val email = binding.emailField.text.toString().trim()
                // An empty trimmed email gives false without calling AppUtils.isValidEmail.
                val isValidEmail = if (email.isNotEmpty()) AppUtils.isValidEmail(email) else false
            }
            1 ->  run {
                val binding = fragment.binding
                val password = binding.confirmPasswordField.text.toString()
            }
            else ->  run {
                val binding = fragment.binding
                val passwordLength = binding.passwordField.text.toString().length
            }
        }
    }

    private fun onChangeOne(start: Int, before: Int, count: Int, sequence: CharSequence?) {}

    private fun onChangeTwo(start: Int, before: Int, count: Int, sequence: CharSequence?) {}

    private fun onChangeThree(start: Int, before: Int, count: Int, sequence: CharSequence?) {}

    private fun onChangeFour(start: Int, before: Int, count: Int, sequence: CharSequence?) {}

    private fun onChangeFive(start: Int, before: Int, count: Int, sequence: CharSequence?) {}

    private fun onChangeSix(start: Int, before: Int, count: Int, sequence: CharSequence?) {}
}
