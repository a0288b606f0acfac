package ads

import java.util.concurrent.atomic.AtomicReference

/**
 * The result screens' ad helper. Its one shared member is a listener slot that the result screen
 * clears when it is destroyed, so that nothing process-wide keeps the screen.
 */
class AdHelper {
    companion object {
        @JvmField
        val listener = AtomicReference<Any?>(null)
    }
}
