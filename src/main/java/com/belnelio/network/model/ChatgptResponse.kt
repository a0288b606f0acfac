/*
 * Wraps one ChatAskData with a success flag and a message string.
 */
package com.belnelio.network.model

data class ChatgptResponse(
    val success: Boolean,
    val data: ChatAskData,
    val message: String
)
