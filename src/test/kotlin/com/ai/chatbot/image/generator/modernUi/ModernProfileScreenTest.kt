/*
 * Tests the profile screen of a signed-in account under Robolectric: editing both parts of the
 * name through its dialogs, uploading a gallery picture or a camera photo, and opening the
 * password form. The profile helper signs in, stores the matching user row and then builds the
 * screen, so the screen finds both the token and the row when it starts. Each change is checked in
 * three places: the visible text, the Room row read through users, and the account the server
 * returns for the token. The helpers until and signIn come from the test package; closeDatabase
 * resets the shared Room instance after each test.
 */
package com.ai.chatbot.image.generator.modernUi

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.chat.model.UserInfo
import app.chat3.AuthRepository
import app.login2.LoginFragment
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.signIn
import com.ai.chatbot.image.generator.until
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModernProfileScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    private val auth = AuthRepository()
    /**
     * A getter, not a stored value, so each use asks getUserInfoDatabase again rather than holding
     * a DAO from a database that closeDatabase has since closed.
     */
    private val users get() = UserInfoDatebase.getUserInfoDatabase(context).userNameInfoDao()

    @After
    fun closeDatabase() {
        // Touching writableDatabase opens the helper if it is not open yet, and only then is it
        // closed; the instance is then set to null.
        UserInfoDatebase.instance?.run { openHelper.writableDatabase; close() }
        UserInfoDatebase.instance = null
    }

    /** A signed-in account, stored as after login, and its profile screen. */
    private fun profile(email: String): Pair<ModernProfileScreen, String> {
        // The user must be signed in and stored before the activity is built, because the screen
        // reads both while it is created.
        val token = signIn(email)
        users.insert(UserInfo(0, "Ann,Lee", email, "", ""))
        val screen = Robolectric.buildActivity(ModernProfileScreen::class.java).setup().get()
        // Runs the work posted to the main looper during creation, so the stored name is shown
        // before the first assertion.
        shadowOf(Looper.getMainLooper()).idle()
        return screen to token
    }

    @Test
    fun theNameIsEditedOnTheServerAndStoredButNotBlank() {
        val (screen, token) = profile("profile-name@example.org")
        // The stored name "Ann,Lee" is split at the comma: "Ann" goes to the greeting and to
        // nameText, and "Lee" goes to emailText.
        assertEquals(listOf("Hello, Ann!", "Ann", "Lee"), screen.binding.run { listOf(helloText, nameText, emailText) }.map { it.text.toString() })
        screen.binding.nameRow.performClick()
        // The edit dialog's content is a LinearLayout whose child 0 is the text field and child 1
        // is the save button.
        val form = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (form.getChildAt(0) as EditText).setText("  ")
        (form.getChildAt(1) as Button).performClick()
        // Whitespace only ("  ") counts as empty, so a toast is shown and the name is not sent.
        assertEquals("Enter some text", ShadowToast.getTextOfLatestToast())
        (form.getChildAt(0) as EditText).setText("Anna")
        (form.getChildAt(1) as Button).performClick()
        // The reply arrives off the main thread, so until polls rather than asserting at once;
        // only the first part changes, giving "Anna,Lee".
        until { screen.binding.nameText.text.toString() == "Anna" }
        until { users.getAll()[0].name == "Anna,Lee" }
        screen.binding.emailRow.performClick()
        val second = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (second.getChildAt(0) as EditText).setText("Lin")
        (second.getChildAt(1) as Button).performClick()
        until { screen.binding.emailText.text.toString() == "Lin" }
        until { users.getAll()[0].name == "Anna,Lin" }
        // The server must hold both edited parts, read back with the same token.
        assertEquals("Anna" to "Lin", runBlocking { auth.getLoggedInInfo(token).data.run { firstname to lastname } })
        screen.binding.backButton.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPictureFromTheGalleryIsUploaded() {
        val (screen, token) = profile("profile-gallery@example.org")
        screen.binding.overlayView.performClick()
        // The edit overlay stays disabled while the picker sheet is open.
        assertFalse(screen.binding.overlayView.isEnabled)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.galleryBtn).performClick()
        // The sheet's dismiss listener (DismissListener kind 1) enables the edit button again.
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the overlay is enabled again once the sheet has been dismissed.
        assertTrue(screen.binding.overlayView.isEnabled)
        // A picture the app ships, picked by its resource Uri.
        val picked = Uri.parse("android.resource://" + context.packageName + "/" + R.drawable.ic_close)
        // Takes the picker request that the gallery button started, so its result can be answered.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Answers RESULT_OK with the picked Uri in the intent's data, as a gallery app would.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        until { ShadowToast.getTextOfLatestToast() == "Uploaded" }
        val image = runBlocking { auth.getLoggedInInfo(token).data.image }
        // The server stores the upload under /profile-images/, and that same path is written to
        // the local row.
        assertTrue(image.startsWith("/profile-images/"))
        assertEquals(image, users.getAll()[0].profileImage)
    }

    @Test
    fun aPhotoFromTheCameraIsUploaded() {
        val (screen, token) = profile("profile-camera@example.org")
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // Without a resolver for ACTION_IMAGE_CAPTURE, the package manager has no activity that
        // can take the camera intent.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        screen.binding.overlayView.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.gratingBtn).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // The camera returns its picture as a Bitmap in the "data" extra; a 4×4 ARGB_8888 bitmap
        // is enough to upload.
        val photo = Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, photo)
        until { ShadowToast.getTextOfLatestToast() == "Uploaded" }
        assertTrue(runBlocking { auth.getLoggedInInfo(token).data.image }.startsWith("/profile-images/"))
    }

    @Test
    fun changePasswordOpensItsForm() {
        val (screen, _) = profile("profile-password@example.org")
        screen.binding.passwordRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The password row puts a LoginFragment in containerMain rather than starting another
        // activity.
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.containerMain) is LoginFragment)
    }
}
