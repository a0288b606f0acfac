/*
 * Carries a prompt together with its response and a title.
 */
package com.belnelio.network.model

data class GeminiChatResponse(
    val prompt: String,
    val response: String,
    val title: String
)
