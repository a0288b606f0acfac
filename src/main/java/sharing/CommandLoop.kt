package sharing

import app.coroutines.CoroutineLauncher

suspend fun SharingConfig.commandLoop(scope: FlowCollector<CommandType>, replay: Int) {
    // A positive replay emits START once and skips the stop sequence.
    if (replay > 0) {
        scope.emit(CommandType.START)
        return
    }

    CoroutineLauncher.delay(initialDelay)

    // A zero stopDelay skips the plain STOP.
    if (stopDelay > 0L) {
        scope.emit(CommandType.STOP)
        CoroutineLauncher.delay(stopDelay)
    }

    scope.emit(CommandType.STOP_AND_RESET_REPLAY_CACHE)
}
