package app.home

import android.content.Context
import android.content.Intent
import app.chat.model.DisplayUtils

class LaunchActivityCallback(
    private val ctx: Context,
    private val owner: HomeFragment,
    private val activityClass: Class<*>
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        // The cast throws unless the value is a String; its content is not used.
        value as String
        DisplayUtils.setLoading(ctx, false)
        owner.startActivity(Intent(ctx, activityClass))
        return Unit
    }

}
