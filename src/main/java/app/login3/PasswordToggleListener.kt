/*
 * Toggles whether a HistoryFragment password field shows its text each time its toggle is clicked.
 * Mode 0 acts on the password field and its passwordToggle icon, and any other mode acts on the
 * confirm-password field and confirmToggle. Each click flips the field's transformation method and
 * swaps the icon to match.
 */
package app.login3

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.ai.chatbot.image.generator.R

class PasswordToggleListener(
    val fragment: HistoryFragment,
    val context: Context?,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val binding = fragment.binding
                // The field counts as shown only when it holds the HideReturnsTransformationMethod
                // singleton; any other method counts as hidden, so a masked field is revealed on
                // the first click.
                val isVisible = binding.passwordField.transformationMethod
                        .equals(HideReturnsTransformationMethod.getInstance())

                if (isVisible) {
                    // When context is null, the let yields null and the icon is cleared rather
                    // than swapped.
                    binding.passwordToggle.setImageDrawable(
                        context?.let { ContextCompat.getDrawable(it, R.drawable.hide_password) }
                    )
                    binding.passwordField.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    binding.passwordField.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    binding.passwordToggle.setImageDrawable(
                        context?.let { ContextCompat.getDrawable(it, R.drawable.show_password) }
                    )
                }
            }
            else -> {
                val binding = fragment.binding
                // Same test and flip as mode 0, applied to the confirm field and its own toggle
                // icon.
                val isVisible = binding.confirmPasswordField.transformationMethod
                        .equals(HideReturnsTransformationMethod.getInstance())

                if (isVisible) {
                    binding.confirmToggle.setImageDrawable(
                        context?.let { ContextCompat.getDrawable(it, R.drawable.hide_password) }
                    )
                    binding.confirmPasswordField.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    binding.confirmPasswordField.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    binding.confirmToggle.setImageDrawable(
                        context?.let { ContextCompat.getDrawable(it, R.drawable.show_password) }
                    )
                }
            }
        }
    }
}
