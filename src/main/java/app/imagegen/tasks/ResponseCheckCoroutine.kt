/*
 * Awaits the generation reply, stores it through ImageGenRepository.saveResponse and returns it. A
 * created value of 401, or a first message of "Invalid Prompt" or "Limit Reached", leads to the
 * same store and return as every other reply.
 */
package app.imagegen.tasks

import app.chat3.ImageGenRepository
import com.belnelio.network.model.ImageGeneratorResponseData
import kotlinx.coroutines.Deferred

suspend fun responseCheckCoroutine(promptAsync:Deferred<ImageGeneratorResponseData>): ImageGeneratorResponseData{

    val responseBodyDeferred =promptAsync

    val responseBody = responseBodyDeferred.await()

    if(responseBody.created==401L||responseBody.data.firstOrNull()?.message=="Invalid Prompt" || responseBody.data.firstOrNull()?.message=="Limit Reached"){

        ImageGenRepository.saveResponse(responseBody)

        return responseBody

    }
    ImageGenRepository.saveResponse(responseBody)
    return responseBody

}
