package sharing

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand as CommandType

suspend fun SharingConfig.commandLoop(scope: FlowCollector<CommandType>, replay: Int) {
    // A positive replay emits START once and skips the stop sequence.
    if (replay > 0) {
        scope.emit(CommandType.START)
        return
    }

    delay(initialDelay)

    // A zero stopDelay skips the plain STOP.
    if (stopDelay > 0L) {
        scope.emit(CommandType.STOP)
        delay(stopDelay)
    }

    scope.emit(CommandType.STOP_AND_RESET_REPLAY_CACHE)
}
