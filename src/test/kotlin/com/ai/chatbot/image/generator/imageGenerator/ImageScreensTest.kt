/*
 * Robolectric tests for ImageGenActivity, Image_Result_activity and ResultPreviewActivity against
 * the server started by StandInServer. Setup registers a new user, stores the token through
 * PreferencesStore, inserts a UserInfo row, reports Wi-Fi and clears the response held by
 * ImageGenRepository. resetSingletons runs both before and after each test, so the ad manager,
 * both Room databases and FileProvider's root cache start fresh. Screens get images by two paths:
 * a tap in the generator, which fills ImageGenRepository.imageResultFlow and starts the result
 * screen, or storedImage, which generates on the server and inserts the row locally as a history
 * entry opened by imageId. Time is driven through the paused main looper: later advances it, and
 * waitUntil polls real time while idling it.
 */
package com.ai.chatbot.image.generator.imageGenerator

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.banner.BannerNativeAdManager
import app.chat.model.ImageGenHistoryModel
import app.chat.model.UserInfo
import app.chat3.AuthRepository
import app.chat3.ImageGenRepository
import app.ui.loading.ImageViewHolder
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.settingScreen.FeedBacKScreen
import com.belnelio.network.model.ImageData
import com.belnelio.network.model.ImageGeneratorResponseData
import com.belnelio.network.model.RemoteUser
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Calls the image API directly, to seed server state and check the effect of the screens'
     * actions on it.
     */
    private val images = ImageGenRepository()
    private lateinit var token: String

    @Before
    fun signInOnline() = runBlocking {
        // Also called here, so instances left by any earlier test are dropped before this one
        // builds its own.
        resetSingletons()
        StandInServer.start()
        token = AuthRepository().register(RemoteUser(email = "g${System.nanoTime()}@example.org", firstName = "G")).data.token
        PreferencesStore(app).putString("token", token)
        // A stored user row for the screens that read the user locally.
        UserInfoDatebase.getUserInfoDatabase(app).userNameInfoDao().insert(UserInfo(0, "G,H", "g@example.org", "", ""))
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // Clears any reply left by an earlier test, so a result screen opened without extras never
        // shows a stale image.
        ImageGenRepository.saveResponse(null)
    }

    @After
    fun resetSingletons() {
        BannerNativeAdManager.instance = null
        // The database is opened before closing, as in the chat screen tests, and only when an
        // instance exists.
        ImageGenDateBase.instance?.run { openHelper.writableDatabase; close() }
        ImageGenDateBase.instance = null
        UserInfoDatebase.instance?.run { openHelper.writableDatabase; close() }
        UserInfoDatebase.instance = null
        // FileProvider keeps each authority's roots, and so this test's cache directory, statically.
        (FileProvider::class.java.getDeclaredField("sCache").also { it.isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun waitUntil(check: () -> Boolean) {
        // At most 400 rounds of 20 ms, about 8 seconds. The final assertTrue checks once more and
        // fails with "timed out".
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(20) }
        assertTrue("timed out", check())
    }

    /**
     * Advances the looper clock and runs every task that falls due in that window, so delays
     * posted by the app fire without real waiting.
     */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** One image generated on the server and stored locally, as the generator's history load does. */
    private fun storedImage(prompt: String): ImageGenHistoryModel = runBlocking {
        // One image at 256x256.
        images.generateImage(prompt, 1, "256x256", token)
        // Every test here calls storedImage before any other generation, so the last entry of the
        // list is the image just made.
        val item = images.getImageList(token).data.last()
        ImageGenHistoryModel(item.image_url_id, item.image_link, item.image_prompt_id, item.prompt_text)
            .also { ImageGenDateBase.getImageDatabase(app).imageGenDao().insert(it) }
    }

    /**
     * A GONE progress bar marks the end of the history load.
     */
    private fun openGenerator() = Robolectric.buildActivity(ImageGenActivity::class.java).setup().get().also { gen ->
        waitUntil { gen.binding.progressBar.visibility == View.GONE }
    }

    private fun generate(gen: ImageGenActivity, prompt: String) {
        // Advances looper time 600 ms before each tap, so repeated generate calls are spaced apart
        // in app time.
        later(600)
        gen.binding.promptInput.setText(prompt)
        gen.binding.container.performClick()
    }

    private fun startedActivity(from: android.app.Activity): Intent {
        // The start may be posted from background work, so it is awaited rather than read at once.
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun generatorStoresTheServerHistoryListsItAndPicksASize() {
        runBlocking { images.generateImage("a red fox", 1, "256x256", token) }
        val gen = openGenerator()
        // The server history is stored and bound. later(20) keeps looper time moving while the
        // first row is awaited.
        waitUntil { later(20); gen.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        assertEquals("a red fox", gen.adapter.items.single().Userpromt)
        gen.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(gen).nextStartedActivity
        assertTrue(opened.getBooleanExtra("isFromHistory", false))
        // A history row opens its image by image_prompt_id, with isFromHistory set.
        assertEquals(gen.adapter.items[0].image_prompt_id, opened.getIntExtra("imageId", -1))
        // Position 2 of the size spinner maps to "1024x1024". The selection callback is posted, so
        // later(10) runs it before the check.
        gen.binding.spinner.setSelection(2)
        later(10)
        assertEquals("1024x1024", gen.prompt)
        later(600)
        gen.binding.backButton.performClick()
        assertTrue(gen.isFinishing)
    }

    @Test
    fun historyLoadIsNotRetriedWithoutEndWhileOffline() {
        val attempts = AtomicInteger()
        val direct = ProxySelector.getDefault()
        // Every URI is sent through an HTTP proxy at port 9 on the loopback address, so each
        // connection fails. Only selections for the API host are counted.
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                if (uri.host == "api.example") attempts.incrementAndGet()
                return listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))
            }

            // Left empty so failed connects only reach the app as errors.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
        try {
            val gen = Robolectric.buildActivity(ImageGenActivity::class.java).setup().get()
            // The first attempt marks the start of the 500 ms window below.
            waitUntil { attempts.get() > 0 }
            Thread.sleep(500)
            // Fewer than five attempts in that half second shows the load is not retried in a
            // tight loop.
            assertTrue(attempts.get() < 5)
            // The spinner stays up while the history cannot be loaded.
            assertEquals(View.VISIBLE, gen.binding.progressBar.visibility)
        } finally {
            // Restored in finally, so later tests reach the server even if an assertion here
            // fails.
            ProxySelector.setDefault(direct)
        }
    }

    @Test
    fun generateOpensTheResultWithTheImagesAndTheInterstitialEveryShowNumberTaps() {
        // Ad config for the generator tap: number 2 is the show number and load_number 1 is the
        // load setting.
        AdsSharedPreferences(app).saveAdsData(
            """[{"name":"image_generator_click","enable":true,"keys":["ca-app-pub-0/1"],"number":2,"load_number":1}]""")
        val gen = openGenerator()
        // Position 0 asks for one image, which is why only the first card shows below.
        gen.binding.spinner.setSelection(0)
        generate(gen, "a blue whale")
        val first = startedActivity(gen)
        // The reply the tap published, read before the result screen consumes it.
        val reply = ImageGenRepository.imageResultFlow.value!!
        // Built from the intent the generator started, as the system would do.
        val result = Robolectric.buildActivity(Image_Result_activity::class.java, first).setup().get()
        waitUntil { result.binding.imageSlider.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, result.binding.imageCardOne.visibility)
        assertEquals(View.GONE, result.binding.imageCardTwo.visibility)
        assertTrue(reply.data.single().url.isNotEmpty())
        // the second tap is the configured showNumber: the ad shows first, the result after it
        generate(gen, "a green whale")
        // Any showing dialog other than the loading dialog is taken to be the ad.
        waitUntil { ShadowDialog.getLatestDialog()?.let { it !== gen.loadingDialog && it.isShowing } == true }
        // No start yet: the result screen waits for the ad to close.
        assertTrue(shadowOf(gen).peekNextStartedActivity() == null)
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(Image_Result_activity::class.java.name, startedActivity(gen).component!!.className)
        // The spinner is re-enabled once the flow ends.
        assertTrue(gen.binding.spinner.isEnabled)
    }

    @Test
    fun aReplySlowerThanThreeSecondsStillReachesTheResultScreen() {
        val gen = openGenerator()
        generate(gen, "a slow snail")
        // Looper time is pushed past three seconds while the reply is still pending.
        later(3100)
        assertEquals(Image_Result_activity::class.java.name, startedActivity(gen).component!!.className)
        waitUntil { later(100); ImageGenRepository.imageResultFlow.value != null }
        // A successful image carries an empty message.
        assertEquals("", ImageGenRepository.imageResultFlow.value!!.data.single().message)
    }

    @Test
    fun aFreshResultIsPreviewedAndReportedAsItselfNotTheEarlierOne() {
        // Stored locally and on the server before the new result, so a mix-up between the two
        // would show.
        val earlier = storedImage("a red apple")
        // The new reply is only published and never stored locally, so the preview must take its
        // id from the reply.
        ImageGenRepository.saveResponse(runBlocking { images.generateImage("blue ocean", 1, "256x256", token) })
        val result = Robolectric.buildActivity(Image_Result_activity::class.java).setup().get()
        // Child 0 of a ViewPager2 is its internal RecyclerView, which holds the page holders.
        val pages = result.findViewById<ViewPager2>(R.id.imageSliderPager).getChildAt(0) as RecyclerView
        waitUntil { later(20); pages.findViewHolderForAdapterPosition(0) != null }
        (pages.findViewHolderForAdapterPosition(0) as ImageViewHolder).image.performClick()
        val ocean = runBlocking { images.getImageList(token) }.data.single { it.prompt_text == "blue ocean" }
        // The preview is opened with the ocean image's id, not the earlier apple's.
        assertEquals(ocean.image_prompt_id, startedActivity(result).getIntExtra("imageId", -1))
        result.binding.imageActionButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textView_underDialogYes).performClick()
        waitUntil { result.isFinishing }
        // Reporting removes only the new image on the server. The apple stays there and in Room.
        assertEquals(listOf("a red apple"), runBlocking { images.getImageList(token) }.data.map { it.prompt_text })
        assertEquals(listOf(earlier), ImageGenDateBase.getImageDatabase(app).imageGenDao().getAllImages())
    }

    @Test
    fun resultScreenShowsEachSpecialReply() {
        fun show(reply: ImageGeneratorResponseData): Image_Result_activity {
            ImageGenRepository.saveResponse(reply)
            return Robolectric.buildActivity(Image_Result_activity::class.java).setup().get()
        }
        // A refusal is code 1 with one image entry that has an empty URL and carries the message.
        fun refused(message: String) = ImageGeneratorResponseData(1, listOf(ImageData("", false, message, "")))
        val limit = show(refused("Limit Reached"))
        // "Limit Reached" shows the limit layout, and its button leads to FeedBacKScreen.
        assertEquals(View.VISIBLE, limit.binding.limitReachedLayout.visibility)
        limit.binding.limitReachedButton.performClick()
        assertEquals(FeedBacKScreen::class.java.name, shadowOf(limit).nextStartedActivity.component!!.className)
        assertEquals(View.VISIBLE, show(refused("Invalid Prompt")).binding.errorLayout.visibility)
        // Code 401 with no images also gets the error layout.
        assertEquals(View.VISIBLE, show(ImageGeneratorResponseData(401, emptyList())).binding.errorLayout.visibility)
        // "Internet Failed" closes the screen at once and shows a toast.
        assertTrue(show(refused("Internet Failed")).isFinishing)
        assertEquals("Failed to generate an image.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun historyEntryIsShownSavedSharedAndReported() {
        AdsSharedPreferences(app).saveAdsData(
            """[{"name":"image_generator_result_screen","enable":true,"keys":["ca-app-pub-0/2"]}]""")
        val row = storedImage("green hills")
        val intent = Intent(app, Image_Result_activity::class.java)
            .putExtra("isFromHistory", true).putExtra("imageId", row.image_prompt_id)
        // Extras as the generator's history row sends them.
        val result = Robolectric.buildActivity(Image_Result_activity::class.java, intent).setup().get()
        later(200)
        assertEquals(View.GONE, result.binding.shimmerLayout.visibility)
        assertEquals(View.VISIBLE, result.binding.imageCardOne.visibility)
        // Saving and sharing need the loaded bitmap, so it is awaited with the ad.
        waitUntil { result.bitmap != null && result.binding.adContainer.visibility == View.VISIBLE }
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The save dialog is used twice, once per format, choosing its radio button each time.
        for (option in listOf(R.id.radioPDF, R.id.radioJPEG)) {
            result.binding.saveButton.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<RadioButton>(option).isChecked = true
            dialog.findViewById<View>(R.id.button).performClick()
        }
        // showedToast checks every toast shown, so the order of the two saves does not matter.
        waitUntil { ShadowToast.showedToast("PDF Saved Successfully") && ShadowToast.showedToast("Image saved successfully") }
        // "%PDF" is the header every PDF file starts with.
        assertTrue(downloads.listFiles()!!.single { it.name.endsWith(".pdf") }.readText().startsWith("%PDF"))
        result.binding.shareButton.performClick()
        // Sharing starts a chooser that wraps the send intent. The stream URI comes from
        // FileProvider, which is why resetSingletons clears its cache.
        val shared = startedActivity(result).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.parse("content://com.ai.chatbot.image.generator.fileprovider/images/image.jpg"),
            shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        result.binding.imageActionButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textView_underDialogYes).performClick()
        waitUntil { result.isFinishing }
        // Reporting a history image deletes it locally and on the server.
        assertTrue(ImageGenDateBase.getImageDatabase(app).imageGenDao().getImagesById(row.image_prompt_id).isEmpty())
        assertTrue(runBlocking { images.getImageList(token) }.data.isEmpty())
    }

    @Test
    fun previewButtonsDoWhatTheyNameAndReportDeletesTheImage() {
        val row = storedImage("a quiet lake")
        val intent = Intent(app, ResultPreviewActivity::class.java).putExtra("imageId", row.image_prompt_id)
        val preview = Robolectric.buildActivity(ResultPreviewActivity::class.java, intent).setup().get()
        waitUntil { preview.bitmap != null }
        preview.findViewById<View>(R.id.saveButton).performClick()
        // The save button opens the dialog that holds the quality option.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.qualityOption) != null)
        preview.findViewById<View>(R.id.shareButton).performClick()
        assertEquals(Intent.ACTION_CHOOSER, startedActivity(preview).action)
        preview.findViewById<View>(R.id.reportButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textView_underDialogYes).performClick()
        waitUntil { preview.isFinishing && ShadowToast.showedToast("Deleted Successfully") }
        // The report removed the local row.
        assertTrue(ImageGenDateBase.getImageDatabase(app).imageGenDao().getImagesById(row.image_prompt_id).isEmpty())
        // The same intent now points at a deleted image, yet the screen still opens and its home
        // button still finishes it.
        val again = Robolectric.buildActivity(ResultPreviewActivity::class.java, intent).setup().get()
        again.findViewById<View>(R.id.homeButton).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun reportWithNoStoredImageStillAsksForConfirmation() {
        // No extras, so there is no image id at all.
        val preview = Robolectric.buildActivity(ResultPreviewActivity::class.java).setup().get()
        preview.findViewById<View>(R.id.reportButton).performClick()
        assertEquals("Are you sure you want to report this image?",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textView_Dialog).text)
    }
}
