/*
 * Handles clicks for several screens through one listener, choosing the branch by the integer kind
 * and casting owner and extra to whatever that branch needs. A mismatched pair throws
 * ClassCastException when the click arrives, not at construction. Kind 0 opens this app's system
 * details page and closes a dialog. Kinds 1 and 2 settle an image id and open the owner's report
 * dialog. Any other kind validates the typed email, requires an active network with a known
 * transport, and then starts login on the IO dispatcher.
 */
package app.chat.sync

import ads.AdState
import app.chat.model.ImageGenHistoryModel
import app.keys.AppUtils
import app.login.loginCoroutine
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.ai.chatbot.image.generator.imageGenerator.ResultPreviewActivity

/**
 * owner and extra are stored as Any and cast per branch: kind 0 expects a ChatScreenAcitivty and a
 * Dialog, kinds 1 and 2 an activity and a list of ImageGenHistoryModel, and every other value a
 * VerificationFragment and a Context.
 */
class ChatClickListener(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {

        when (kind) {

            // -------------------------------------------------
            // OPEN APP SETTINGS
            // -------------------------------------------------

            0 -> {

                val k = ChatScreenAcitivty.INITIAL_POSITION

                val activity =
                    owner as ChatScreenAcitivty

                val dialog =
                    extra as android.app.Dialog

                // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:<packageName>" URI opens the
                // settings page of this app specifically rather than the general settings list.
                val intent =
                    android.content.Intent(
                        android.provider.Settings
                            .ACTION_APPLICATION_DETAILS_SETTINGS
                    )

                val uri =
                    android.net.Uri.fromParts(
                        "package",
                        activity.packageName,
                        null
                    )

                intent.data = uri
                // The flag is reset before startActivity, so it is already false when this
                // activity goes to the background for the settings screen.
                AdState.resumedOnce = false
                activity.startActivity(intent)

                // Dismissed after the settings screen is started, so the dialog is gone when the
                // user comes back.
                dialog.dismiss()
            }

            // -------------------------------------------------
            // REPORT RESULT
            // -------------------------------------------------

            1 -> {

                val activity =
                    owner as Image_Result_activity

                // The cast is unchecked because of generic erasure, so a list holding other
                // element types fails only when list[0] is read.
                val list =
                    extra as MutableList<ImageGenHistoryModel>

                // Only an unset id (-1) is filled, from the first list entry; for example -1 with
                // list[0].image_prompt_id 42 reports 42, while an empty list leaves -1 to be
                // passed on.
                if (activity.imageId == -1 &&
                    list.isNotEmpty()
                ) {

                    activity.imageId =
                        list[0].image_prompt_id
                }

                // The chosen id stays stored on the activity, so later clicks reuse it without
                // reading the list again.
                activity.showReportDialog(
                    activity.imageId
                )
            }

            // -------------------------------------------------
            // REPORT PREVIEW
            // -------------------------------------------------

            2 -> {

                val defaultIndex = ResultPreviewActivity.defaultIndex

                val activity =
                    owner as ResultPreviewActivity

                val list =
                    extra as MutableList<ImageGenHistoryModel>

                // With no stored image the id stays -1.
                if (activity.imageId == -1 && list.isNotEmpty()) {

                    // Same rule as kind 1, applied to ResultPreviewActivity.
                    activity.imageId =
                        list[0].image_prompt_id
                }

                activity.showReportDialog(
                    activity.imageId
                )
            }

            // -------------------------------------------------
            // LOGIN VERIFY
            // -------------------------------------------------

            else -> {

                val fragment =
                    owner as app.login.VerificationFragment

                val context =
                    extra as android.content.Context

                // Only a zero-length text counts as empty here; whitespace-only input passes on to
                // the email check.
                if (
                    fragment.binding.codeInput
                        .text.toString().length == 0
                ) {

                    fragment.binding.codeInput.error =
                        "Enter email"

                } else {

                    if (
                        !AppUtils.isValidEmail(
                            fragment.binding.codeInput
                                .text.toString()
                        )
                    ) {

                        fragment.binding.messageText.visibility =
                            android.view.View.VISIBLE

                        fragment.binding.messageText.text =
                            "Please enter a valid email address!"

                        // The colour is resolved through the Context passed as extra, not through
                        // the fragment.
                        fragment.binding.messageText
                            .setTextColor(
                                androidx.core.content.ContextCompat.getColor(
                                    context,
                                    com.ai.chatbot.image.generator.R
                                        .color.red
                                )
                            )

                    } else {

                        val cm =
                            fragment.context?.getSystemService(
                                android.content.Context.CONNECTIVITY_SERVICE
                            ) as android.net.ConnectivityManager

                        val capabilities =
                            cm.getNetworkCapabilities(
                                cm.activeNetwork
                            )

                        // The result is either false or a string naming the first matching
                        // transport; cellular is tested first, so a network reporting both
                        // cellular and Wi-Fi yields the cellular string, and no active network
                        // gives null capabilities and therefore false.
                        val isConnected =
                            when {

                                capabilities == null -> false

                                capabilities.hasTransport(
                                    android.net.NetworkCapabilities
                                        .TRANSPORT_CELLULAR
                                ) ->
                                    "NetworkCapabilities.TRANSPORT_CELLULAR"

                                capabilities.hasTransport(
                                    android.net.NetworkCapabilities
                                        .TRANSPORT_WIFI
                                ) ->
                                    "NetworkCapabilities.TRANSPORT_WIFI"

                                capabilities.hasTransport(
                                    android.net.NetworkCapabilities
                                        .TRANSPORT_ETHERNET
                                ) ->
                                    "NetworkCapabilities.TRANSPORT_ETHERNET"

                                else -> false
                            }

                        // Any transport string counts as connected and is logged as-is.
                        if (isConnected != false) {

                            android.util.Log.i(
                                "Internet",
                                isConnected.toString()
                            )

                            // The container is made unclickable and the progress bar replaces the
                            // button text before the request starts, so repeated taps cannot
                            // launch a second login.
                            fragment.binding.container
                                .isClickable = false

                            fragment.binding.progressBar
                                .visibility =
                                android.view.View.VISIBLE

                            fragment.binding.buttonText
                                .visibility =
                                android.view.View.GONE

                            // Running in the fragment's lifecycleScope means the login coroutine
                            // is cancelled when the fragment's lifecycle is destroyed;
                            // Dispatchers.IO keeps the work off the main thread.
                            fragment.lifecycleScope.launch(Dispatchers.IO) {
                                fragment.loginCoroutine(
                                    context
                                )
                            }

                        } else {

                            // Reached when capabilities are null or none of the three transports
                            // matches.
                            android.widget.Toast.makeText(
                                context,
                                "Please check your internet connection",
                                android.widget.Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
