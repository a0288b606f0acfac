/*
 * Holds one chat record: an integer id, then prompt, response, favourite and timestamp strings.
 */
package com.belnelio.network.model

data class ChatFavData(
    val id: Int,
    val user_id: String,
    val title_id: String,
    val prompt_text: String,
    val Ai_response: String,
    val favourite_chat: String,
    val created_at: String,
    val updated_at: String
)
