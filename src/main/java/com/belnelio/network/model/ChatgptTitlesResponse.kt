/*
 * Wraps a list of Datum entries with a success flag and a message.
 */
package com.belnelio.network.model

data class ChatgptTitlesResponse(
    val success: Boolean,
    val data: List<Datum>,
    val message: String
)
