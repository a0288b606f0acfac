/*
 * Wraps one ChatFavData with a success flag and a message string.
 */
package com.belnelio.network.model

data class ChatFavResponse(
    val success: Boolean,
    val data: ChatFavData,
    val message: String
)
