/*
 * Shows the news screen: a two-column grid of category chips, a news list, a search box and
 * pull-to-refresh. onViewCreated builds the fixed categories, attaches adapters and listeners,
 * then starts a "for-you" load. Every load goes through fetchNews, which shows the progress bar
 * and passes a NewsLoadHandler to the repository. refreshNews first checks connectivity. newsList
 * is the same object as the news adapter's items, so clearing or filling it and then notifying the
 * adapter changes what is shown. lastClickTime is a public debounce stamp that row click listeners
 * read and write.
 */
package app.news.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.chat3.ChatRepository
import app.chatbot.stream.ObserverWrapper
import app.imageresult.RefreshCallbackHolder
import app.keys.AppUtils
import app.scroll.FastScrollListener
import callbacks.AdLoadCallback
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.databinding.FragmentNewsBinding
import com.ai.chatbot.image.generator.news.NewsModel
import com.ai.chatbot.image.generator.news2.NewsRepository
import java.util.ArrayList
import kotlin.properties.Delegates

class NewsFragment : Fragment() {
    /**
     * Reading this before onViewCreated assigns it throws IllegalStateException.
     */
    private var isTablet: Boolean by Delegates.notNull()


    lateinit var binding: FragmentNewsBinding
    lateinit var newsAdapter: ContentAdapter
    /**
     * Must stay the same instance as newsAdapter.items, or updates to it stop reaching the screen.
     */
    var newsList = ArrayList<NewsModel>()
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: StaggeredGridLayoutManager
    lateinit var categories: ArrayList<Category>

    private val newsRepository = NewsRepository()

    /**
     * Holds a SystemClock.elapsedRealtime value, and 0 means no tap has been accepted yet.
     */
    var lastClickTime = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value comes from resources, so it follows the device's resource qualifiers.
        isTablet = resources.getBoolean(R.bool.isTablet)

        // Both managers are built, but only one is attached, depending on isTablet.
        linearLayoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )

        gridLayoutManager = StaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.VERTICAL
        )

        // List order is display order, and only "For you" starts selected. These are display
        // names, while the first fetch below uses its own slug.
        categories = ArrayList()
        categories.add(Category().apply {
            name = "For you"
            selected = true
        })
        categories.add(Category().apply {
            name = "World"
            selected = false
        })
        categories.add(Category().apply {
            name = "Entertainment"
            selected = false
        })
        categories.add(Category().apply {
            name = "Technology"
            selected = false
        })
        categories.add(Category().apply {
            name = "Business"
            selected = false
        })
        categories.add(Category().apply {
            name = "Science"
            selected = false
        })
        categories.add(Category().apply {
            name = "Health"
            selected = false
        })
        categories.add(Category().apply {
            name = "Sports"
            selected = false
        })

        // Observed with the view as lifecycle owner. Skipped when the fragment
        // has no activity.
        activity?.let { activity ->
            val repository = ChatRepository(activity, 2)

            // The repository's homeAd flow is turned into LiveData, so delivery stops once the
            // view's lifecycle ends.
            repository.homeAd.asLiveData()
                .observe(viewLifecycleOwner, ObserverWrapper(8, NewsLoadHandler(this, 0)))
        }

        binding.apply {
            searchToggle.setOnClickListener(ToggleSearchClickListener(this@NewsFragment, 0))

            val categoryLayoutManager = StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL
            )

            categoryRecycler.layoutManager = categoryLayoutManager
            val scrollListener = FastScrollListener(this@NewsFragment, 1)

            newsRecycler.addOnScrollListener(scrollListener)

            val categoryAdapter = ContentAdapter(0)

            categoryAdapter.items = categories
            categoryRecycler.adapter = categoryAdapter
            categoryAdapter.listener = AdLoadCallback(
                21, this@NewsFragment, categoryAdapter
            )

            newsAdapter = ContentAdapter(1)
            newsAdapter.items = ArrayList()

            // A fresh list is made before the adapter gets it, so the field and the adapter share
            // one instance from here on.
            newsList = ArrayList()
            if (isTablet) {
                newsRecycler.layoutManager = gridLayoutManager
            } else {
                newsRecycler.layoutManager = linearLayoutManager
            }

            newsRecycler.adapter = newsAdapter

            newsAdapter.items = newsList
            val typeVal = "for-you"
            // The starting load uses the slug that matches the preselected "For you" category.
            fetchNews(typeVal)

            // The listener accepts the IME search action or an Enter key release. An Enter key
            // press-down returns false and is not consumed.
            searchEditText.setOnEditorActionListener { v, actionId, event->
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                    (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)) {
                    val query = searchEditText.text.toString()
                    // A blank query is still consumed by returning true, but nothing is cleared or
                    // fetched.
                    if (query.isNotBlank()) {
                        // Old results are cleared before the fetch so they do not stay visible
                        // under the spinner. The query is passed where a category is expected.
                        newsList.clear()
                        newsAdapter.notifyDataSetChanged()
                        refreshNews(query)
                        hideKeyboard()
                    }
                    true
                } else {
                    false
                }
            }

            searchButton.setOnClickListener(ToggleSearchClickListener(this@NewsFragment, 1))

            // Pull-to-refresh
            swipeRefresh.setOnRefreshListener(RefreshCallbackHolder (this@NewsFragment, 16))

            // NewsClickListener casts this listener to RefreshCallbackHolder and its owner to
            // NewsFragment. Changing either type makes row taps throw.
            newsAdapter.listener = RefreshCallbackHolder(
                this@NewsFragment, 26
            )
        }
    }

    /**
     * The progress bar is shown here, and nothing in this method hides it again.
     */
    fun fetchNews(category: String) {
        binding.progressBar.visibility = View.VISIBLE
        newsRepository.fetchNews(category, NewsLoadHandler (this, 1))
    }

    /**
     * When offline, the spinner is hidden again and a toast is shown, and no request is made.
     */
    fun refreshNews(category: String) {
        binding.progressBar.visibility = View.VISIBLE
        context?.let { ctx ->
            if (AppUtils.isInternetAvailable(ctx)) {
                binding.apply {
                    fetchNews(category)
                }
            } else {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(ctx, "No Internet Connection", Toast.LENGTH_SHORT).show()
            }
        }

    }

    fun hideKeyboard() {
        // requireActivity throws if the fragment is no longer attached.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
    }

    override fun onAttach(context: Context) {
        if (this.context == null) return
        super.onAttach(context)
    }
}
