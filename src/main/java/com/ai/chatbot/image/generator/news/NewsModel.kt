/*
 * One news entry for display; type defaults to "For you" when omitted.
 */
package com.ai.chatbot.image.generator.news

data class NewsModel(
    val type: String = "For you",
    val imageUrl: String?,  // May be missing
    val text: String,
    val source: String,
    val newsLink: String,
    val date: String
)
