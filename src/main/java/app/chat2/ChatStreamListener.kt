/*
 * Receives a chat reply as a stream of chunks, collects them in the shared responseBuilder and
 * shows each chunk on the UI thread. When the stream completes, it cleans the output and saves it
 * to the server on the IO dispatcher. On success it stores a ChatEntity locally and writes the
 * server id back into chatRef and the adapter's last item. When saving throws or the stream fails,
 * it instead writes a ChatErrorModel with the prompt, token and text received so far;
 * fetchChatResponse and saveChatToDb take such records as input.
 */
package app.chat2

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.chat.model.ChatEntity
import app.chat.model.ChatErrorModel
import app.chat.ui.ResponseAdapter
import app.tasks.ChunkUpdateTask
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.RoomDataBase.ChatErrorDataBase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * position is the adapter index that each chunk updates. responseBuilder and chatRef are owned by
 * the caller, so anything appended or assigned here is visible to it.
 */
internal class ChatStreamListener(
    private val responseBuilder: StringBuilder,
    private val chatFragment: ChatFragment,
    private val chatAdapter: ResponseAdapter,
    private val position: Int,
    private val question: String,
    private val chatId: Int,
    private val model: String,
    private val chatRef: Ref.ObjectRef<ChatEntity>,
    private val context: Context
) : app.chatbot.stream.ChatStreamListener {

    /** The signed-in user's token, which the server and the replay of a queued chat need. */
    private val token: String
        get() = PreferencesStore(context).getString("token", "").orEmpty()

    /**
     * Appending before posting keeps responseBuilder equal to all text received so far, which the
     * error records use. The UI task receives only the new chunk.
     */
    override fun onUpdate(text: String) {
        responseBuilder.append(text)
        // If the fragment has no activity, the chunk is still appended but never shown.
        chatFragment.activity?.runOnUiThread(
            ChunkUpdateTask(chatAdapter, position, text, chatFragment)
        )
    }

    override fun onComplete(title: String, rawResponse: String) {
        val cleanResponse = ChatFragment.cleanModelOutput(rawResponse)
        // Month and day are not zero-padded, and hours use the 24-hour clock.
        val currentDate = SimpleDateFormat("yyyy/M/d HH:mm:ss").format(Date())
        chatAdapter.loaded = false
        val scope = chatFragment.lifecycleScope
        scope.launch(Dispatchers.IO) {
            try {
                // A null progressDialog throws here, and the catch below turns that into an error
                // record like any failed save.
                val response = chatFragment.progressDialog!!
                    .saveChat(
                        prompt = question,
                        response = cleanResponse,
                        date = currentDate,
                        id = chatId.toString(),
                        token = token
                    )
                chatFragment.activity?.runOnUiThread {
                    chatFragment.enableViews()
                    if (response.success) {
                        // id is the server's chat_id, while chatId stays the conversation id
                        // passed to this listener.
                        chatRef.element = ChatEntity(
                            id = response.data.chat_id,
                            chatId = chatId,
                            question = question,
                            response = cleanResponse,
                            favorite = "0"
                        )
                        chatAdapter.notifyItemChanged(position)
                        SingleChatDataBase.getSingleChatDatabase(context)
                            .singleChatDao().insert(chatRef.element)
                        try {
                            // This assumes the last adapter item is the one just answered. An
                            // empty array throws NoSuchElementException, which is only printed, so
                            // the local insert above still stands.
                            chatAdapter.array.last().id = chatRef.element.id
                            chatAdapter.notifyItemChanged(chatAdapter.array.lastIndex)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Launched in the fragment's lifecycle scope
                        scope.launch(Dispatchers.Main) {
                            chatFragment.binding.loadingLayout.visibility=View.GONE
                            chatFragment.binding.loadingIcon.alpha=1f
                            Toast.makeText(chatFragment.activity, "Something went wrong", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

            } catch (e: Exception) {
                // The catch stores the uncleaned rawResponse as response and the streamed text as
                // ai_response. Nothing is stored if the fragment has lost its context.
                CoroutineScope(Dispatchers.IO).launch {
                    chatFragment.context?.let { ctx ->
                        ChatErrorDataBase.getErrorDatabase(ctx)
                            .errorDao()
                            .insert(
                                ChatErrorModel(
                                    prompt = question,
                                    response = rawResponse,
                                    date = SimpleDateFormat("yyyy/M/d HH:mm:ss").format(Date()),
                                    title = "empty",
                                    chatId = chatId,
                                    token = token,
                                    ai_response = responseBuilder.toString()
                                )
                            )
                    }
                }
                CoroutineScope(Dispatchers.Main).launch {
                    chatFragment.enableViews()
                    chatFragment.binding.loadingLayout.visibility=View.GONE
                    chatFragment.binding.loadingIcon.alpha=1f
                }
            }
        }
        // This is launched at once and does not wait for the save above. The loading views are
        // hidden and input re-enabled before the server answers, whatever the outcome.
        CoroutineScope(Dispatchers.Main).launch {
            chatAdapter.loaded = false
            chatAdapter.notifyItemChanged(chatAdapter.array.lastIndex)
            chatFragment.binding.loadingLayout.visibility=View.GONE
            chatFragment.binding.loadingIcon.alpha=1f
            chatFragment.enableViews()
        }
    }

    /**
     * The partial streamed text goes into both response and ai_response, because no final response
     * exists.
     */
    override fun onError(e: Exception) {
        // This runs on its own IO scope, so the record is written even if the fragment's lifecycle
        // scope is cancelled.
        CoroutineScope(Dispatchers.IO).launch {
            chatFragment.context?.let { ctx ->
                ChatErrorDataBase.getErrorDatabase(ctx)
                    .errorDao()
                    .insert(
                        ChatErrorModel(
                            prompt = question,
                            response = responseBuilder.toString(),
                            date = SimpleDateFormat("yyyy/M/d HH:mm:ss").format(Date()),
                            title = "empty",
                            chatId = chatId,
                            token = token,
                            ai_response = responseBuilder.toString()
                        )
                    )
            }
        }
        // The failure task is posted only while the fragment still has an activity.
        chatFragment.activity?.runOnUiThread (
            ChatFailureTask(chatFragment, chatAdapter)
        )
    }
}
