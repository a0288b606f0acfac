package app.callback

/**
 * Receives the online state that ObservingActivity.observeData forwards.
 */
fun interface AdCallback2 {
    fun onChanged(online: Boolean)
}
