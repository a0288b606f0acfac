/*
 * Retrofit interface that POSTs a NewsRequest as a JSON body to user/v2/google-search, resolved
 * against the client's base URL, and yields a NewsResponse call.
 */
package com.ai.chatbot.image.generator.news2;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NewsApiService {
    @POST("user/v2/google-search")
    @Headers("Content-Type: application/json")
    Call<NewsResponse> getNews(@Body NewsRequest request);
}
