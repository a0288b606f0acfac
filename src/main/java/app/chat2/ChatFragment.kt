/*
 * Runs a chat screen. It inflates the layout into a ChatBinding, loads the stored rows for the
 * opened chat from SingleChatDataBase into `messages`, and shows them through a ResponseAdapter.
 * The send button routes trimmed text to sendMessageAt when a chat was passed in, or to
 * sendMessage otherwise. Both paths append an empty-response ChatEntity, persist it and stream the
 * reply through `apiClient` to a callback that gets this fragment, the adapter and the row
 * position. onCreate must set `chatItem` and onCreateView must set `binding` before onViewCreated
 * reads them. processNextItem walks a ChatErrorModel list through the shared `index` field.
 */
package app.chat2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatsModels
import app.chat.model.ChatEntity
import app.chat.model.ChatErrorModel
import app.chat.stream.ChatStreamCallback
import app.chat.sync.SearchPromptWatcher
import app.chat.ui.ResponseAdapter
import app.chat3.ChatRepository
import api.ApiClient
import databinding.ChatBinding
import ads.ChatBannerCallback
import com.quadevex.mainadsmodule.native_banner_ad.LargeNativeBannerAd
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBindings
import app.chatbot.stream.ActionDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatFragment : Fragment() {
    /**
     * Assigned only in onCreateView, so any method that touches the views before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ChatBinding
    /**
     * Stays null until onViewCreated runs with an attached activity, yet the send button
     * force-unwraps it.
     */
    var chatAdapter: ResponseAdapter? = null
    /**
     * A null value means a fresh chat: it selects the fallback title and the sendMessage path
     * instead of sendMessageAt.
     */
    var chatItem: ChatsModels? = null
    val argumentKey = "data"
    /**
     * Filled from the database in onViewCreated and handed to the adapter as its array.
     */
    val messages = arrayListOf<ChatEntity>()
    val apiClient = ApiClient()
    /**
     * Passed as the first argument of every sendMessageWithStreaming call.
     */
    var isStreaming = false
    /**
     * Built in onViewCreated; only its homeAd flow is used here.
     */
    var progressDialog: ChatRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // When arguments exist, they must hold a ChatsModels under "data", or this cast throws.
            chatItem = arguments?.getSerializable(argumentKey) as ChatsModels
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses attachToRoot false so the container only supplies layout params; the fragment
        // attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.fragment_chat, container, false)
        // Looks up a child view in order; the first missing one aborts inflation
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        val backButton = requireChild<ImageView>(R.id.chatBackButton)
        val sendButton = requireChild<ImageButton>(R.id.sendButton)
        val messageInput = requireChild<EditText>(R.id.chatMessageInput)
        // Looked up only so a layout without a header fails here; the view is not kept in the
        // binding.
        requireChild<LinearLayout>(R.id.chatHeader)
        val contentLayout = requireChild<LinearLayout>(R.id.chatProgress)
        val recyclerView = requireChild<RecyclerView>(R.id.recyclerView)
        val titleText = requireChild<TextView>(R.id.titleText)
        val clearButton = requireChild<ImageView>(R.id.clearButton)
        val inputContainer = requireChild<RelativeLayout>(R.id.inputContainer)
        val adBanner = requireChild<LargeNativeBannerAd>(R.id.adBanner)
        val micButton = requireChild<ImageView>(R.id.micButton)
        // The root must be a LinearLayout or the cast throws ClassCastException, and the arguments
        // must follow the ChatBinding constructor order.
        binding = ChatBinding(
            view as LinearLayout,
            backButton,
            sendButton,
            messageInput,
            contentLayout,
            recyclerView,
            titleText,
            clearButton,
            inputContainer,
            adBanner,
            micButton
        )
        return binding.root
    }

    override fun onDestroy() {
        // Closes any open streaming connection before teardown; a null connection skips the call.
        apiClient.connection?.disconnect()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = chatItem?.title ?: "AI Chat"

        // The watcher receives this fragment so it can react to typing in the input.
        val searchPromptWatcher = SearchPromptWatcher(this, 1)
        binding.messageInput.addTextChangedListener(searchPromptWatcher)
        // The keyboard is hidden first and then force-shown for messageInput a few lines below, so
        // it ends up visible.
        hideKeyboard()
        context?.let { it ->
            progressDialog = ChatRepository(it, 0)
            // Null when there is no chatItem or id; otherwise the DAO is queried synchronously on
            // the main thread and its list is used directly.
            val chatData = chatItem?.id?.let { it1 ->
                SingleChatDataBase.getSingleChatDatabase(it)
                    .singleChatDao().getChatsByChatId(it1)
            }
            // Adds to whatever `messages` already holds without clearing it first.
            chatData?.let { messages.addAll(it) }
            val imm =
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            imm.showSoftInput(binding.messageInput, InputMethodManager.SHOW_FORCED)
            val layoutManager = LinearLayoutManager(it)
            binding.recyclerView.layoutManager = layoutManager
            activity?.let {
                chatAdapter =
                    ResponseAdapter(
                        lifecycleScope, it
                    )
                // With no animator, the repeated row updates during streaming redraw in place
                // without fade animations.
                binding.recyclerView.setItemAnimator(null)
                chatAdapter?.array = messages
                binding.recyclerView.adapter = chatAdapter
                val buttonStateWatcher = ButtonStateWatcher(0)
                binding.messageInput.addTextChangedListener(buttonStateWatcher)
                // Whenever the device is online, the chats queued after a failure are sent again.
                progressDialog?.homeAd?.asLiveData()
                    ?.observe(viewLifecycleOwner, Observer(ActionDispatcher(2, it, this)))
            }
        }


        // The ad loads only on a first creation; a recreated fragment with saved state keeps what
        // the banner restores.
        if (savedInstanceState == null) {
            binding.adBanner.setCallBack(ChatBannerCallback(this, 13))
            binding.adBanner.loadAd("chat_screen", this)
        }


        binding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.micButton.setOnClickListener {
        }
        binding.sendButton.setOnClickListener {
            // Whitespace-only input trims to empty, and then neither branch sends anything.
            val text = binding.messageInput.text.toString().trim()
            // A chat opened from the history takes the message under its own id.
            val openChat = chatItem
            if (text.isNotEmpty() && openChat != null) {
                // Both paths use the same model id; only the chat id handling differs.
                sendMessageAt(text, chatAdapter!!, "qwen/qwen3-vl-30b-a3b-thinking", openChat.id)
            } else if (text.isNotEmpty()) {
                sendMessage(text, chatAdapter!!, "qwen/qwen3-vl-30b-a3b-thinking")
            }
        }

        binding.clearButton.setOnClickListener {
            binding.messageInput.setText("")
        }

    }

    /**
     * Position of the next ChatErrorModel that processNextItem handles; it persists across calls
     * and is reset to 0 at the end of a list.
     */
    var index = 0
    fun sendMessage(prompt: String, adapter: ResponseAdapter, model: String) {
        Log.d("whichONe", "askGPT: ")
        // Returns before touching the UI or the database when the fragment is detached.
        val context = context ?: return
        disableInputs()
        val responseBuilder = StringBuilder()
        // A mutable holder starting as "", so the stream callback can replace its element while
        // the reply arrives.
        val test = Ref.ObjectRef<String>()
        test.element = ""
        val chatMessage = Ref.ObjectRef<ChatEntity>()
        // The chat id is 0 here, and the callback receives it as the string "0".
        chatMessage.element = ChatEntity(
            id = 0,
            chatId = 0,
            question = prompt,
            response = "",
            favorite = "0"
        )
        adapter.array.add(chatMessage.element)
        // Example: with 3 rows, the add makes the size 4, so the new row's position is 3; the
        // callback later updates that row.
        val newPosition = adapter.array.size - 1
        adapter.notifyItemInserted(newPosition)
        adapter.loaded = true

        // Persisted on the calling thread before the stream starts, with an empty response.
        SingleChatDataBase.getSingleChatDatabase(context).singleChatDao().insert(chatMessage.element)
        // Cleared only after the prompt has been captured in the entity and in `prompt`.
        binding.messageInput.text.clear()

        // The fragment itself is passed as the coroutine scope owner for the streaming work.
        apiClient.sendMessageWithStreaming(
            isStreaming,
            prompt = prompt,
            model = model,
            lifecycleCoroutineScope = this,
            streamingCallback = ChatStreamCallback(
                this@ChatFragment,
                responseBuilder,
                adapter,
                newPosition,
                test,
                prompt,
                chatMessage.element.chatId.toString(),
                chatMessage,
                context
            )
        )
    }

    /**
     * This works like sendMessage, except the entity keeps the given chatId and the stream reports
     * to ChatStreamListener.
     */
    fun sendMessageAt(prompt: String, adapter: ResponseAdapter, model: String, chatId: Int) {
        val context = context ?: return
        disableInputs()
        val responseBuilder = StringBuilder()
        val chatMessage = Ref.ObjectRef<ChatEntity>()
        chatMessage.element = ChatEntity(
            id = 0,
            chatId = chatId,
            question = prompt,
            response = "",
            favorite = "0"
        )
        adapter.array.add(chatMessage.element)
        val newPosition = adapter.array.size - 1
        adapter.notifyItemInserted(newPosition)
        // Unlike sendMessage, this path scrolls the list to the new row.
        binding.recyclerView.scrollToPosition(newPosition)
        adapter.loaded = true
        SingleChatDataBase.getSingleChatDatabase(context).singleChatDao().insert(chatMessage.element)
        binding.messageInput.text.clear()
        // The listener also gets the numeric chat id and the model name, which sendMessage's
        // callback does not receive.
        apiClient.sendMessageWithStreaming(
            isStreaming,
            prompt = prompt,
            model = model,
            lifecycleCoroutineScope = this,
            streamingCallback = ChatStreamListener(
                responseBuilder,
                this@ChatFragment,
                adapter,
                newPosition,
                prompt,
                chatId,
                model,
                chatMessage,
                context
            )
        )

    }

    fun processNextItem(list: List<ChatErrorModel>) {
        // When detached it returns without changing `index`, so a later call resumes at the same
        // item.
        val appContext = context ?: return
        // `index` is advanced after each item, which is then processed in turn. Once it reaches
        // the end of the list it is reset to 0 and nothing is launched.
        if (index < list.size) {
            val errorModel = list[index]
            // Only items with chatId -1 and a title other than "empty" are saved as new chats.
            // Every other item is added to its chat.
            if (errorModel.chatId == -1 && errorModel.title != "empty") {
                // saveChatToDb runs on the IO dispatcher with this fragment, the item and the
                // application context captured above.
                lifecycleScope.launch(Dispatchers.IO) {
                    saveChatToDb(this@ChatFragment, errorModel, appContext)
                }
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    fetchChatResponse(this@ChatFragment, errorModel, appContext)
                }
            }
            // The next step runs in its own IO coroutine, so it does not wait for the save or
            // fetch of the current item, and items may overlap. Example: for 2 items, 0 and 1 are
            // launched and then `index` returns to 0.
            lifecycleScope.launch(Dispatchers.IO) {
                index++
                processNextItem(list)
            }
        } else {
            index = 0
            return
        }
    }

    /**
     * Turns off five views while a reply streams; sendButton is not among them.
     */
    fun disableInputs() {
        binding.backButton.isEnabled = false
        binding.clearButton.isEnabled = false
        binding.micButton.isEnabled = false
        binding.messageInput.isEnabled = false
        binding.inputContainer.isEnabled = false

    }

    /**
     * Turns back on the same five views that disableInputs turns off.
     */
    fun enableViews() {
        binding.clearButton.isEnabled = true
        binding.micButton.isEnabled = true
        binding.messageInput.isEnabled = true
        binding.inputContainer.isEnabled = true
        binding.backButton.isEnabled = true
    }


    fun hideKeyboard() {
        val context = context ?: return
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token with no flags, so it needs the view to be attached.
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }


    companion object {
        /**
         * Deletes every <think>…</think> block and then trims the result. Because [\s\S]*? matches
         * newlines lazily, "<think>a\nb</think> Hi " becomes "Hi", and
         * "<think>x</think>mid<think>y</think>end" becomes "midend". A <think> tag with no closing
         * tag is left in place.
         */
        fun cleanModelOutput(input: String): String {
            val pattern = Pattern.compile("<think>[\\s\\S]*?</think>")
            val matcher = pattern.matcher(input)
            return matcher.replaceAll("").trim()
        }

    }
}
