/*
 * Stores the checked radio button's text in the owning fragment, with kind choosing which fragment
 * type and field are written.
 */
package app.login

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.login3.GoogleSignInFragment

class RadioCheckListener(
    val fragment: Fragment,
    val kind: Int
    ): RadioGroup.OnCheckedChangeListener{
    override fun onCheckedChanged(group: RadioGroup?, checkedId : Int){
        // Kind 0 expects a RegisterFragment and sets gender, and any other kind expects a
        // GoogleSignInFragment and sets email; a wrong pairing throws ClassCastException.
        when (kind){
            0 -> (fragment as RegisterFragment).gender = (fragment as RegisterFragment).binding.group.findViewById<RadioButton>(checkedId).text.toString()
            else  -> (fragment as GoogleSignInFragment).email = (fragment as GoogleSignInFragment).binding.radioGroup.findViewById<RadioButton>(checkedId).text.toString()
        }
    }
}
