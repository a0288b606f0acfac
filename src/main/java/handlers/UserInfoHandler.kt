package handlers

import android.app.Activity

/**
 * Receives the newest stored user for a signed-in screen (AppUtils.observeLatestUser). Once no user
 * is stored, as after a logout cleared the table, the screen closes; [kind] only tells the callers
 * apart.
 */
class UserInfoHandler(val activity: Activity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(user: Any?) {
        if (user == null) activity.finish()
    }
}
