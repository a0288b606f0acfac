/*
 * Waits for the premium check and, only when it yields true, sets up the image generation screen
 * on the main thread. It hides the progress bar, seeds the empty-state flag from the current image
 * list, observes both LiveData values, and installs the back, prompt and container listeners.
 */
package app.imagegen.tasks

import android.view.View
import app.chatbot.stream.ObserverWrapper
import app.chat.sync.SearchPromptWatcher
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadImageCoroutine(
    imageGenActivity: ImageGenActivity, deferredPremium: Deferred<Boolean>
){
    // await suspends until the deferred completes. A false result sets up nothing, so the progress
    // bar stays and no listener is attached.
    if (deferredPremium.await()){
        launch(Dispatchers.Main) {
            with(imageGenActivity) {
                binding.progressBar.visibility = View.GONE
                // Seeded before observing, so the emptyState observer starts from a value that
                // matches the images: a null or empty list gives true.
                viewModel.emptyState.value = viewModel.images.value.isNullOrEmpty()
                viewModel.emptyState.observe(
                    imageGenActivity, ObserverWrapper(5, ImageGenCallback(imageGenActivity, 1))
                )
                viewModel.images.observe(
                    imageGenActivity, ObserverWrapper(5, ImageGenCallback(imageGenActivity, 2))
                )
                binding.backButton.setOnClickListener(ImageGenClickListener(imageGenActivity, 0))
                binding.promptInput.addTextChangedListener(SearchPromptWatcher(imageGenActivity, 2))
                binding.promptInput.setOnClickListener(ImageGenClickListener(imageGenActivity, 1))
                binding.container.setOnClickListener(ImageGenClickListener(imageGenActivity, 2))
            }
        }
    }
}
