package app.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.ai.chatbot.image.generator.VoiceChatActivity
import app.chat.model.ChatEntity
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
/* Left out of the build (README, "Parts of files left out"): see the steps below.
import app.concurrent.ProcessItemAction
*/
import app.chatbot.stream.ChatStreamListener

/**
 * Every property must be set before the stream calls back; each callback dereferences them with !!
 * and throws otherwise.
 */
class ChatResponseCallback(
) : ChatStreamListener{
    var messageRef: Serializable? = null
    var hostActivity: VoiceChatActivity? = null
    var responseBuilder: StringBuilder? = null
    var activity: VoiceChatActivity? = null
    var query: String? = null
    var matchId: Int? = null
    var token: String? = null
    override fun onError(e: Exception) {
    CoroutineScope(Dispatchers.IO).launch(
        block = { saveChatError(
            activity!!,
            responseBuilder!!,
            query!!, // Pass the query
            "empty",
            matchId!!,
            token!!
        ) }
    )
    activity!!.onError(e)

}

override fun onComplete(title: String, rawResponse: String) {
    Log.d("response", rawResponse)
    // Local time, 24-hour clock, with month and day not zero-padded.
    val timestamp = SimpleDateFormat("yyyy/M/d HH:mm:ss").format(Date())
    val scope = activity!!.lifecycleScope
    val dispatcher = Dispatchers.IO
    val hActivity = hostActivity
    val capturedResponse = responseBuilder!!
    // The save runs in the activity's lifecycleScope, so it is cancelled with the activity;
    // messageRef must hold a Ref.ObjectRef.
    scope.launch(
        dispatcher,
        block = SaveLiveChatCoroutine(
            activity = activity!!,
            query = query!!,
            response = rawResponse,
            timestamp = timestamp,
            matchId = matchId!!,
            token = token!!,
            messageRef = messageRef as Ref.ObjectRef<ChatEntity>,
            hostActivity = hActivity!!,
            responseBuilder = capturedResponse,
            defaultText = "empty"
        )
    )

/* Left out of the build (README, "Parts of files left out"): a step posted with none of its captured values, so
   nothing in it can reach the screen.
    CoroutineScope(Dispatchers.Main).launch(
        block = ResponseReceivedAction())
*/
    }

    override fun onUpdate(text: String) {
        // Chunks pile up in the shared builder; the saved text is rawResponse, not this builder.
        responseBuilder!!.append(text)
/* Left out of the build (README, "Parts of files left out"): a step posted with none of its captured values, so
   nothing in it can reach the screen.
        activity!!.runOnUiThread(ProcessItemAction(1))
*/
    }
}
