/*
 * Runs as a suspend block with a CoroutineScope receiver and makes exactly one save attempt, then
 * sends the outcome either to a runnable on the UI thread or to two separately started error
 * coroutines.
 */
package app.ui

import com.ai.chatbot.image.generator.VoiceChatActivity
import com.belnelio.network.model.SaveLiveChatResponse
import app.chat.model.ChatEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Saves a finished voice chat exchange through the activity's repository and hands the
 * result to the UI thread. If saving fails, the error coroutines are started instead.
 */
class SaveLiveChatCoroutine(
    private val activity: VoiceChatActivity,
    private val query: String,
    private val response: String,
    private val timestamp: String?,
    private val matchId: Int,
    private val token: String,
    private val messageRef: Ref.ObjectRef<ChatEntity>,
    private val hostActivity: VoiceChatActivity,
    private val responseBuilder: StringBuilder,
    private val defaultText: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The receiving scope is not used for the save itself; it is only passed on unchanged to
     * ResponseSuccessRunnable.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The match id goes to saveChat as decimal text, so 42 is sent as "42".
            val saved: SaveLiveChatResponse = activity.sharedPreferencesHelper.saveChat(query, response, timestamp!!, matchId.toString(), token)
            activity.runOnUiThread(
                ResponseSuccessRunnable(saved, messageRef, matchId, query, response, hostActivity, activity, scope)
            )
        } catch (e: Exception) {
            // The error save and the activity's onError each start in a new scope of their own, so
            // neither waits for the other.
            CoroutineScope(Dispatchers.IO).launch { saveChatErrorText(activity, response, responseBuilder, query, defaultText, matchId, token) }
            CoroutineScope(Dispatchers.Main).launch(
                block = { activity.onError(e) }
            )
        }
    }
}
