package app.home

/** Re-enables the home screen buttons once the delay posted by a click has passed. */
class DelayedRefreshTask(private val owner: HomeFragment, private val mode: Int) : Runnable {
    override fun run() {
        // Every mode re-enables the buttons the same way; the mode only records which click posted
        // the task.
        when (mode) {
            0 -> {
                owner.enableButtons()
            }

            1 -> {
                owner.enableButtons()
            }

            2 -> {
                owner.enableButtons()
            }

            3 -> {
                owner.enableButtons()
            }

            else -> {
                owner.enableButtons()
            }
        }
    }

}
