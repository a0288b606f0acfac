package app.chat2

import android.view.View
import android.widget.Toast
import app.chat.ui.ResponseAdapter

/**
 * Restores the chat screen after a stream that failed: the answer row stops loading, the loading
 * views are hidden, the inputs are enabled again and a toast tells of the failure.
 */
class ChatFailureTask(
    private val adapter: ResponseAdapter,
    private val fragment: ChatFragment,
) : Runnable {

    constructor(fragment: ChatFragment, adapter: ResponseAdapter) : this(adapter, fragment)

    override fun run() {
        adapter.loaded = false
        adapter.notifyItemChanged(adapter.array.lastIndex)
        fragment.binding.loadingLayout.visibility = View.GONE
        fragment.binding.loadingIcon.alpha = 1f
        fragment.enableViews()
        Toast.makeText(adapter.activity, "Something went wrong", Toast.LENGTH_SHORT).show()
    }
}
