/*
 * Writes a date picked in the birth-date picker into titleView; both actions do this, and any
 * action other than 0 also logs the date.
 */
package app.login3

import android.util.Log

class TextUpdateCallback(private val owner: GoogleSignInFragment, private val action: Int) :
    (String) -> Unit {
    override fun invoke(date: String) {
        when (action) {
            0 -> {
                owner.binding.titleView.text = date
            }
            
            else -> {
                owner.binding.titleView.text = date
                Log.d("onViewCreated:", "onViewCreated:$date ")
            }

        }
    }
}
