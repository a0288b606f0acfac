package app.chat3

import android.util.Log
import api.ApiService
import com.belnelio.network.model.ImageData
import com.belnelio.network.model.ImageGeneratorResponseData
import com.belnelio.network.model.ImageListData
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The image generator's repository on the same Retrofit service and client settings as
 * ChatRepository. Image urls in the replies are paths on the image host.
 */
class ImageGenRepository {

    private val apiService: ApiService = run {
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(HttpLoggingInterceptor())
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .build()

        Retrofit.Builder()
            .baseUrl("https://api.example")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * An error reply gives created = its HTTP code (401 for a bad token) and no images; a failed
     * request gives one entry with the message "Internet Failed".
     */
    suspend fun generateImage(prompt: String, n: Int, size: String, token: String): ImageGeneratorResponseData {
        return try {
            val body = JsonObject().apply {
                addProperty("prompt", prompt)
                addProperty("n", n)
                addProperty("size", size)
            }
            apiService.generateImage(body, "Bearer $token").run {
                Log.d("generateImage", "${code()}")
                if (isSuccessful) Gson().fromJson(body(), ImageGeneratorResponseData::class.java)
                else ImageGeneratorResponseData(code().toLong(), emptyList())
            }
        } catch (e: Exception) {
            ImageGeneratorResponseData(0, listOf(ImageData("", false, "Internet Failed", "")))
        }
    }

    /**
     * An error reply gives success false with its HTTP code as the message; a failed request
     * throws, so callers can retry.
     */
    suspend fun getImageList(token: String): ImageListData {
        val result = apiService.getImageList("Bearer $token")
        Log.d("getImageList", "${result.code()}")
        val body = result.body() ?: return ImageListData(false, emptyList(), "${result.code()}")
        return Gson().fromJson(body, ImageListData::class.java)
    }

    /**
     * The reply object, or one with success false when the reply is an error; exceptions reach
     * the caller.
     */
    suspend fun deleteImage(id: Int, token: String): JsonObject {
        val body = JsonObject().apply { addProperty("id", id) }
        return apiService.deleteImage(body, "Bearer $token").body()
            ?: JsonObject().apply { addProperty("success", false) }
    }

    companion object {
        private val result = MutableStateFlow<ImageGeneratorResponseData?>(null)

        /**
         * The latest generation reply, null before one arrives or after a failure; the result
         * screen collects it.
         */
        val imageResultFlow: StateFlow<ImageGeneratorResponseData?> = result

        fun saveResponse(response: ImageGeneratorResponseData?) {
            result.value = response
        }
    }
}
