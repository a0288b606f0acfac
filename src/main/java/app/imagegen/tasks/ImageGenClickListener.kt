/*
 * Routes clicks on ImageGenActivity by the type given at construction: 0 closes the screen, 1
 * makes the prompt field select its text on focus, and any other value starts image generation.
 * Closing and generating share activity.lastRequestTime, so a tap within 500 ms of the last
 * accepted one is ignored. Generation runs only when there is a connection, the trimmed prompt
 * text is non-empty and a size has been chosen into activity.prompt.
 */
package app.imagegen.tasks

import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast
import app.keys.AppUtils
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity

class ImageGenClickListener(val activity: ImageGenActivity, val type: Int) : View.OnClickListener {
    override fun onClick(p1: View?) {
        when (type) {
            0 -> {
                val currentTime = SystemClock.elapsedRealtime()
                // Example: taps at 1000 ms and 1300 ms are 300 ms apart, so only the first one
                // closes the screen.
                if (currentTime - activity.lastRequestTime >= 500) {
                    activity.lastRequestTime = SystemClock.elapsedRealtime()
                    activity.finish();
                }
            }

            1 -> {
                val editText = activity.binding.promptInput
                editText.setSelectAllOnFocus(true);
            }

            else -> {
                if (!AppUtils.isInternetAvailable(activity)) {
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
                } else {
                    val currentTime = SystemClock.elapsedRealtime()
                    if (currentTime - activity.lastRequestTime >= 500) {

                        activity.lastRequestTime = SystemClock.elapsedRealtime()
                        val inputText = activity.binding.promptInput.text.toString().trim()
                        // Text made only of spaces trims to length 0, so it is flagged on the
                        // field and nothing is sent.
                        if (inputText.length == 0) {
                            activity.binding.promptInput.error = "Enter some text"
                        } else {
                            // activity.prompt is filled by ImageSizeSelectListener with the
                            // selected size text; an empty value means no size has been picked
                            // yet.
                            if (activity.prompt.length == 0) {
                                Toast.makeText(
                                    activity.applicationContext,
                                    "Please select image size",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                activity.runOnUiThread(ImageGenUiRunnable(activity, 1))

                                try {
                                    // selectedSize counts generation clicks;
                                    // imageGenerateCoroutine shows the interstitial when this
                                    // count equals showNumber() and then resets it to 0.
                                    activity. selectedSize++

                                    activity.isRequestPending = false;

                                    Log.d("onCreateImageGen","onCreate:${activity. selectedSize}")

                                    Log.d("onCreateImageGen","onCreate:${activity.interstitialAd?.showNumber()}")

                                    ImageGenActivity.generateImage(activity)

                                } catch (e: Exception) {
                                    // If starting generation throws, type 2 re-enables the size
                                    // spinner and shows an error toast.
                                    activity.runOnUiThread(ImageGenUiRunnable(activity, 2))

                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
