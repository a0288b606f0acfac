/*
 * Wraps one ChatTitleUpdateData with a success flag and a message string.
 */
package com.belnelio.network.model

data class ChatTitleUpdateResponse(
    val success: Boolean,
    val data: ChatTitleUpdateData,
    val message: String
)
