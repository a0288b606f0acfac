/*
 * Returns the repository's generateImage reply for the given prompt and size, also passing 1 and
 * the activity's trimmed prompt value.
 */
package app.imagegen.tasks

import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity
import com.belnelio.network.model.ImageGeneratorResponseData

suspend fun imagePromptCoroutine(image: ImageGenActivity, prompt: String, size:String): ImageGeneratorResponseData=
    image.imageGenRepo.generateImage(prompt, 1,image.prompt.toString().trim(),size)
