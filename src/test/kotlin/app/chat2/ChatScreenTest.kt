package app.chat2

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.os.bundleOf
import app.chat.ChatsModels
import app.chat.model.ChatEntity
import app.chat.model.ChatErrorModel
import app.chat.ui.ResponseViewHolder
import app.chat3.AuthRepository
import app.chat3.ChatRepository
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.ChatErrorDataBase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.modernUi.ModernNewChatActivity
import com.belnelio.network.model.RemoteUser
import com.google.android.gms.ads.StandInAdNetwork
import com.quadevex.mainadsmodule.AppResources
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = ChatRepository(context, 0)
    /**
     * A getter, so each use fetches the DAO again instead of holding one from a database that
     * closeDatabases has closed.
     */
    private val single get() = SingleChatDataBase.getSingleChatDatabase(context).singleChatDao()
    private val errors get() = ChatErrorDataBase.getErrorDatabase(context).errorDao()
    private lateinit var token: String

    /**
     * A nanoTime-based email gives each test its own account. The token is stored where the screen
     * reads it; the refused-save test overwrites it with expired.
     */
    @Before
    fun signIn() = runBlocking {
        StandInServer.start()
        token = AuthRepository().register(RemoteUser(email = "c${System.nanoTime()}@example.org", firstName = "C")).data.token
        PreferencesStore(context).putString("token", token)
    }

    @After
    fun closeDatabases() {
        // Closes the three Room databases and clears their static instances, so no closed database
        // is left in them for the next test.
        listOf(ChatDatabase.instance, SingleChatDataBase.instance, ChatErrorDataBase.instance).forEach { it?.openHelper?.writableDatabase; it?.close() }
        ChatDatabase.instance = null; SingleChatDataBase.instance = null; ChatErrorDataBase.instance = null
    }

    /**
     * With a chat, passes it as the data entry of a bundle extra. setup runs the activity up to
     * resumed, and single fails unless exactly one fragment is attached.
     */
    private fun open(chat: ChatsModels? = null): ChatFragment {
        val intent = Intent(context, ModernNewChatActivity::class.java)
        if (chat != null) intent.putExtra("bundle", bundleOf("data" to chat))
        val activity = Robolectric.buildActivity(ModernNewChatActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.single() as ChatFragment
    }

    /**
     * Polls for up to 20 seconds, idling the main looper and sleeping 10 ms each round so
     * background replies can post their results. It never fails by itself, so a timeout shows up
     * in the assertions that follow.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sends text with the send button and waits until the answer is saved (or until done). */
    private fun ChatFragment.send(text: String, done: () -> Boolean = { chatAdapter!!.array.last().id != 0 }) {
        binding.messageInput.setText(text)
        binding.sendButton.performClick()
        // Both conditions must hold: the input enabled again, and done, which by default means the
        // last row got a nonzero id.
        runUntil { binding.messageInput.isEnabled && done() }
    }

    private fun ChatFragment.row(position: Int): ResponseViewHolder =
        binding.recyclerView.findViewHolderForAdapterPosition(position) as ResponseViewHolder

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * The body's first child is a Compose root. Its unmerged semantics tree keeps each text and
     * the copy action as separate nodes, which all flattens depth-first.
     */
    private fun ResponseViewHolder.nodes() =
        (bodyView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()

    private fun SemanticsNode.text() =
        if (config.contains(SemanticsProperties.Text)) config[SemanticsProperties.Text].joinToString() else ""

    @Test
    fun opensANewChatOrOneOfTheHistoryWithItsMessages() {
        assertEquals("AI Chat", open().binding.titleText.text.toString())
        // A new chat shows the default title. Rows inserted under chat id 7 then appear in
        // insertion order once that chat is opened.
        single.insert(ChatEntity(31, 7, "Hi", "Hello", "0"))
        single.insert(ChatEntity(32, 7, "More", "Sure", "1"))
        val chat = open(ChatsModels(false, "Greeting", id = 7))
        assertEquals("Greeting", chat.binding.titleText.text.toString())
        assertEquals(listOf("Hi", "More"), chat.chatAdapter!!.array.map { it.question })
    }

    @Test
    fun sendsAPromptStreamsTheAnswerAndSavesTheNewChat() {
        val chat = open()
        chat.send("what is 2 + 3")
        val row = chat.chatAdapter!!.array.single()
        // The adapter row keeps the streamed think block. The server title is the capitalised
        // prompt, and both the server and local copies hold only the final answer.
        assertTrue(row.response.startsWith("<think>") && row.response.endsWith("2 + 3 = 5"))
        val title = runBlocking { server.fetchAllTitles(token) }.data.single()
        assertEquals("What is 2 + 3" to "2 + 3 = 5", title.aiTitle to title.aiResponse)
        assertEquals("2 + 3 = 5", single.getChatsByChatId(title.id.toInt()).single { it.id == row.id }.response)
        assertEquals(title.id.toInt(), chat.chatItem!!.id)
    }

    @Test
    fun sendsIntoAChatOfTheHistory() {
        val saved = runBlocking { server.saveLiveResponse("Hi", "Hello", "2025/3/1 10:00:00", "Greeting", token) }.data
        open(ChatsModels(false, "Greeting", id = saved.title_id)).send("what is 6 / 2")
        val messages = runBlocking { server.fetchChatsByTitles(token, saved.title_id.toString()) }.data
        // Sending into an existing chat appends to that title on the server rather than creating a
        // new one.
        assertEquals(listOf("Hello", "6 / 2 = 3"), messages.map { it.ai_response })
    }

    @Test
    fun aStreamCutShortIsQueuedAndTheScreenRestored() {
        val chat = open()
        // Four hundred terms keep the stream running long enough to cut the connection after the
        // first text arrives.
        chat.sendMessage("what is " + (1..400).joinToString(" + "), chat.chatAdapter!!, "qwen/qwen3-vl-30b-a3b-thinking")
        runUntil { chat.chatAdapter!!.array.single().response.isNotEmpty() }
        chat.apiClient.connection!!.disconnect()
        runUntil { chat.binding.messageInput.isEnabled && errors.getAllErrors().isNotEmpty() }
        val queued = errors.getAllErrors().single()
        // A cut stream is queued as a new chat (id -1) under the title empty. It holds the partial
        // answer: the think block begun but no result line.
        assertEquals(-1 to "empty", queued.chatId to queued.title)
        assertTrue(queued.response.startsWith("<think>") && !queued.response.contains(" = "))
    }

    @Test
    fun aSaveTheServerRefusesIsQueuedUnderItsTitle() {
        PreferencesStore(context).putString("token", "expired")
        val chat = open()
        // Waits for the failure to be queued rather than for a stored row id. The queued entry
        // then keeps the capitalised title and the token that was used.
        chat.send("what is 2 + 3") { errors.getAllErrors().isNotEmpty() }
        val queued = errors.getAllErrors().single()
        assertEquals(Triple(-1, "What is 2 + 3", "expired"), Triple(queued.chatId, queued.title, queued.token))
        assertTrue(chat.binding.backButton.isEnabled)
    }

    @Test
    fun aSaveIntoAChatTheServerNoLongerHasShowsAnError() {
        // Chat 9999 does not exist on the server, so the save fails and a toast reports it.
        open(ChatsModels(false, "Gone", id = 9999)).send("what is 2 + 3") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun replaysTwoQueuedChatsWhenOnline() {
        val saved = runBlocking { server.saveLiveResponse("Hi", "Hello", "2025/3/1 10:00:00", "Greeting", token) }.data
        // The queued chat with id -1 becomes a new title, Queued. The other names an existing
        // title and is appended to it once the screen opens.
        errors.insert(ChatErrorModel("Q1", "A1", "2025/3/1 11:00:00", "Queued", -1, token, "A1"))
        errors.insert(ChatErrorModel("Q2", "A2", "2025/3/1 11:01:00", "empty", saved.title_id, token, "A2"))
        open()
        runUntil { single.getChatsByChatId(saved.title_id).isNotEmpty() && ChatDatabase.getChatDatabase(context).chatDao().searchChats("Queued").isNotEmpty() }
        val titles = runBlocking { server.fetchAllTitles(token) }.data.map { it.aiTitle }
        assertEquals(setOf("Greeting", "Queued"), titles.toSet())
        // Locally, the existing chat holds only the replayed answer, since its first message was
        // saved straight to the server.
        assertEquals("A2", single.getChatsByChatId(saved.title_id).single().response)
    }

    @Test
    fun rendersTheThinkBlockMarkdownAndCodeWithItsCopyButton() {
        val chat = open()
        // Added straight to the adapter, so no request is made. The response mixes a think block,
        // bold markdown and a fenced code block.
        chat.chatAdapter!!.array.add(ChatEntity(1, 0, "Q", "<think>a\nb</think>Hi **there** ```kt\nval x = 1\n``` bye", "0"))
        chat.chatAdapter!!.notifyItemInserted(0)
        runUntil { chat.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val nodes = chat.row(0).nodes()
        val texts = nodes.map { it.text() }.filter { it.isNotEmpty() }
        // The think lines render quoted under Thinking and the bold markers are dropped, all in
        // the first text node. The code, its Copy label and the trailing text follow as separate
        // nodes.
        assertTrue(texts[0].startsWith("Thinking\n\n| a\n| b\n") && texts[0].endsWith("Hi there "))
        assertEquals(listOf("val x = 1", "Copy", " bye"), texts.drop(1))
        // The copy button is the only clickable node, and invoking it puts the bare code on the
        // clipboard.
        nodes.single { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("val x = 1", clipboard())
    }

    private fun clipboard() =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun likesCopiesAndSharesAnAnswer() {
        val chat = open()
        chat.send("what is 2 + 3")
        val id = chat.chatAdapter!!.array.single().id
        // A like is saved both locally and on the server, and the icon then shows as selected.
        chat.row(0).likeIcon.performClick()
        runUntil { single.getChatsByChatId(chat.chatItem!!.id).single { it.id == id }.favorite == "1" }
        assertTrue(chat.row(0).likeIcon.isSelected)
        val saved = runBlocking { server.fetchChatsByTitles(token, chat.chatItem!!.id.toString()) }.data.single()
        assertEquals("1", saved.favourite_chat)
        chat.row(0).copyButton.performClick()
        // Copy and share both use the final answer without the think block. Share starts a chooser
        // that wraps the text intent.
        assertEquals("2 + 3 = 5", clipboard())
        chat.row(0).shareButton.performClick()
        val chooser = shadowOf(chat.requireActivity()).nextStartedActivity
        assertEquals("2 + 3 = 5", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun showsTheInputStateClearsAndGoesBack() {
        val chat = open()
        val views = chat.binding
        views.messageInput.setText("hi")
        // Typing hides the indicator and shows the filled-input icon; clearing shows the indicator
        // again.
        assertEquals(View.GONE to View.VISIBLE, views.indicatorView.visibility to views.filledInputIcon.visibility)
        views.clearButton.performClick()
        assertEquals("" to View.VISIBLE, views.messageInput.text.toString() to views.indicatorView.visibility)
        views.messageInput.setText("x".repeat(250))
        assertEquals("Maximum length reached", views.messageInput.error)
        views.backButton.performClick()
        assertTrue(chat.requireActivity().isFinishing)
    }

    @Test
    fun showsTheChatScreenBanner() {
        AdsSharedPreferences(context).saveAdsData("""[{"is_all_enable":true},{"name":"chat_screen","enable":true,"keys":["ca-app-pub-1/9"]}]""")
        val banner = open().binding.adBanner
        runUntil { banner.findViewById<TextView>(AppResources.id.adtitle) != null }
        assertEquals(StandInAdNetwork.placeholderText("ca-app-pub-1/9"), banner.findViewById<TextView>(AppResources.id.adtitle).text)
        assertEquals(View.VISIBLE, banner.visibility)
    }
}
