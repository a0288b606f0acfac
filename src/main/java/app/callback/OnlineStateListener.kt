package app.callback

/**
 * Receives the online state that ObservingActivity.observeData forwards.
 */
fun interface OnlineStateListener {
    fun onChanged(online: Boolean)
}
