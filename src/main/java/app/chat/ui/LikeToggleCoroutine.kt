/*
 * Flips the favorite flag of one chat row and writes it into the adapter's list at once. It then
 * sends the flag to the repository with the saved token, updates the like icon on the UI thread,
 * and posts a ChatUpdateTask holding the call's result.
 */
package app.chat.ui

import android.util.Log
import android.content.Context
import app.chat3.ChatRepository
import app.chat.sync.ChatUpdateTask
import app.keys.AppUtils
import kotlin.jvm.internal.Ref

internal suspend fun toggleLike(
    holder: ResponseViewHolder,
    adapter: ResponseAdapter,
    position: Int,
) {
    val ctx = holder.itemView.context
    val repository = ChatRepository(ctx, 0)
    val token = ctx.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE).getString("token", "") ?: ""
    val newStatus = Ref.ObjectRef<String>()
    newStatus.element = ""
    // Any value other than "0" becomes "0": for example "0" gives "1", while "1" or an empty flag
    // gives "0".
    newStatus.element = if (adapter.array[position].favorite == "0") "1" else "0"
    adapter.array[position].favorite = newStatus.element

    val resultRef = Ref.ObjectRef<Any?>()
    try {
        Log.d("onBindViewHolderIDD", "onBindViewHolder:" + adapter.array[position].id + " ")
        resultRef.element = repository.favoriteChat(adapter.array[position].id.toString(), newStatus.element, token)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    adapter.activity.runOnUiThread {
        adapter.array[position].favorite = newStatus.element
        if (newStatus.element == "1" && AppUtils.isInternetAvailable(ctx)) {
            holder.likeIcon.isSelected = true
        } else {
            holder.likeIcon.isSelected = false
        }
    }
    // Stores the new value locally once the server has accepted it.
    adapter.activity.runOnUiThread(ChatUpdateTask(adapter, resultRef, holder, position, newStatus, 2))
}
