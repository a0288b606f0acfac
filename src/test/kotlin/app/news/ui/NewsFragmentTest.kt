/*
 * Hosts NewsFragment alone in a FragmentActivity and checks its list against the news
 * StandInServer returns. It covers the first load, category picks, text and icon searches, opening
 * and sharing an article, pull-to-refresh and failure toasts. awaitNews is the sync point after
 * every fetch: it pumps the main looper until the progress bar is no longer visible, moves the
 * clock a second and lays out the recycler so row() finds view holders. DeviceCallbacks is
 * installed for each test and restored after it.
 */
package app.news.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import com.ai.chatbot.image.generator.news2.DeviceCallbacks
import org.junit.After
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsFragmentTest {
    private lateinit var activity: FragmentActivity
    private lateinit var news: NewsFragment

    @Before
    fun open() {
        StandInServer.start()
        DeviceCallbacks.install()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        news = NewsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, news).commitNow()
        awaitNews()
    }

    @After
    fun restore() = DeviceCallbacks.restore()

    /** Lets the fetch answer and its callback run on the main thread; a second passes on the clock. */
    private fun awaitNews() {
        // Makes 200 passes, sleeping 25 ms while the bar is visible, so it waits about five
        // seconds at most. return@repeat only ends the current pass: once the bar is hidden, the
        // remaining passes idle the looper without sleeping.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (news.binding.progressBar.visibility != View.VISIBLE) return@repeat
            Thread.sleep(25)
        }
        // The system clock moves a second forward, as it also does between the open and share
        // taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // A RecyclerView binds no view holders until it is measured and laid out. A fixed 1000 by
        // 4000 frame gives room for the rows the tests read.
        news.binding.newsRecycler.measure(0, 0)
        news.binding.newsRecycler.layout(0, 0, 1000, 4000)
    }

    /**
     * Returns the holder of a laid-out row; the cast fails if that position was not bound.
     */
    private fun row(i: Int) = news.binding.newsRecycler.findViewHolderForAdapterPosition(i) as NewsViewHolder

    private fun search(query: String) {
        news.binding.searchEditText.setText(query)
        // Sending IME_ACTION_SEARCH runs the search the same way the keyboard's search key would.
        news.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitNews()
    }

    @Test
    fun startsWithEveryNewsItemInItsRow() {
        // The first load holds 14 items, and the first is dated "14 Mar".
        assertEquals(14, news.newsList.size)
        val first = news.newsList[0]
        assertEquals(first.text, row(0).titleText.text)
        assertEquals(first.source, row(0).sourceText.text)
        assertEquals("14 Mar", row(0).timeText.text)
    }

    @Test
    fun pickingACategoryShowsOnlyIt() {
        val categories = news.binding.categoryRecycler
        categories.measure(0, 0); categories.layout(0, 0, 1000, 2000)
        (categories.findViewHolderForAdapterPosition(7) as TitleViewHolder).titleView.performClick()
        awaitNews()
        assertEquals(listOf("Sports", "Sports"), news.newsList.map { it.type })
        assertTrue(news.categories[7].selected && !news.categories[0].selected)
    }

    @Test
    fun searchesByTextAndTogglesTheCategories() {
        search("battery charging")
        assertEquals(listOf("New battery chemistry promises faster phone charging"), news.newsList.map { it.text })
        // searchToggle shows the category list on the first tap and hides it again on the second.
        news.binding.searchToggle.performClick()
        assertEquals(View.VISIBLE, news.binding.categoryList.visibility)
        news.binding.searchToggle.performClick()
        assertEquals(View.GONE, news.binding.categoryList.visibility)
        news.binding.searchEditText.setText("Sports")
        // A search for "Sports" through the button matches on type and gives the same two items as
        // the category pick.
        news.binding.searchButton.performClick()
        awaitNews()
        assertEquals(listOf("Sports", "Sports"), news.newsList.map { it.type })
    }

    @Test
    fun opensAndSharesAnArticle() {
        row(0).itemView.performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(news.newsList[0].newsLink, open.dataString)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        row(0).shareButton.performClick()
        // The share tap starts a chooser; the wrapped share intent sits in its EXTRA_INTENT and
        // carries the article link as text.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(news.newsList[0].newsLink, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pullToRefreshReshufflesTheSameNews() {
        val before = news.newsList.map { it.newsLink }.sorted()
        news.binding.swipeRefresh.isRefreshing = true
        // Setting isRefreshing does not call the refresh listener, so the private mListener field
        // is read by reflection and invoked directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(news.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Sorting both lists compares the links as sets, so only their order may change. The
        // spinner must be off afterwards.
        assertEquals(before, news.newsList.map { it.newsLink }.sorted())
        assertTrue(!news.binding.swipeRefresh.isRefreshing)
    }

    @Test
    fun anIconSearchWithNoHitsEmptiesTheList() {
        // A text search for "honeybees" finds one item. The "zebra" search through the button
        // finds none, so the list and the adapter are both emptied and the failure toast appears.
        search("honeybees")
        assertEquals(1, news.newsList.size)
        news.binding.searchEditText.setText("zebra")
        news.binding.searchButton.performClick()
        awaitNews()
        assertEquals(0, news.newsList.size)
        assertEquals(0, news.newsAdapter.itemCount)
        assertEquals("Failed to load news", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyResultOrNoNetworkIsReported() {
        // A search with no hits is reported with the same failure toast.
        search("no such words here")
        assertEquals("Failed to load news", ShadowToast.getTextOfLatestToast())
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        news.binding.progressBar.visibility = View.VISIBLE
        // Calling onLost on every registered network callback must hide a progress bar that was
        // left visible.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, news.binding.progressBar.visibility)
        // With no active network, a search shows "No Internet Connection" instead of fetching.
        shadowOf(manager).setActiveNetworkInfo(null)
        search("battery")
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast())
    }
}
