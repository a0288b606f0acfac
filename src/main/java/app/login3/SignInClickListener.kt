/*
 * Handles every click on the sign-in screen with one listener class, choosing the behaviour by its
 * action number. Action 0 starts Google sign-in, 1 closes the activity, 2 and 3 open the
 * birth-date picker, and any other value submits the profile form. The form reads the first name
 * from emailField, the last name from passwordField and the picked date from titleView, and it
 * needs owner.email set beforehand. A valid form is packed into UserFormData and passed to
 * HistoryFragment.
 */
package app.login3

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.ai.chatbot.image.generator.R
import ads.AdState
import app.keys.AppUtils
import app.login.UserFormData

class SignInClickListener(private val owner: GoogleSignInFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            0 -> {
                // Throws if signInClient is still null, so it must be built before this button can
                // be pressed; 1999999 is the request code the result returns with.
                val signInIntent = owner.signInClient!!.signInIntent
                owner.binding.clickableLayout.isClickable = true
                AdState.resumedOnce = false

                owner.startActivityForResult(signInIntent, 1999999)

            }

            1 -> {
                owner.activity?.finish()
            }

            2 -> {
                // Disabling the view for 1200 ms keeps a quick double tap from opening two
                // pickers.
                v.isClickable = false
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ v.isClickable = true }, 1200)
                // The callback writes the picked date into titleView, where the submit branch
                // reads it back.
                owner.activity?.let { AppUtils.showBirthDatePicker(it, TextUpdateCallback(owner, 0)) }
            }

            3 -> {
                v.isClickable = false
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ v.isClickable = true }, 1200)
                owner.activity?.let { AppUtils.showBirthDatePicker(it, TextUpdateCallback(owner, 1)) }
            }
            else -> {
                val firstName = owner.binding.emailField.text.toString().trim()
                val lastName = owner.binding.passwordField.text.toString().trim()
                // Stored on the owner before validation, so it stays set even when a name check
                // below fails.
                owner.password = owner.binding.titleView.text.toString().trim()

                // Checks run in order and stop at the first failure, so only one error shows per
                // tap. Example: "Al" is rejected, while "Ann" passes with length 3.
                if (firstName.isEmpty()){
                    owner.binding.emailField.error = "Enter First Name"
                }
                else if(lastName.isEmpty()){
                    owner.binding.passwordField.error = "Enter Last Name"
                }
                else if(firstName.length<3){
                    owner.binding.emailField.error = "First name must be greater than 3 characters"
                }
                else if(lastName.length<3){
                    owner.binding.passwordField.error = "Last name must be greater than 3 characters"
                }
                else {
                    if (owner.password.isEmpty()){

                        owner.context?.let {
                            Toast.makeText(it, "Select Date", Toast.LENGTH_SHORT).show()
                           }
                    } else{

                        if (owner.email.isEmpty()){
                            owner.context?.let {
                                Toast.makeText(it, "Select Gender", Toast.LENGTH_SHORT).show()  }
                        }
                        else {
                            val result = Bundle()
                            result.putSerializable("data", UserFormData(firstName, lastName, owner.email, owner.password))

                            val historyFragment = HistoryFragment()
                            historyFragment.arguments = result

                            // With no activity attached nothing is committed; addToBackStack lets
                            // Back return to this form.
                            owner.activity?.supportFragmentManager?.apply {
                                val transaction: FragmentTransaction = beginTransaction()
                                transaction.replace(R.id.fragmentContainer, historyFragment, null)
                                transaction.addToBackStack(null)
                                transaction.commit()
                            }
                        }
                       
                    }
                }
            }


        }
    }
}
