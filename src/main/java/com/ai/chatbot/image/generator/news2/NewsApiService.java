package com.ai.chatbot.image.generator.news2;

import O9.c_2;

import Q9.a_2;
import Q9.k_2;
import Q9.o_2;

/**
 * Declares one POST call to the user/v2/google-search path with a JSON Content-Type header. The
 * call it returns yields a NewsResponse.
 */
public interface NewsApiService {
    @o_2("user/v2/google-search")
    @k_2("Content-Type: application/json")
    c_2<NewsResponse> getNews(@a_2 NewsRequest request);
}
