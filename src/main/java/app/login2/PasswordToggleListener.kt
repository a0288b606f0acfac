/*
 * Switches one password field of LoginFragment between masked and visible text: mode 0 acts on the
 * first field and its toggle icon, and any other mode acts on the second. Each tap reads the
 * field's current transformation method to decide the direction, so the icon and the masking stay
 * paired as long as only this listener changes them.
 */
package app.login2

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.ai.chatbot.image.generator.R

class PasswordToggleListener(private val fragment: LoginFragment, private val context: Context, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // HideReturnsTransformationMethod means the text is visible, so this branch masks
                // it and shows the closed-eye icon; any other method, including the password one,
                // falls to the reveal branch.
                if (fragment.binding.passwordInput.transformationMethod.equals(HideReturnsTransformationMethod.getInstance())) {
                    val imgclose = ContextCompat.getDrawable(context, R.drawable.eye_close_icon)
                    fragment.binding.passwordToggle.setImageDrawable(imgclose)
                    fragment.binding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    fragment.binding.passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    val firstimg = ContextCompat.getDrawable(context, R.drawable.eye_icon)
                    fragment.binding.passwordToggle.setImageDrawable(firstimg)
                }
            }

            else -> {

                // Same check as mode 0, applied to secondPasswordInput and secondPasswordToggle.
                if (fragment.binding.secondPasswordInput.transformationMethod.equals(HideReturnsTransformationMethod.getInstance())) {
                    val imgclose = ContextCompat.getDrawable(context, R.drawable.eye_close_icon)
                    fragment.binding.secondPasswordToggle.setImageDrawable(imgclose)
                    fragment.binding.secondPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    fragment.binding.secondPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    val firstimg = ContextCompat.getDrawable(context, R.drawable.eye_icon)
                    fragment.binding.secondPasswordToggle.setImageDrawable(firstimg)
                }
            }

        }
    }
}
