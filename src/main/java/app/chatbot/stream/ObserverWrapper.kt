package app.chatbot.stream

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [action]; [kind] only tells the callers apart.
 */
class ObserverWrapper(val kind: Int, private val action: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        action(value)
    }
}
