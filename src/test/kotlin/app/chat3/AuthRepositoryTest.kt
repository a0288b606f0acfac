package app.chat3

import android.app.Activity
import api.ApiService
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.belnelio.network.model.RemoteUser
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthRepositoryTest {
    private val auth = AuthRepository()

    @Before
    fun server() = StandInServer.start()

    /**
     * Every account gets the same names and password, so later checks sign in with secret123 and
     * expect Ada King.
     */
    private fun register(email: String) = runBlocking {
        auth.register(RemoteUser(email = email, firstName = "Ada", lastName = "King", password = "secret123", confirmpassword = "secret123"))
    }

    @Test
    fun registersThenLogsInAndReadsTheProfile() = runBlocking {
        assertTrue(register("ada@example.org").success)
        // Registering an email twice is refused with a field error under email.
        assertEquals("The email has already been taken.", register("ada@example.org").data.email[0])
        assertFalse(auth.login("ada@example.org", "wrong-one", "Pixel").success)
        val login = auth.login("ada@example.org", "secret123", "Pixel")
        val info = auth.getLoggedInInfo(login.data.token)
        // The device name given at login comes back in the profile.
        assertEquals(listOf("Ada", "King", "ada@example.org", "Pixel"), info.data.run { listOf(firstname, lastname, email, device_name) })
    }

    @Test
    fun signsInByEmailOnlyForKnownAccounts() = runBlocking {
        register("grace@example.org")
        // An unknown email gets no login code, and fetchUserByEmail reports success false for it
        // but true for the registered address.
        assertEquals("Email not Found.", auth.sendLoginCode("nobody@example.org", "Pixel").message)
        assertFalse(auth.fetchUserByEmail("nobody@example.org").get("success").asBoolean)
        assertTrue(auth.fetchUserByEmail("grace@example.org").get("success").asBoolean)
        val token = auth.sendLoginCode("grace@example.org", "Pixel").data.token
        assertEquals("grace@example.org", auth.getLoggedInInfo(token).data.email)
        // A Google web token signs in an email that was never registered here. Its success comes
        // back as the string true.
        val google = auth.sendGoogleWebToken("google_user", "new@example.org")
        assertEquals("true" to "new@example.org", google.data.success to google.data.data.email)
    }

    @Test
    fun editsTheProfileOfTheSignedInAccount() = runBlocking {
        val token = register("alan@example.org").data.token
        assertTrue(auth.updateName(token, "Alan", "Turing").asJsonObject.get("success").asBoolean)
        assertTrue(auth.fetchNameMeaning(token, "Alan").getAsJsonObject("data").get("meaning").asString.startsWith("Alan has 4 letters"))
        assertTrue(auth.sendFeedback(token, "alan@example.org", "Hi", "Works").get("success").asBoolean)
        val picture = File.createTempFile("face", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The upload returns the stored image path in data, and the profile then reports that same
        // path.
        val path = auth.uploadProfileImage(token, "Alan", "Turing", picture).asJsonObject.get("data").asString
        assertEquals(listOf("Alan", "Turing", path), auth.getLoggedInInfo(token).data.run { listOf(firstname, lastname, image) })
        // A five-letter password is refused. Once a longer one is accepted, login with it works.
        assertFalse(auth.resetPassword("short", token).success)
        assertTrue(auth.resetPassword("longer-secret", token).success)
        assertTrue(auth.login("alan@example.org", "longer-secret", "Pixel").success)
    }

    @Test
    fun cachesTheSignedInAccountForTheMenu() = runBlocking {
        val token = register("barbara@example.org").data.token
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.getSharedPreferences("MySharedPreferences", 0).edit().putString("token", token).commit()
        auth.loadUserInfo(activity)
        val row = UserInfoDatebase.getUserInfoDatabase(activity).userNameInfoDao().getAll().last()
        // loadUserInfo takes the token from the MySharedPreferences file and stores the profile
        // with first and last name joined by a comma.
        assertEquals("Ada,King" to "barbara@example.org", row.name to row.email)
    }

    @Test
    fun aSessionEndsAtLogoutOrTokenDeletion() = runBlocking {
        val first = register("edsger@example.org").data.token
        assertTrue(auth.logout(first).get("success").asBoolean)
        // After logout the token no longer works: feedback comes back as an empty object, and
        // reading the profile throws.
        assertEquals(0, auth.sendFeedback(first, "edsger@example.org", "Hi", "Late").size())
        assertTrue(runCatching { auth.getLoggedInInfo(first) }.isFailure)
        val second = auth.login("edsger@example.org", "secret123", "Pixel").data.token
        val service = Retrofit.Builder().baseUrl("https://backend.example")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        // deleteTokenItem, given a separately built ApiService and an activity that was never set
        // up, also ends the session.
        auth.deleteTokenItem(second, service, Robolectric.buildActivity(Activity::class.java).get())
        assertTrue(runCatching { auth.getLoggedInInfo(second) }.isFailure)
    }
}
