package app.ui.loading

import actions.PostedAction
import android.os.Handler
import android.os.Looper
import app.chat3.AuthRepository
import tasks.MainThreadTask

/**
 * Loads [key] through [repository], then posts [action] to the main thread.
 */
suspend fun postToMain(repository: AuthRepository, key: String, action: MainThreadTask) {
    repository.load(key)
    // This runs only after load returns, and the posted action then runs on the main thread
    // whatever thread called here.
    Handler(Looper.getMainLooper()).post(PostedAction(action, 14))
}
