/*
 * Keeps spaces out of two name fields: once an edit is finished, any text holding a space is
 * written back without its spaces and the cursor is moved to the end. Action 0 edits emailField,
 * which SignInClickListener reads as the first name. Any other action edits passwordField, which
 * it reads as the last name. The before and during hooks receive each edit but have empty bodies.
 */
package app.login3

import android.text.Editable
import android.text.TextWatcher

// Removes spaces typed into the first name (action 0) or last name field
class NameSpaceStripper(private val owner: GoogleSignInFragment, private val action: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Only actions 0 and 1 reach the hook here; any other value is ignored, while
        // afterTextChanged sends it to the last-name branch.
        when (action) {
            0 -> {
                notifyBeforeChange(start, count, after, s)
            }

            1 -> {
                notifyBeforeChange(start, count, after, s)
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (action) {
            0 -> {
                notifyChanging(start, before, count, s)
            }

            1 -> {
                notifyChanging(start, before, count, s)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (action) {
            0 -> {
                owner.binding.emailField.text.toString().trim()
                if (editable != null) {
                    // Matches only the plain space character, so tabs and other whitespace pass
                    // through unchanged.
                    if ((editable.toString().contains(
                            " ",
                            false
                        ))
                    ) {
                        val strippedText = editable.toString().replace(
                            " ", "",
                        )
                        // setText fires this watcher again, and that second pass stops because the
                        // stripped text has no space left. Example: "Ann e" becomes "Anne" and the
                        // cursor lands at 4.
                        owner.binding.emailField
                            .setText(strippedText)

                        owner.binding.emailField.setSelection(
                            owner.binding.emailField
                                .getText().length
                        )
                    }
                    notifyChanged(0, 0,0,editable)
                }
            }

            else -> {
                if (editable != null) {
                    if ((editable.toString().contains(
                            " ",
                            false
                        ))
                    ) {
                        val strippedText = editable.toString().replace(
                            " ", "",
                        )
                        owner.binding.passwordField
                            .setText(strippedText)

                        owner.binding.passwordField.setSelection(
                            owner.binding.passwordField
                                .getText().length
                        )
                    }
                    notifyChanged(1, 0,0,editable)
                }
            }
        }
    }

    private fun notifyBeforeChange(start: Int, count: Int, after: Int, s: CharSequence?) {
    }

    private fun notifyChanging(start: Int, before: Int, count: Int, s: CharSequence?) {
    }

    private fun notifyChanged(start: Int, before: Int, count: Int, editable: Editable?) {
    }

    private fun notifyAfterChange(start: Int, before: Int, count: Int, editable: Editable?) {
    }
}
