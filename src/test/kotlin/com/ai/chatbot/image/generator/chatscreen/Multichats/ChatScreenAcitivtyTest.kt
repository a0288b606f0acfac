/*
 * Robolectric tests that drive ChatScreenAcitivty against the server started by StandInServer and
 * three Room databases: ChatDatabase for the list, SingleChatDataBase for each chat's messages and
 * ChatErrorDataBase for failed sends. Each test registers a new user, writes its token into shared
 * preferences and reports Wi-Fi as the active network. It then seeds chats on the server through
 * ChatRepository or straight into the chat DAO, opens the activity, and polls with waitFor until
 * the background sync settles. Assertions read the adapter through shown, or read bound views
 * through row, which forces a layout pass first. closeDatabases drops every database singleton, so
 * the next test starts with empty storage.
 */
package com.ai.chatbot.image.generator.chatscreen.Multichats

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.chat.ChatsModels
import app.chat.model.ChatErrorModel
import app.chat.model.ChatHistoryModel
import app.chat3.AuthRepository
import app.chat3.ChatRepository
import app.keys.AppUtils
import app.ui.loading.SharedStore
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase
import com.ai.chatbot.image.generator.RoomDataBase.ChatErrorDataBase
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.ai.chatbot.image.generator.modernUi.ModernNewChatActivity
import com.belnelio.network.model.RemoteUser
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreenAcitivtyTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Talks to the server directly, bypassing the activity, so tests can seed chats there and
     * check what the screen's actions changed.
     */
    private val server = ChatRepository(context, 0)
    /**
     * A getter, not a stored DAO: closeDatabases nulls the singleton, so each access goes back
     * through getChatDatabase and never reuses a closed database.
     */
    private val chats get() = ChatDatabase.getChatDatabase(context).chatDao()
    private val today = AppUtils.currentDateString()
    /**
     * 86,400,000 ms is 24 × 60 × 60 × 1000, one day back, formatted like the list's day headers so
     * it can be compared with them.
     */
    private val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis() - 86_400_000))
    private lateinit var token: String

    @Before
    fun signIn() = runBlocking {
        // The server is started before registering, because the register call goes to it.
        StandInServer.start()
        // nanoTime makes each email unique, so every test gets a new account whose server history
        // starts empty.
        token = AuthRepository().register(RemoteUser(email = "h${System.nanoTime()}@example.org", firstName = "H")).data.token
        useToken(token)
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // A Wi-Fi transport on the active network's capabilities is what makes the app's
        // connectivity check see the device as online.
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
    }

    /** Each database is opened first: Room 2.3 deadlocks when one closes while a list query is still opening it. */
    @After
    fun closeDatabases() {
        // Null-safe calls, because a test may never have opened a given database.
        listOf(ChatDatabase.instance, SingleChatDataBase.instance, ChatErrorDataBase.instance).forEach { it?.openHelper?.writableDatabase; it?.close() }
        // Without nulling these, the next getXDatabase call would hand back the instance that was
        // just closed.
        ChatDatabase.instance = null; SingleChatDataBase.instance = null; ChatErrorDataBase.instance = null
    }

    /**
     * commit writes synchronously, so the token is stored before the activity under test is built.
     */
    private fun useToken(value: String) =
        context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE).edit().putString("token", value).commit()

    private fun waitFor(what: () -> Boolean) {
        // Up to 2000 rounds of running due main-looper tasks, checking and sleeping 10 ms, which
        // is about 20 seconds of real waiting. The idle step is what lets results posted from
        // background work reach the adapter.
        repeat(2000) { shadowOf(Looper.getMainLooper()).idle(); if (what()) return; Thread.sleep(10) }
        throw AssertionError("condition not reached")
    }

    /**
     * setup takes the activity through create, start and resume before the clock is moved.
     */
    private fun open() = Robolectric.buildActivity(ChatScreenAcitivty::class.java).setup().get()
        .also { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) }

    /**
     * Header rows become "[date]" and chat rows become their title, so one list comparison checks
     * order and grouping together. Header rows also carry "Pin Items" and "No Chat Found" in the
     * date field.
     */
    private fun shown(activity: ChatScreenAcitivty) = activity.adapter.items.map { if (it.isdatamodel) "[${it.date}]" else it.title }

    /** The bound row of a chat, after a layout pass. */
    private fun row(activity: ChatScreenAcitivty, title: String): View {
        val list = activity.binding.recyclerView
        // RecyclerView binds only the rows it lays out. A fixed 1080×4000 pass is tall enough for
        // every row in these tests, so the holder lookup finds the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // An unknown title gives index -1 and the !! then fails the test.
        return list.findViewHolderForAdapterPosition(activity.adapter.items.indexOfFirst { it.title == title })!!.itemView
    }

    /** Saves a new chat as the app does, with its date text; the server keeps its own time instead. */
    private fun saveOnServer(prompt: String, answer: String, title: String) = runBlocking {
        // Returns the server's title id, which the app also uses as the chat's id.
        server.saveLiveResponse(prompt, answer, SimpleDateFormat("yyyy/M/d HH:mm:ss").format(Date()), title, token).data.title_id
    }

    @Test
    fun syncsTheServerChatsAndListsThemByDayWithPinsOnTop() {
        // Greeting and Math are created on the server today, and Math is then pinned. The three
        // rows with ids 9997–9999 exist only in Room.
        val greeting = saveOnServer("Hi", "Hello", "Greeting")
        val pinned = saveOnServer("Pi?", "3.14", "Math")
        runBlocking { server.pinOrUnpinChat("1", pinned.toString(), token) }
        chats.insert(ChatHistoryModel(9997, "Weather", "No", "$yesterday 00:30:00", "0"))
        chats.insert(ChatHistoryModel(9998, "Ninth", "x", "2024-11-09 10:00:00", "0"))
        chats.insert(ChatHistoryModel(9999, "Seventeenth", "x", "2024-11-17 10:00:00", "0"))
        val activity = open()
        // Ten entries: a pin header, four day headers and five chats, with Math under the pin
        // header and the days newest first.
        waitFor { shown(activity).size == 10 }
        assertEquals(listOf("[Pin Items]", "Math", "[$today]", "Greeting", "[$yesterday]", "Weather",
            "[2024-11-17]", "Seventeenth", "[2024-11-09]", "Ninth"), shown(activity))
        // The sync also stores each server chat's messages in SingleChatDataBase under its title
        // id.
        waitFor { SingleChatDataBase.getSingleChatDatabase(context).singleChatDao().getChatsByChatId(greeting).map { it.question to it.response } == listOf("Hi" to "Hello") }
        val weatherRow = row(activity, "Weather")
        // The stored "00:30:00" is shown in 12-hour form, so half past midnight reads "12:30:00
        // AM".
        assertEquals("12:30:00 AM", weatherRow.findViewById<TextView>(R.id.tv_time).text)
        // The title view shows only the first letter of "Weather".
        assertEquals("W", weatherRow.findViewById<TextView>(R.id.tv_title).text)
        val labels = (0 until activity.binding.recyclerView.childCount).map { activity.binding.recyclerView.getChildAt(it) }
            .mapNotNull { it.findViewById<TextView?>(R.id.date_TV)?.text?.toString() }
        // The header views print "Today" and "yesterday" for those two days, and the plain date
        // for older ones.
        assertEquals(listOf("Pin Items", "Today", "yesterday", "2024-11-17", "2024-11-09"), labels)
    }

    @Test
    fun anEmptyHistoryAndAnExpiredSessionAreReported() {
        // The server knows no such token, so the history fetch is refused.
        useToken("expired")
        val activity = open()
        waitFor { ShadowToast.getTextOfLatestToast() == "Need to sign in again" }
        // SharedStore.state is expected to be false once the refusal is handled.
        assertEquals(false, SharedStore.state.value)
        // With nothing loaded, the list holds just the "No Chat Found" header.
        waitFor { shown(activity) == listOf("[No Chat Found]") }
    }

    @Test
    fun opensRenamesPinsAndSearchesAChat() {
        val id = saveOnServer("Hi", "Hello", "Greeting")
        saveOnServer("Rain?", "No", "Weather")
        val activity = open()
        waitFor { shown(activity).size == 3 }
        row(activity, "Greeting").findViewById<View>(R.id.rl_parent).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ModernNewChatActivity::class.java.name, started.component!!.className)
        // The opened chat screen receives a ChatsModels whose id is the server title id from
        // saveOnServer.
        assertEquals(id, (started.getBundleExtra("bundle")!!.getSerializable("data") as ChatsModels).id)

        row(activity, "Greeting").findViewById<View>(R.id.imgAvatar).performClick()
        val rename = ShadowDialog.getLatestDialog()
        // Padded with spaces to check that the title is saved trimmed.
        rename.findViewById<EditText>(R.id.titleEditText).setText(" Hello there ")
        rename.findViewById<View>(R.id.saveTitleBtn).performClick()
        // Checked with no wait, because the local rename is already done when the click returns.
        // The server update at the next step is asynchronous.
        assertEquals("Hello there", chats.searchChats("Hello there").single().chatTitle)
        waitFor { runBlocking { server.fetchAllTitles(token) }.data.any { it.aiTitle == "Hello there" } }

        row(activity, "Weather").findViewById<View>(R.id.imageView0).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Chat pinned." }
        waitFor { shown(activity).take(2) == listOf("[Pin Items]", "Weather") }
        // Pinning sets the row's pin column to "1" locally.
        assertEquals("1", chats.searchChats("Weather").single().pin)

        activity.binding.input.setText("hello")
        // Typing filters at once. "hello" keeps only "Hello there" under its day header, and the
        // pin header and Weather drop out, so the match ignores case.
        assertEquals(listOf("[$today]", "Hello there"), shown(activity))
        activity.binding.input.setText("")
        // Clearing the input restores all four entries: pin header, Weather, today's header and
        // Hello there.
        assertEquals(4, shown(activity).size)
    }

    @Test
    fun deletesAChatAndItsEmptyDayAndReportsAFailedDelete() {
        saveOnServer("Rain?", "No", "Weather")
        chats.insert(ChatHistoryModel(9999, "Local only", "x", "$yesterday 12:00:00", "0"))
        val activity = open()
        waitFor { shown(activity).size == 4 }
        // imageView1 opens the delete dialog and deleteBtn confirms it.
        row(activity, "Weather").findViewById<View>(R.id.imageView1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteBtn).performClick()
        // Weather was the only chat of its day, so its header goes too, leaving two entries.
        waitFor { shown(activity).size == 2 }
        assertEquals(listOf("[$yesterday]", "Local only"), shown(activity))
        waitFor { ShadowToast.getTextOfLatestToast() == "deleted" }
        assertEquals(emptyList<String>(), runBlocking { server.fetchAllTitles(token) }.data.map { it.aiTitle })

        // This chat exists only locally, so the server delete fails and the error toast is
        // expected.
        row(activity, "Local only").findViewById<View>(R.id.imageView1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteBtn).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "something went wrong" }
    }

    @Test
    fun theDeleteDialogClosesAfterEachOfThreeDeletes() {
        val titles = listOf("One", "Two", "Three")
        // All three are saved today, so they share one header: four entries.
        titles.forEach { saveOnServer("Hi", "Hello", it) }
        val activity = open()
        waitFor { shown(activity).size == 4 }
        titles.forEach { title ->
            row(activity, title).findViewById<View>(R.id.imageView1).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.deleteBtn).performClick()
            // The delete's coroutine ends before the main looper runs the task that dismisses the dialog.
            val end = System.currentTimeMillis() + 20_000
            // Waits up to 20 seconds for lifecycleScope's child coroutines, the running delete, to
            // finish. The limit makes a hung delete fail on the assertion below instead of hanging
            // the test.
            while (activity.lifecycleScope.coroutineContext.job.children.any() && System.currentTimeMillis() < end) Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        }
        // After the third delete nothing is left, so only the empty-state header remains.
        waitFor { shown(activity) == listOf("[No Chat Found]") }
    }

    @Test
    fun exportsAChatToPdf() {
        saveOnServer("What is Kotlin?", "A language.", "Kotlin")
        val activity = open()
        // Waits for the chat's messages as well as its row, because the PDF is written from the
        // stored messages. Entry 1 is the chat row after its day header.
        waitFor { shown(activity).size == 2 && SingleChatDataBase.getSingleChatDatabase(context).singleChatDao().getChatsByChatId(activity.adapter.items[1].id).isNotEmpty() }
        row(activity, "Kotlin").findViewById<View>(R.id.imageView).performClick()
        assertEquals("Pdf file is saved", ShadowToast.getTextOfLatestToast())
        // single() also checks that exactly one PDF was written to Downloads.
        val pdf = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles()!!.single { it.name.endsWith(".pdf") }
        // The page holds the question, then the answer on the next line.
        assertEquals("What is Kotlin?\nA language.", PdfTextExtractor.getTextFromPage(PdfReader(pdf.path), 1))
    }

    @Test
    fun replaysFailedChatsOnceOnline() {
        val id = saveOnServer("Hi", "Hello", "Greeting")
        val errors = ChatErrorDataBase.getErrorDatabase(context).errorDao()
        // Id -1 with title "Fresh" is a failed first message that should become a new chat on the
        // server.
        errors.insert(ChatErrorModel(0, "New?", "Yes", "$today 11:00:00", "Fresh", -1, token, "Yes"))
        // This one carries Greeting's id, so replaying it appends a second message to that chat.
        errors.insert(ChatErrorModel(0, "More?", "Sure", "$today 12:00:00", "empty", id, token, "Sure"))
        val activity = open()
        // Greeting reaching two messages on the server shows the second failed entry was replayed.
        waitFor { runBlocking { server.fetchChatsByTitles(token, id.toString()) }.data.size == 2 }
        waitFor { shown(activity).contains("Fresh") }
        // Sorted, so the check ignores the order the server returns titles in. Exactly these two
        // titles prove the replay created one new chat and no duplicates.
        assertEquals(listOf("Fresh", "Greeting"), runBlocking { server.fetchAllTitles(token) }.data.map { it.aiTitle }.sorted())
    }

    @Test
    fun showsTheNativeBannerAndGoesBack() {
        val activity = open()
        // The banner counts as shown once its container gains a child view.
        waitFor { activity.binding.nativeAd.childCount > 0 }
        assertEquals(View.VISIBLE, activity.binding.card.visibility)
        activity.binding.actionButton.performClick()
        // The back action finishes the screen.
        assertTrue(activity.isFinishing)
    }
}
