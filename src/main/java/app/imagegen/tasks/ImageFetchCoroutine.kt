/*
 * Waits 3000 ms, then awaits the generation reply and stores it through
 * ImageGenRepository.saveResponse; if awaiting or saving throws, null is stored in its place.
 */
package app.imagegen.tasks

import app.chat3.ImageGenRepository
import com.belnelio.network.model.ImageGeneratorResponseData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay

suspend fun imageFetchCoroutine(promptAsync:Deferred<ImageGeneratorResponseData>){

    delay(3000)

    try {

        val responseBodyDeferred =promptAsync

        val responseBody = responseBodyDeferred.await()

        ImageGenRepository.saveResponse(responseBody)

    } catch (e: Exception) {

        e.printStackTrace()

        ImageGenRepository.saveResponse(null)

    }

}
