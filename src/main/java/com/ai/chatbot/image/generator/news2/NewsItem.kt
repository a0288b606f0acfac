/*
 * One entry of a NewsResponse data list; only type is reassignable.
 */
package com.ai.chatbot.image.generator.news2

data class NewsItem(
    var type: String,
    val title: String,
    val source: String,
    val time: String,
    val image: String ,
    val link: String
)
