package app.imagegen.tasks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.model.ImageGenHistoryModel
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase
import kotlinx.coroutines.launch

class ImageGenViewModel(application: Application) : AndroidViewModel(application) {
    private val database = ImageGenDateBase.getImageDatabase(application)
    val images = MutableLiveData<List<ImageGenHistoryModel>>()
    val emptyState = MutableLiveData<Boolean>()

    fun loadImages() {
        viewModelScope.launch { fetchImages() }
    }

    /**
     * postValue may be called from any thread. Both values come from the same list, so images and
     * emptyState stay consistent. emptyState is posted only when it changes: its observer reloads
     * the list, so posting it on every load would reload without end.
     */
    private suspend fun fetchImages() {
        val imageList = database.imageGenDao().getAllImages()
        images.postValue(imageList)
        if (emptyState.value != imageList.isEmpty()) {
            emptyState.postValue(imageList.isEmpty())
        }
    }
}
