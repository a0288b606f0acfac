/*
 * Handles the register screen's date taps: kind 0 replays the click on binding.button, and any
 * other kind opens AppUtils' birth-date picker if the fragment still has an activity.
 */
package app.login

import android.view.View
import app.keys.AppUtils
import app.nav.NavigationAction

class ClickHandler(
    val registerFragment: RegisterFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> registerFragment.binding.button.performClick()
            else -> {
                registerFragment.activity?.let {
                    AppUtils.showBirthDatePicker(
                        it,
                        NavigationAction(registerFragment, 7)
                    )
                }
            }
        }
    }
}
