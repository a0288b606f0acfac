/*
 * Checks NewsRepository.fetchNews against StandInServer. The server is started before each test,
 * and fetch turns the callback into a blocking call.
 */
package com.ai.chatbot.image.generator.news2

import com.ai.chatbot.image.generator.news.NewsModel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsRepositoryTest {
    @Before
    fun server() = StandInServer.start()

    private fun fetch(search: String): List<NewsModel>? {
        val done = CountDownLatch(1)
        var news: List<NewsModel>? = null
        // The callback sets news and releases the latch, so fetch returns only after the
        // repository has answered.
        NewsRepository().fetchNews(search) { news = it; done.countDown() }
        // If no answer comes within 20 seconds, the test fails instead of hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return news
    }

    @Test
    fun fetchesNewsByCategoryOrQuery() {
        val sports = fetch("Sports")!!
        assertEquals(2, sports.size)
        // Every item for the "Sports" category carries that type and an image URL on the headlines
        // host.
        assertTrue(sports.all { it.type == "Sports" && it.imageUrl!!.startsWith("https://headlines.example/") })
        // A search of several words returns only the single article whose text matches; words that
        // match nothing give an empty list, not null.
        assertEquals(listOf("New battery chemistry promises faster phone charging"), fetch("battery charging")!!.map { it.text })
        assertTrue(fetch("no such words here")!!.isEmpty())
    }
}
