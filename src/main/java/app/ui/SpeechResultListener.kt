/*
 * Connects Android's speech recognizer to the voice chat screen: recognizer callbacks change the
 * activity's binding views and speaking icon, and a final result starts a chat request. onResults
 * takes the first recognized string, saves it as a ChatEntity in the single-chat database, and
 * streams it with the token read from shared preferences. The stream listener depends on
 * activity.chatItem. With an open chat, a ChatResponseCallback is filled field by field with that
 * chat's id. Otherwise the message is also added to activity.messages, and a ResponsePopup is used
 * with 0 as the match id.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.View
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.VoiceChatActivity
import app.chat.model.ChatEntity
import kotlin.jvm.internal.Ref
import app.ui.ResponsePopup

/**
 * Keeps no state of its own; every change goes to the activity and its binding.
 */
class SpeechResultListener(
    private val activity: VoiceChatActivity
) : RecognitionListener {

    override fun onReadyForSpeech(bundle: Bundle?) {
        activity.binding.statusText.text = "Ask me Anything"
        activity.updateSpeakingIcon(false)
    }

    override fun onBeginningOfSpeech() {
    }

    override fun onRmsChanged(v: Float) {
    }

    override fun onBufferReceived(bytes: ByteArray?) {
    }

    /**
     * Stopping the recognizer when speech ends closes the listening session once the user falls
     * silent.
     */
    override fun onEndOfSpeech() {
        activity.speechRecognizer?.stopListening()
        activity.updateSpeakingIcon(true)
    }

    /**
     * Only the no-match case puts the mic UI back to idle; any other error code resets just the
     * speaking icon and leaves the loading views as they are.
     */
    override fun onError(i: Int) {
        // 7 is SpeechRecognizer.ERROR_NO_MATCH
        if (i == 7) {
            activity.binding.ripple.stopRippleAnimation()
            activity.binding.micButton.visibility = View.VISIBLE
            activity.binding.progressView.visibility = View.GONE
            activity.binding.loadingDots.visibility = View.GONE
            activity.binding.micCard.isClickable = true
            activity.binding.micButton.isSelected = false
            activity.binding.statusText.text = "Tap to speech again"
        }
        activity.updateSpeakingIcon(true)
    }

    override fun onResults(bundle: Bundle?) {
        val matches = bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // A null bundle or a missing or empty result list gives an empty input, which is still
        // stored and sent.
        val input = matches?.firstOrNull() ?: ""
        activity.updateSpeakingIcon(true)
        activity.speechRecognizer?.stopListening()

        Log.d("onResultSpeech", "onResults:$input ")
        val prefs = activity.baseContext.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
        // A missing token gives an empty string instead of null, so the send always receives a
        // non-null token.
        val selectedToken = prefs.getString("token", "") ?: ""
        activity.binding.loadingDots.visibility = View.VISIBLE
        activity.binding.micButton.visibility = View.GONE
        activity.binding.ripple.stopRippleAnimation()
        activity.binding.statusText.text = "Your Request is being processed..."

        val singleChatDatabase = SingleChatDataBase.Companion


        // ChatResponseCallback reads its fields with !!, so each of them has to be set before
        // sendMessageWithStreaming runs; any field left null would make its handlers throw.
        if (activity.chatItem != null) {
            val matchId = activity.chatItem!!.id
            val responseBuilder = StringBuilder()
            val messageRef = Ref.ObjectRef<ChatEntity?>()
            // The entity carries the open chat's id and the input, and the same Ref goes to the
            // callback so that later steps act on this message.
            messageRef.element = ChatEntity(0, matchId, input, "", "0")

            singleChatDatabase.getSingleChatDatabase(activity)
                .singleChatDao().insert(messageRef.element!!)
            val callback = ChatResponseCallback()
            callback.responseBuilder = responseBuilder
            callback.activity = activity
            callback.query = input
            callback.matchId = matchId
            callback.token = selectedToken
            callback.messageRef = messageRef
            callback.hostActivity = activity
            activity.helper.sendMessageWithStreaming(false,input, selectedToken, activity, callback)
        } else {
            val responseBuilder = StringBuilder()
            val messageRef = Ref.ObjectRef<ChatEntity?>()
            // When there is no open chat, 0 takes the place of the match id, and the entity goes
            // into the in-memory messages list before the database insert.
            messageRef.element = ChatEntity(0, 0, input, "", "0")

            activity.messages.add(messageRef.element!!)
            singleChatDatabase.getSingleChatDatabase(activity)
                .singleChatDao().insert(messageRef.element!!)
            // ResponsePopup receives its own token holder, which starts empty, in addition to the
            // selectedToken read from preferences.
            val token = Ref.ObjectRef<String>()
            token.element = ""
            val callback = ResponsePopup(activity = activity,responseBuilder= responseBuilder,messageRef= messageRef,token= token,input= input, selectedToken = selectedToken, hostActivity = activity,)


            activity.helper.sendMessageWithStreaming(false,input, selectedToken, activity, callback)
        }
    }

    override fun onPartialResults(bundle: Bundle?) {
        val matches = bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        if (matches != null) {
            val text = matches.firstOrNull()
        }
    }

    override fun onEvent(i: Int, bundle: Bundle?) {
    }
}
