/*
 * Starts the generation request on the IO dispatcher and gives it 3000 ms to answer through
 * responseCheckCoroutine, which stores the reply. In both cases the input is reset and the result
 * screen is reached. It opens directly, or, when the click count matches the ad's showNumber,
 * after an interstitial and a loading dialog. The same Deferred is then passed to
 * imageFetchCoroutine, which stores the reply again once it arrives.
 */
package app.imagegen.tasks

import android.content.Intent
import app.chat3.ImageGenRepository
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

suspend fun imageGenerateCoroutine(scope: CoroutineScope, image: ImageGenActivity, mDetail: String, mSize:String) {
    val promptAsync = scope.async(Dispatchers.IO){
        imagePromptCoroutine(image,mDetail,mSize)
    }
    // withTimeoutOrNull cancels only the awaiting block, not promptAsync itself, so a slow request
    // keeps running and imageFetchCoroutine can still collect it.
    val responseBody= withTimeoutOrNull(3000){
        responseCheckCoroutine(promptAsync)
    }

    ImageGenActivity.resetInputState(image)
    if (responseBody == null) {
        // A reply slower than 3000 ms is still on its way: the result screen shows its shimmer
        // until imageFetchCoroutine stores the reply, so the previous one is cleared first.
        ImageGenRepository.saveResponse(null)
    }
    if (image.interstitialAd != null && image.selectedSize == image.interstitialAd!!.showNumber()) {
        image.interstitialAd?.showInterstitial(
            image,
            "image_generator_click",
            1
        )

        image.interstitialAd?.setInterstitialCallback(image.interstitialCallback)

        image. isRequestPending=true;

        image.loadingDialog?.setContentView(R.layout.loading_shimmer_dialog);

        image.loadingDialog?.setCancelable(false);

        image.loadingDialog?.show();

        image.refreshTask =ImageGenUiRunnable(image,0);

        // isRequestPending is set to true just above, so the delay here comes to 15000 ms.
        image.uiHandler.postDelayed(
            image. refreshTask!!,
            if (!image.isRequestPending) 10L else 15000L
        );

        image.selectedSize=0;
    }else {
        image.binding.spinner.isEnabled = true
        var intent = Intent(image, Image_Result_activity::class.java)
        image.startActivity(intent)
    }
    scope.launch {
        imageFetchCoroutine(promptAsync)
    }

}
