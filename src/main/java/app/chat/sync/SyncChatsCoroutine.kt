package app.chat.sync

import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.belnelio.network.model.ChatgptTitlesResponse
import com.belnelio.network.model.Datum
import app.chat.model.ChatEntity
import app.chat.model.ChatErrorModel
import app.chat.model.ChatHistoryModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Pulls every title first, then each title's messages, one request after another. Any exception
 * other than cancellation ends the whole sync and is only printed, so rows inserted before it stay.
 */
suspend fun ChatScreenAcitivty.syncChats(errorChats: List<ChatErrorModel> = emptyList()) {
    // Failed chats handed in when the device is back online are sent again first.
    if (errorChats.isNotEmpty()) ChatScreenAcitivty.processCurrentItem(this, errorChats)
    try {
        // A missing token is sent as an empty string; the fetch still goes ahead.
        val latestJson = helper.prefs.getString("token", "") ?: ""
        val resultApi: ChatgptTitlesResponse = chatgptRepo.fetchAllTitles(latestJson)

        if (resultApi.success) {
            resultApi.data.forEach { datum: Datum ->
                val chatHistory = ChatHistoryModel(
                    datum.id.toInt(),
                    datum.aiTitle,
                    datum.aiResponse,
                    datum.lastChatTime,
                    datum.pin.toString(),
                )

                ChatDatabase.getChatDatabase(this@syncChats).chatDao()
                    .insert(chatHistory)

                val result = chatgptRepo.fetchChatsByTitles(latestJson, datum.id.toString())
                if (result.success) {
                    result.data.forEach {
                        // Each message carries its title's id, the same value stored as that
                        // history row's id.
                        val chatMessage = ChatEntity(
                            it.id,
                            datum.id.toInt(),
                            it.promort,
                            it.ai_response,
                            it.favourite_chat
                        )
                        SingleChatDataBase.getSingleChatDatabase(this@syncChats).singleChatDao()
                            .insert(chatMessage)
                    }
                }
            }
        } else {
            // Posted through runOnUiThread so the dialog is shown on the main thread whatever
            // dispatcher runs this.
            runOnUiThread {
                showErrorDialog(resultApi)
            }
        }

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
