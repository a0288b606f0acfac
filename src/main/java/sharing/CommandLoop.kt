/*
 * Emits SharingCommand values: after initialDelay, an optional STOP held for stopDelay, then
 * STOP_AND_RESET_REPLAY_CACHE.
 */
package sharing

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

suspend fun SharingConfig.commandLoop(scope: FlowCollector<SharingCommand>, replay: Int) {
    // Any positive replay emits only START and skips both delays and the reset.
    if (replay > 0) {
        scope.emit(SharingCommand.START)
        return
    }

    delay(initialDelay)

    if (stopDelay > 0L) {
        scope.emit(SharingCommand.STOP)
        delay(stopDelay)
    }

    scope.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
}
