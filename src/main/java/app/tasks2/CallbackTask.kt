package app.tasks2

import android.content.Context
import app.chat.model.ChatEntity
import app.chat.model.ChatErrorModel
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase
import com.belnelio.network.model.SaveLiveChatResponse
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.login.VerificationFragment
import app.login2.LoginFragment
import app.ui.loading.LoadingCountdown
import com.belnelio.network.model.ValidationResponse
import com.google.gson.JsonObject
import androidx.core.content.ContextCompat
/* Left out of the build (library internals, and kinds whose screens do not build yet; README, "Parts of files left out"):
import analytics.Analytics
import analytics.AnalyticsLogger
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.bridge.CallHolder
import calls.ApiResponse
import calls.Call
import calls.CallFactory
import com.quadevex.mainadsmodule.admob.interstitialAd.fullscreenad.FullScreenNativeAd
import com.quadevex.mainadsmodule.intersititial_ad.MeInterstitialAdWithLoading
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import config.ArmState
import configvalues.ExperimentPayload
import fontconfig.FontConfigs
import fontinit.InitCallback
import kotlin.jvm.internal.Ref
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
*/
/** Runs one of several deferred actions, chosen by [kind], on its three arguments. */
class CallbackTask(val target: Any?, val payload: Any?,val extra: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
/* Left out of the build (library internals, and kinds whose screens do not build yet; README, "Parts of files left out"):
            1 -> {
                val call = (target as CallHolder).call as Call
                // A cancel that lands after the response arrived still wins: the caller gets an
                // IOException and onResponse is not called for a canceled call.
                if (call.delegate.isCanceled()) {
                    (payload as CallFactory).onFailure(call, IOException("Canceled"))
                } else {
                    (payload as CallFactory).onResponse(call, extra as ApiResponse)
                }
            }
            2 -> {
                val call = (target as CallHolder).call as Call
                (payload as CallFactory).onFailure(call, extra as Throwable)
            }
            3 -> {
                (target as StringBuilder).append(payload as String)
                (extra as Ref.ObjectRef<ChatEntity>).element.response += (target)
            }
            4 -> {
                FullScreenNativeAd.bindNativeAdView(
                    target as NativeAdView,
                    payload as FullScreenNativeAd,
                    extra as NativeAd
                )
            }
            5 -> {
                MeInterstitialAdWithLoading.dismissDialogAndShowAd(
                    target as Dialog,
                    payload as MeInterstitialAdWithLoading,
                    extra as Activity
                )
            }
*/
            6 -> {
                val resp = target as SaveLiveChatResponse
                // A null success counts as failure, so nothing is stored.
                if (resp.success == true) {
                    val temp = ChatEntity(
                        resp.data.chat_id,
                        (payload as ChatErrorModel).chatId,
                        (payload).prompt,
                        (payload).ai_response,
                        "0"
                    )
                    // The stored row takes its first id from the server response and its chat id,
                    // prompt and response from the error model. The insert runs on whatever thread
                    // runs this task.
                    SingleChatDataBase.getSingleChatDatabase(extra as Context).singleChatDao().insert(temp)
                }
            }
            7 -> {
                val json = target as JsonObject
                Log.d("forget_password", json.toString())
                // Only a true "success" field counts as a sent link; any other value takes the
                // invalid-email branch.
                if (json.get("success").asBoolean) {
                    Toast.makeText(
                        payload as Context,
                        "Reset Password Link is Sent to your email address",
                        Toast.LENGTH_SHORT
                    ).show()
                    (extra as VerificationFragment).binding.progressBar.visibility = View.GONE
                    extra.binding.buttonText.visibility = View.VISIBLE
                    extra.binding.codeInput.isClickable = false
                    extra.binding.codeInput.isFocusable = false
                    extra.binding.codeInput.isFocusableInTouchMode = false
                    // After a sent link the email input and submit button stay disabled; nothing
                    // in this task re-enables them.
                    extra.binding.container.isEnabled = false
                    extra.binding.messageText.visibility = View.VISIBLE
                    extra.binding.messageText.text = "Please check your email!!"
                    (extra.binding.codeInput.rootView)?.let { focusedChild ->
                        val imm = extra.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                                as? InputMethodManager
                        // Without a context the lookup gives null, and the keyboard is left as it
                        // is.
                        imm?.hideSoftInputFromWindow(
                            focusedChild.windowToken,
                            InputMethodManager.RESULT_UNCHANGED_SHOWN
                        )
                    }
                    LoadingCountdown(extra).also { extra.timer = it }.start()
                } else {
                    (extra as VerificationFragment).binding.messageText.visibility = View.VISIBLE
                    extra.binding.messageText.text = ("Please enter a valid email address!")
                    // The colour is resolved through the context passed as payload, not through
                    // the fragment.
                    extra.binding.messageText.setTextColor(
                        ContextCompat.getColor(
                            (payload as Context), R.color.red
                        )
                    )
                    Toast.makeText(
                        payload,
                        "The selected email is invalid",
                        Toast.LENGTH_SHORT
                    ).show()
                    (extra as VerificationFragment).binding.progressBar.visibility = View.GONE
                    extra.binding.buttonText.visibility = View.VISIBLE
                }
            }
            8 -> {
                (target as Exception).printStackTrace()
                // Any exception ends in the same generic toast. The spinner is hidden and the
                // button label restored so the form is usable again.
                Toast.makeText(payload as Context, "Something went wrong!", Toast.LENGTH_SHORT)
                    .show()
                (extra as VerificationFragment).binding.progressBar.visibility = View.GONE
                extra.binding.buttonText.visibility = View.VISIBLE
            }
            9 -> {
                val resp = target as ValidationResponse
                val isSuccess = resp.success
                val msg = resp.message
                Toast.makeText(payload as Context, msg, Toast.LENGTH_SHORT).show()
                // Only an explicit true goes back. The server message is shown on both outcomes.
                if (isSuccess == true) {
                    (extra as LoginFragment).requireActivity().onBackPressed()
                }
                (extra as LoginFragment).binding.progressBar.visibility = View.GONE
                // Progress and button state are restored whether or not the login succeeded.
                extra.binding.submitLabel.visibility = View.VISIBLE
                extra.binding.submitButton.isEnabled = true
            }
/* Left out of the build (library internals, and kinds whose screens do not build yet; README, "Parts of files left out"):
            0 -> {
                (target as BackgroundLoader).let {
                    val callback = payload as InitCallback
                    val executor = extra as ThreadPoolExecutor
                    try {
                        val fonts = FontConfigs.create(it.context)
                        // A missing font config is turned into an exception so it reaches the same
                        // catch as load failures.
                        if (fonts == null) {
                            throw RuntimeException("EmojiCompat font provider not available on this device.")
                        }
                        val fontExecutor = (fonts.metadataLoader as FontMetadataLoader)
                        // The executor is handed over under the loader's lock, so other holders of
                        // that lock see it set as one step.
                        synchronized(fontExecutor.lock) { fontExecutor.executor = executor }
                        (fonts.metadataLoader as MetadataLoader).load(
                            LoadCallback(
                                callback,
                                executor
                            )
                        )
                    } catch (t: Throwable) {
                        callback.onError(t)
                        // After an error the executor is shut down, so it cannot be reused for a
                        // later load.
                        executor.shutdown()
                    }
                }
            }

            else -> {
                (target as ArmState).let {
                    val personalization = it.personalization
                    // Nothing is logged when no analytics instance is available.
                    val analytics = personalization.analyticsProvider.get() as Analytics?
                    if (analytics == null) return
                    (extra as ExperimentPayload).let { contextualPayload ->
                        if (contextualPayload.personalizationMetadata.length() < 1 || contextualPayload.configs.length() < 1) return
                        // payload is the config key; a key without personalization metadata logs
                        // nothing.
                        val choice = contextualPayload.personalizationMetadata.optJSONObject((payload as String))
                            ?: return
                        val slotId = choice.optString("choiceId")
                        if (slotId.isEmpty()) return
                        // Each choice is logged only once per key
                        synchronized(personalization.loggedChoices) {
                            // The check and the store share one lock, so two threads cannot both
                            // log the same choice. A different choice id for the key overwrites
                            // the stored one and is logged again.
                            if (slotId == personalization.loggedChoices[(payload)]) return
                            personalization.loggedChoices[(payload)] = slotId
                        }
                        val assigned = Bundle().apply {
                            putString("arm_key", (payload))
                            putString("arm_value", contextualPayload.configs.optString((payload)))
                            putString("personalization_id", choice.optString("personalizationId"))
                            // A missing armIndex is logged as -1.
                            putInt("arm_index", choice.optInt("armIndex", -1))
                            putString("group", choice.optString("group"))
                        }
                        val logger = analytics as AnalyticsLogger
                        logger.logEvent("fp", "personalization_assignment", assigned)
                        val subject = Bundle().apply { putString("_fpid", slotId) }
                        logger.logEvent("fp", "_fpc", subject)
                    }
                }
            }
*/
        }
    }
}
