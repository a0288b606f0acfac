package app.task

/* Left out of the build (library internals; README, "Parts of files left out"):
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
*/
import android.content.Intent
/* Left out of the build (library internals; README, "Parts of files left out"):
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
*/
import android.view.View
import android.view.WindowManager
import android.widget.Toast
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.activity.EmojiMetadata
import app.activity.HostActivity
*/
import app.concurrent.SerialExecutor
import app.chat.model.ImageGenHistoryModel
import app.chat.model.UserInfo
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.delivery.DeliveryPriority
import app.executor.ResultHandler
import app.executor.ThreadTask
import app.font.FontCallback
import app.log.LogTags
import app.response.ResponseTarget
import app.result.ResultTask
import app.sender.ForcedSender
import app.sink.ResultSink
*/
import app.ui.loading.SharedStore
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.store.TokenStore
import app.transport.DeliveryRuntime
import app.transport.EventTransport
import app.util.Provider
import app.util.ProviderCallback
import app.verify.VerificationBinding
import app.view.ViewTagTracker
*/
import com.ai.chatbot.image.generator.MainActivity
import com.ai.chatbot.image.generator.MyApp
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.ai.chatbot.image.generator.login.LoginScreenActivity
/* Left out of the build (library internals; README, "Parts of files left out"):
import com.quadevex.mainadsmodule.admob.nativeAd.AdmobNativeLarge
import com.quadevex.mainadsmodule.admob.nativeBanner.AdmobLargeNativeBanner
import com.quadevex.mainadsmodule.admob.nativeBanner.AdmobNativeBanner
*/
import com.quadevex.mainadsmodule.app_open.WelcomeScreen
/* Left out of the build (library internals; README, "Parts of files left out"):
import com.quadevex.mainadsmodule.intersititial_ad.InstantInterstitialAd
import com.quadevex.mainadsmodule.native_ad.NativeLargeParent
import com.quadevex.mainadsmodule.native_ad.`NativeLargeParent$loadAdmob$1`
import com.quadevex.mainadsmodule.native_ad.`NativeLargeParent$loadFAN$1`
import com.quadevex.mainadsmodule.native_banner_ad.LargeNativeBannerParent
import com.quadevex.mainadsmodule.native_banner_ad.`LargeNativeBannerParent$loadAdmob$1`
import com.quadevex.mainadsmodule.native_banner_ad.`LargeNativeBannerParent$loadFAN$1`
import com.quadevex.mainadsmodule.native_banner_ad.NativeBannerParent
import com.quadevex.mainadsmodule.native_banner_ad.`NativeBannerParent$loadAdmob$2`
import com.quadevex.mainadsmodule.native_banner_ad.`NativeBannerParent$loadFAN$2`
*/
import com.belnelio.network.model.ChatDeleteResponse
import com.belnelio.network.model.ChatgptTitlesResponse
import com.belnelio.network.model.LoggedInInfoResponse
import com.belnelio.network.model.PinUnpinResponse
/* Left out of the build (library internals; README, "Parts of files left out"):
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.C_2
import com.google.android.material.datepicker.G_2
import com.google.android.material.textfield.TextInputLayout
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
*/
import kotlin.jvm.internal.Ref

/**
 * Runnable that performs one of several actions on [target] and [payload], selected by [tag].
 */
class DispatchTask(
    val tag: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {
    /**
     * Each tag fixes the runtime types of target and payload, and a mismatched pair fails with
     * ClassCastException at the cast.
     */
    override fun run() {
        when (tag) {
/* Left out of the build (library internals; README, "Parts of files left out"):
            0 -> {
                val item = target as ShowItemAction
                val provider = payload as Provider<*>
                // The provider may be set only once; if it no longer equals EMPTY_PROVIDER, this
                // throws IllegalStateException before anything changes.
                check(item.provider === ShowItemAction.EMPTY_PROVIDER) { "provide() can be called only once." }
                // The handler is swapped out under the lock but invoked after it, so the callback
                // never runs while this item's monitor is held.
                val callback: ProviderCallback?
                synchronized(item) {
                    callback = item.handler
                    item.handler = null
                    item.provider = provider
                }
                // If no handler was registered, this throws NullPointerException after the
                // provider has already been stored.
                callback!!.onProvided(provider)
            }
            1 -> {
                val item = target as RetryCallback
                val provider = payload as Provider<*>
                synchronized(item) {
                    // A null values list means the providers are queued for later resolution;
                    // otherwise the provider is resolved right away with get().
                    if (item.values == null) {
                        item.providers.add(provider)
                    } else {
                        item.values.add(provider.get())
                    }
                }
            }
            2 -> {
                val task = target as ThreadTask
                val runnable = payload as Runnable
                // The priority and StrictMode policy apply to the current thread and stay in
                // effect after the runnable returns.
                android.os.Process.setThreadPriority(task.priority)
                val threadPolicy = task.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            3 -> {
                val task = target as Callable<*>
                val binding = payload as ResultTask
                // Only Exception subclasses reach onError; an Error thrown by call() propagates
                // out of run() and no handler is called.
                try {
                    val result = task.call()
                    (binding.completion as ResultHandler).onSuccess(result)
                } catch (e: Exception) {
                    (binding.completion as ResultHandler).onError(e)
                }
            }
            4 -> {
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                // Passing false to jobFinished tells the scheduler not to reschedule this job.
                val jobParameters = payload as JobParameters?
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            5 -> {
                val userMetaStore = target as TokenStore
                val key = payload as String?
                userMetaStore.setValue(key, false)
            }
            6 -> {
                val responseTarget = target as ResponseTarget
                val longSparseArray = payload as LongSparseArray<*>
                com.bumptech.glide.c_2.h(responseTarget, longSparseArray)
            }
            7 -> {
                val emailOtpRepo = target as VerificationBinding
                val values = payload as List<*>
                (emailOtpRepo.sink as ResultSink).onResult(emailOtpRepo.key as String, values)
            }

*/
            8 -> {
                val welcomeScreen = target as WelcomeScreen
                val myApp = payload as MyApp
                // The initialized flag is set only after showDialog returns, so it stays unchanged
                // when the window token is no longer valid.
                try {
                    welcomeScreen.showDialog()
                    myApp.initialized = true
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }

            }
/* Left out of the build (library internals; README, "Parts of files left out"):
            9 -> {
                val hostActivity = target as HostActivity
                val emojiMetadata = payload as EmojiMetadata
                hostActivity.addObserverForBackInvoker(emojiMetadata)
            }
            10 -> {
                val ad = target as InstantInterstitialAd
                InstantInterstitialAd.runShowAd(ad, payload as Activity?)
            }

            11 -> {
                val parent = target as NativeLargeParent
                `NativeLargeParent$loadAdmob$1`.onAdCardReady(parent, payload as AdmobNativeLarge)
            }

            12 -> {
                val parent = target as NativeLargeParent
                `NativeLargeParent$loadFAN$1`.onAdCardReady(parent, payload as View)
            }
            13 -> {
                val parent = target as LargeNativeBannerParent
                `LargeNativeBannerParent$loadAdmob$1`.addBannerView(parent, payload as AdmobLargeNativeBanner)

            }

            14 -> {
                val parent = target as LargeNativeBannerParent
                `LargeNativeBannerParent$loadFAN$1`.addAdView(parent, payload as View)

            }

            15 -> {
                val nativeBannerParent = target as NativeBannerParent
                `NativeBannerParent$loadAdmob$2`.addLoadedBanner(nativeBannerParent, payload as AdmobNativeBanner)
            }
            16 -> {
                val nativeBannerParent = target as NativeBannerParent
                `NativeBannerParent$loadFAN$2`.addLoadedView(nativeBannerParent, payload as View)
            }
            17 -> {
                val fragment = target as C_2
                val formatString = payload as String
                val textInputLayout: TextInputLayout = fragment.a
                val context: Context = textInputLayout.getContext()
                val string: String = context.getString(2131886379)
                val string2: String =
                    String.format(context.getString(2131886381), formatString.replace(' ', '\u00A0'))
                val string3: String = context.getString(2131886380)
                val date = Date(G_2.d().getTimeInMillis())
                val formattedDate = fragment.c.format(date).replace(' ', '\u00A0')
                textInputLayout.setError(
                    "$string\n" + string2 + "\n" + String.format(
                        string3,
                        formattedDate
                    )
                )
                fragment.j.getError()
                fragment.i.a()
            }

            18 -> {
                val detectUntaggedViews = target as ViewTagTracker
                val views = payload as Array<View>
                // A tag id of -1 disables that step; both loops run independently over the same
                // views.
                if (detectUntaggedViews.timeTagId != -1) {
                    for (view in views) {
                        // Each view gets its own System.nanoTime() reading, so timestamps within
                        // one batch can differ slightly.
                        view.setTag(detectUntaggedViews.timeTagId, java.lang.Long.valueOf(System.nanoTime()))
                    }
                }
                if (detectUntaggedViews.clearedTagId != -1) {
                    for (view2 in views) {
                        view2.setTag(detectUntaggedViews.clearedTagId, null)
                    }
                }
            }

*/
            19 -> {
                val runnable = target as Runnable
                val serialExecutor = payload as SerialExecutor
                // scheduleNext runs in finally so the executor keeps draining its queue even when
                // this runnable throws.
                try {
                    runnable.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
/* Left out of the build (library internals; README, "Parts of files left out"):
            20 -> {
                val forcedSender = target as ForcedSender
                val countDownLatch = payload as CountDownLatch
                // Any Exception from the upload is swallowed so that countDown below is always
                // reached and the waiting thread is released.
                try {
                    val transport = forcedSender.transport
                    val priority = DeliveryPriority.HIGHEST
                    // Only an EventTransport carries the context that can be re-prioritised; any
                    // other transport is logged and skipped.
                    if (transport is EventTransport) {
                        val deliveryContext = transport.context.withPriority(priority)
                        DeliveryRuntime.getInstance().uploader.upload(deliveryContext, 1)
                    } else {
                        val logTag = LogTags.makeTag("ForcedSender")
                        // The warning is emitted only when WARN is loggable for this tag.
                        if (Log.isLoggable(logTag, Log.WARN)) {
                            Log.w(logTag, "Expected instance of `TransportImpl`, got `$transport`.")
                        }
                    }
                } catch (e: Exception) {
                    // Send failures are ignored; the latch is released regardless.
                }
                countDownLatch.countDown()
            }
*/

            21 -> {
                val chatDeleteResponse = target as ChatDeleteResponse
                val chatScreenAcitivty = payload as ChatScreenAcitivty
                val success = chatDeleteResponse.success
                // Any false success value, whatever the cause, shows the same generic failure
                // text.
                var text = if (success) {
                    "deleted"
                } else {
                    "something went wrong"
                }
                Toast.makeText(chatScreenAcitivty, text, Toast.LENGTH_SHORT).show()

            }

            22 -> {
                val pinUnpinResponse = target as PinUnpinResponse
                val chatScreenAcitivty = payload as ChatScreenAcitivty
                val success = pinUnpinResponse.success
                val text = if (success) {
                    // If message is null, toString() produces the literal text "null".
                    pinUnpinResponse.message.toString()
                } else {
                    "something went wrong"
                }
                Toast.makeText(chatScreenAcitivty, text, Toast.LENGTH_SHORT).show()

            }

            23 -> {
                val chatgptTitlesResponse = target as ChatgptTitlesResponse
                val message = chatgptTitlesResponse.message
                // The server reports an expired session as the string "401", not as a numeric
                // code; on that value the shared state is cleared before the prompt is shown.
                if (message == "401") {
                    SharedStore.state.setValue(false)
                    Toast.makeText(payload as ChatScreenAcitivty, "Need to sign in again", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // This is the same as tag 19 with target and payload swapped: the executor is the
            // target here.
            24 -> {
                val runnable = payload as Runnable
                val serialExecutor = target as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }

            25 -> {
                val imageGenActivity = target as ImageGenActivity
                val imageGenHistoryModel = payload as ImageGenHistoryModel
                // The insert runs synchronously on whichever thread executes this task.
                ImageGenDateBase.getImageDatabase(imageGenActivity).imageGenDao()
                    .insert(imageGenHistoryModel)
            }

            26 -> {
                val imageGenActivity = target as Image_Result_activity
                // A null intent is passed straight to createChooser.
                val shareIntent = payload as Intent?
                imageGenActivity.startActivity(Intent.createChooser(shareIntent, "Choose an app"))
            }

            27 -> {
                val activity = target as Image_Result_activity
                val imageGenHistoryModel = payload as ImageGenHistoryModel
                ImageGenDateBase.getImageDatabase(activity).imageGenDao()
                    .insert(imageGenHistoryModel)
/* Left out of the build (library internals; README, "Parts of files left out"):
            }
            28 -> {
                (target as FontCallback).onFont(payload as Typeface?)
*/
            }
            else -> {
                // Every tag not matched above falls through to here, so the target must be an
                // ObjectRef holding a LoggedInInfoResponse.
                val objectRef = target as Ref.ObjectRef<*>
                val loggedInInfoResponse = objectRef.element as LoggedInInfoResponse
                val baseResponse = loggedInInfoResponse.data
                // The display name joins first and last name with a comma, e.g. "A" and "B" give
                // "A,B"; a null part becomes "null".
                val userInfo = UserInfo(
                    0,
                    baseResponse.firstname + "," + baseResponse.lastname,
                    baseResponse.email,
                    baseResponse.image,
                    baseResponse.date_of_birth
                )
                val loginScreenActivity = payload as LoginScreenActivity
                UserInfoDatebase.getUserInfoDatabase(loginScreenActivity).userNameInfoDao()
                    .insert(userInfo)

                // MainActivity is started before the UI is restored and the login screen is
                // finished, so the next screen is already queued when this one closes.
                loginScreenActivity.startActivity(
                    Intent(
                        loginScreenActivity.applicationContext,
                        MainActivity::class.java
                    )
                )
                loginScreenActivity.binding.googleLoginProgressBar.setVisibility(View.GONE)
                // The content and layout are re-enabled even though the activity finishes right
                // after.
                loginScreenActivity.binding.googleLoginContent.setVisibility(View.VISIBLE)
                loginScreenActivity.binding.googleLoginButton.isClickable = true
                // finish() comes last so every view update above runs on a live activity.
                loginScreenActivity.finish()
            }
        }
    }

}
