/*
 * Handles the server's reply to saving an answer under a known title id. On success it stores the
 * answer as a single-chat row and speaks it; on failure it reports through onResponseSaveFailed on
 * the main dispatcher. onResponseSaveFailed hands the activity's onError an IllegalStateException,
 * so save failures share the screen's error path.
 */
package app.ui

import android.util.Log
import app.chat.model.ChatEntity
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.VoiceChatActivity
import com.belnelio.network.model.SaveLiveChatResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResponseSuccessRunnable(
    val response: SaveLiveChatResponse,
    val chatRef: Ref.ObjectRef<ChatEntity>,
    val titleId: Int,
    val prompt: String,
    val responseText: String,
    val context: VoiceChatActivity,
    val activity: VoiceChatActivity,
    val scope: CoroutineScope
) : Runnable {
    override fun run() {
        if (response.success) {
            val data = response.data
            // A successful reply without data stores and speaks nothing.
            if (data != null) {
                Log.d("onResponseCompletedFragment", data.chat_id.toString())
                chatRef.element = ChatEntity(data.chat_id, titleId, prompt, responseText, "0")
                SingleChatDataBase.getSingleChatDatabase(context).singleChatDao().insert(chatRef.element)
                try {
                    Log.d("response", "onResponseCompleted: $responseText ")
                    activity.ttsHelper.speak(responseText)
                } catch (e: Exception) {
                    // A speech failure resets the recognition screen instead of propagating, after
                    // the row is already stored.
                    activity.resetRecognitionUi()
                    e.printStackTrace()
                }
            }
        } else {
            scope.launch(Dispatchers.Main) { onResponseSaveFailed(activity) }
        }
    }
}

/** The server did not keep the answer: the screen goes back to idle and tells so. */
fun onResponseSaveFailed(activity: VoiceChatActivity) {
    activity.onError(IllegalStateException("The answer was not saved"))
}
