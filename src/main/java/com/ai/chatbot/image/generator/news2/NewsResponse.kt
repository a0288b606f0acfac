/*
 * Parsed reply: a status string and a list of NewsItem entries.
 */
package com.ai.chatbot.image.generator.news2

data class NewsResponse(
    val status: String,
    val data: List<NewsItem>
)
