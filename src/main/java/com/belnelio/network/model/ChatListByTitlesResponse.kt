/*
 * Wraps a list of ChatData entries with a success flag and a message.
 */
package com.belnelio.network.model

data class ChatListByTitlesResponse(
    val success: Boolean,
    val data: List<ChatData>,
    val message: String
)
