/*
 * Payload of a saved chat: its id, time string and title id.
 */
package com.belnelio.network.model

data class SaveChatData(
    val chat_id: Int,
    val chat_time: String,
    val title_id: Int
)
