/*
 * Runs the stored callback on every click; both values of kind lead to the same call.
 */
package app.ui

import android.view.View

class CallbackClickListener(val callBack: () -> Unit, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                callBack.invoke()
            }
            else -> {
                callBack.invoke()
            }
        }
    }
}
