/*
 * Fetches news for a category and the device's country through the Retrofit service, turning each
 * returned NewsItem into a NewsModel tagged with the requested category. The callback gets that
 * list, an empty list when the body or its data is missing, or null on an HTTP error status or a
 * network failure.
 */
package com.ai.chatbot.image.generator.news2

import android.util.Log

import com.ai.chatbot.image.generator.news.NewsModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Locale

class NewsRepository {

    fun fetchNews(category: String, callback: (List<NewsModel>?) -> Unit) {
        // Get the user's region based on their device's locale
        val userRegion = Locale.getDefault().country
        Log.d("UserRegion", "User's region: $userRegion")

        val newsRequest = NewsRequest(search = category , region = userRegion)  // Use user region here

        val call = RetrofitClientNews.instance.getNews(newsRequest)
        // enqueue sends the request without blocking the caller; on Android, Retrofit runs these
        // callbacks on the main thread.
        call.enqueue(object : Callback<NewsResponse> {
            override fun onResponse(call: Call<NewsResponse>, response: Response<NewsResponse>) {
                // isSuccessful is true only for 2xx status codes; any other code takes the error
                // branch.
                if (response.raw().isSuccessful) {
                    // A missing body or data list yields an empty result
                    val newsItems = response.body()?.data?.map { newsItem ->
                        NewsModel (
                        type = category,
                        imageUrl = newsItem.image,
                        text = newsItem.title,
                        source = newsItem.source,
                        newsLink = newsItem.link,
                        date = newsItem.time
                    )} ?: emptyList()
                    callback(newsItems)
                    } else {
                    Log.e("NewsError", "Error: ${response.errorBody()?.string()}")
                    callback(null)
                }
            }

            override fun onFailure(call: Call<NewsResponse>, t: Throwable) {
                Log.e("NetworkError", "Failure: ${t.message}")
                callback(null)
            }
        })
    }
}
