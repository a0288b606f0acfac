/*
 * Holds one chat record; Gson maps the Ai_title, Ai_response and last_chat_time keys onto these
 * properties.
 */
package com.belnelio.network.model

import com.google.gson.annotations.SerializedName

data class Datum(
    val id: Long,
    @SerializedName("Ai_title")
    val aiTitle: String,
    @SerializedName("Ai_response")
    val aiResponse: String,
    val pin: Long,
    @SerializedName("last_chat_time")
    val lastChatTime: String
)
