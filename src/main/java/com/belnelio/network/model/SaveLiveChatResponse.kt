/*
 * Envelope for a saved live chat: success flag, message and SaveChatData.
 */
package com.belnelio.network.model

data class SaveLiveChatResponse(
    val success: Boolean,
    val data: SaveChatData,
    val message: String
)
