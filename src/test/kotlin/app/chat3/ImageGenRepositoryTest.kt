/*
 * Exercises ImageGenRepository against StandInServer with a freshly registered account, so each
 * test's token starts with no images and no earlier generations. One test follows a single image
 * through generation, the shared result flow, download, listing and deletion. The other checks
 * that refusals come back as ordinary replies whose message or created fields carry the reason.
 */
package app.chat3

import android.graphics.BitmapFactory
import com.belnelio.network.model.RemoteUser
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageGenRepositoryTest {
    private val images = ImageGenRepository()
    private lateinit var token: String

    @Before
    fun signUp() = runBlocking {
        StandInServer.start()
        // The nanoTime suffix gives every run a distinct email, so registration never hits an
        // address an earlier test already took.
        token = AuthRepository().register(RemoteUser(email = "i${System.nanoTime()}@example.org", firstName = "I")).data.token
    }

    @Test
    fun generatesListsServesAndDeletesImages() = runBlocking {
        val reply = images.generateImage("a red fox in snow", 1, "256x256", token)
        ImageGenRepository.saveResponse(reply)
        assertSame(reply, ImageGenRepository.imageResultFlow.value)
        val url = reply.data.single().url
        // The reply holds only a path, so the host is prefixed before the bytes are fetched and
        // decoded to confirm the requested 256 pixel width.
        val png = URL("https://www.imagegen.example$url").readBytes()
        assertEquals(256, BitmapFactory.decodeByteArray(png, 0, png.size).width)
        val listed = images.getImageList(token).data.single()
        assertEquals("a red fox in snow" to url, listed.prompt_text to listed.image_link)
        assertTrue(images.deleteImage(listed.image_url_id, token).get("success").asBoolean)
        assertTrue(images.getImageList(token).data.isEmpty())
        // Deleting the same id a second time reports success false instead of throwing.
        assertFalse(images.deleteImage(listed.image_url_id, token).get("success").asBoolean)
    }

    @Test
    fun refusalsReachTheResultScreenAsItExpectsThem() = runBlocking {
        assertEquals("Invalid Prompt", images.generateImage(" ", 1, "512x512", token).data[0].message)
        // A token the server rejects comes back as 401 in the created field rather than as an HTTP
        // failure.
        assertEquals(401L, images.generateImage("a cat", 1, "512x512", "expired").created)
        assertFalse(images.getImageList("expired").success)
        // After ten generations on this token, the eleventh is expected to be refused with "Limit
        // Reached" in the message.
        repeat(10) { images.generateImage("cat $it", 1, "256x256", token) }
        assertEquals("Limit Reached", images.generateImage("one more", 1, "256x256", token).data[0].message)
    }
}
