/*
 * Singleton holding one NewsApiService that reads JSON replies with Gson against a fixed base URL.
 */
package com.ai.chatbot.image.generator.news2

import retrofit2.Retrofit

import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientNews {
private const val BASE_URL = "https://headlines.example/api/"

/**
 * Built on first access, then reused.
 */
val instance: NewsApiService by lazy {
    // Only create the service when needed
    Retrofit.Builder().run {
        baseUrl(BASE_URL)
        addConverterFactory(GsonConverterFactory.create())
        build()
    }.create(NewsApiService::class.java)
}
}
