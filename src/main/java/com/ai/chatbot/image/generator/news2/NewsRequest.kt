/*
 * Request body pairing the search term with the device country code.
 */
package com.ai.chatbot.image.generator.news2

data class NewsRequest(
    val search: String,
    val region: String
)
