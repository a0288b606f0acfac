/*
 * Clears the loading indicator through DisplayUtils and then starts the given activity from the
 * fragment, using the context it was built with.
 */
package app.home

import android.content.Context
import android.content.Intent
import app.chat.model.DisplayUtils

class LaunchActivityCallback(
    private val ctx: Context,
    private val owner: HomeFragment,
    private val activityClass: Class<*>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // The failure message is not used.
        DisplayUtils.setLoading(ctx, false)
        owner.startActivity(Intent(ctx, activityClass))
    }

}
