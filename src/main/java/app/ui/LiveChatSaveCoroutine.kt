/*
 * Saves a finished voice answer on the server, speaks it, and on success hands the stored result
 * to ChatSaveRunnable on the UI thread. A rejected save reports through onResponseSaveFailed, and
 * a thrown error queues an error row and resets the screen.
 */
package app.ui

import android.util.Log
import app.chat.model.ChatEntity
import com.ai.chatbot.image.generator.VoiceChatActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.liveChatSave(
    inputRef: Ref.ObjectRef<String>,
    inputText: String,
    activity: VoiceChatActivity,
    prompt: String,
    responseText: String,
    chatTitle: String?,
    chatType: String,
    aiResponse: StringBuilder,
    context: VoiceChatActivity,
    chatRef: Ref.ObjectRef<ChatEntity>
) {
    inputRef.element = inputText
    try {
        // A null chat title throws here and lands in the outer catch, which then skips the error
        // row.
        val response = activity.sharedPreferencesHelper.saveLiveResponse(prompt, responseText, chatTitle!!, inputText, chatType)
        try {
            Log.d("response", "onResponseCompleted: $responseText ")
            // Speech starts before the save result is checked, so the answer is spoken even when
            // the server rejects it.
            activity.ttsHelper.speak(responseText)
        } catch (e: Exception) {
            activity.resetRecognitionUi()
            e.printStackTrace()
        }
        if (response.success) {
            activity.runOnUiThread(
                ChatSaveRunnable(inputText, response, responseText, chatRef, prompt, context, activity)
            )
            return
        }
        launch(Dispatchers.Main) { onResponseSaveFailed(activity) }
    } catch (e: Exception) {
        // log the failed request in the background, then reset the screen
        val errorText = aiResponse.toString()
        val title = chatTitle
        if (title != null) {
            CoroutineScope(Dispatchers.IO).launch {
                saveLiveChatError(context, prompt, errorText, title, inputText, chatType)
            }
        }
        activity.resetRecognitionUi()
        activity.onError(e)
    }
}
