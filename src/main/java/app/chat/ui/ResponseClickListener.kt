package app.chat.ui

import android.view.View
import app.chat2.ChatFragment
import app.keys.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The buttons of an answer row. The argument order picks the action: (adapter, holder, position)
 * likes or unlikes the answer, (holder, adapter, position) copies it, (adapter, position, holder)
 * shares it.
 */
class ResponseClickListener private constructor(
    private val action: Int,
    private val adapter: ResponseAdapter,
    private val holder: ResponseViewHolder,
    private val position: Int,
) : View.OnClickListener {

    constructor(adapter: ResponseAdapter, holder: ResponseViewHolder, position: Int) :
        this(0, adapter, holder, position)

    constructor(holder: ResponseViewHolder, adapter: ResponseAdapter, position: Int) :
        this(1, adapter, holder, position)

    constructor(adapter: ResponseAdapter, position: Int, holder: ResponseViewHolder) :
        this(2, adapter, holder, position)

    override fun onClick(v: View) {
        // A streamed answer still holds its think block, which is copied and shared without.
        val answer = ChatFragment.cleanModelOutput(adapter.array[position].response)
        when (action) {
            // toggleLike calls the server and posts its UI work back to the main thread.
            0 -> adapter.coroutineScope.launch(Dispatchers.IO) { toggleLike(holder, adapter, position) }
            1 -> AppUtils.copyToClipboard(v.context, answer)
            else -> AppUtils.shareText(v.context, answer)
        }
    }
}
