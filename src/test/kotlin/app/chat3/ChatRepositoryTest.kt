package app.chat3

import android.content.Context
import android.net.ConnectivityManager
import com.belnelio.network.model.RemoteUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val chats = ChatRepository(context, 0)
    private lateinit var token: String

    @Before
    fun signUp() = runBlocking {
        StandInServer.start()
        token = AuthRepository().register(RemoteUser(email = "u${System.nanoTime()}@example.org", firstName = "U")).data.token
    }

    @Test
    fun keepsTitlesAndMessagesOfTheUser() = runBlocking {
        val first = chats.saveLiveResponse("Hi", "Hello", "2025/3/1 10:00:00", "Greeting", token)
        val titleId = first.data.title_id.toString()
        val second = chats.saveChat("More", "Sure", "2025/3/1 10:01:00", titleId, token)
        // saveChat into an existing title keeps that title's id rather than starting a new chat.
        assertEquals(first.data.title_id, second.data.title_id)
        chats.saveLiveResponse("Other", "Answer", "2025/3/1 10:02:00", "Second", token)
        chats.updateChatTitle("Renamed", titleId, token)
        assertTrue(chats.pinOrUnpinChat("1", titleId, token).success)
        val titles = chats.fetchAllTitles(token).data
        // Each title carries its latest answer. The renamed, pinned chat is expected first, with
        // pin 1.
        assertEquals(listOf("Renamed" to "Sure", "Second" to "Answer"), titles.map { it.aiTitle to it.aiResponse })
        assertEquals(1L, titles[0].pin)
        assertEquals("1", chats.favoriteChat(second.data.chat_id.toString(), "1", token).data.favourite_chat)
        val messages = chats.fetchChatsByTitles(token, titleId).data
        assertEquals(listOf("Hi" to "0", "More" to "1"), messages.map { it.promort to it.favourite_chat })
        assertTrue(chats.deleteChat(titleId, token).success)
        assertEquals(listOf("Second"), chats.fetchAllTitles(token).data.map { it.aiTitle })
        // Once the title is deleted, saving into it fails.
        assertFalse(chats.saveChat("Late", "Gone", "2025/3/1 10:03:00", titleId, token).success)
    }

    @Test
    fun aBadTokenIsRefused() = runBlocking {
        // A bad token shows as the status code 401 when reading, but as a generic message when
        // saving.
        assertEquals("401", chats.fetchAllTitles("expired").message)
        assertEquals("Something went wrong", chats.saveLiveResponse("Hi", "Hello", "2025/3/1", "T", "expired").message)
    }

    @Test
    fun reportsTheOnlineStateAndItsChanges() = runBlocking {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val states = mutableListOf<Boolean>()
        // Unconfined starts collecting at once, so the current state, true, is recorded before the
        // callbacks report the network lost.
        val watch = launch(Dispatchers.Unconfined) { chats.homeAd.collect { states += it } }
        // Calls onLost for the active network on each callback registered with the shadow
        // connectivity manager; the flow turns this into false.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        watch.cancel()
        assertEquals(listOf(true, false), states)
    }
}
