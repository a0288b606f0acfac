/*
 * Wraps a connectivity watcher and a set of chat-history network calls in one repository. The
 * online state comes from a callback flow over the system ConnectivityManager, which can be
 * adapted to LiveData, and `primary` returns one or the other depending on `kind`. Each suspend
 * method builds a JSON body and sends it with a Bearer header through a Retrofit service built
 * once per instance. It then parses the body with Gson and returns a fixed fallback object when
 * the call throws, so callers receive a result object rather than an exception.
 */
package app.chat3

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.belnelio.network.model.ChatDeleteResponse
import com.belnelio.network.model.ChatFavData
import com.belnelio.network.model.ChatFavResponse
import com.belnelio.network.model.ChatListByTitlesResponse
import com.belnelio.network.model.ChatTitleUpdateData
import com.belnelio.network.model.ChatgptTitlesResponse
import com.belnelio.network.model.Data
import com.belnelio.network.model.PinData
import com.belnelio.network.model.PinUnpinResponse
import com.belnelio.network.model.SaveChatData
import com.belnelio.network.model.SaveLiveChatResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import api.ApiService
import okhttp3.logging.HttpLoggingInterceptor
import app.network.handleResponse
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ChatRepository(context: Context) {

    private val tag = "AuthRepo"

    /**
     * Defaults to 0, so a repository built with the one-argument constructor hands out the Flow
     * from `primary`.
     */
    private var kind = 0

    /**
     * kind picks what primary is: 3 the LiveData of the online state, any other the Flow.
     */
    constructor(context: Context, kind: Int) : this(context) {
        // This runs after all property initializers, which is fine because `primary` reads `kind`
        // on every access rather than once at construction.
        this.kind = kind
    }

    /**
     * Whether the device is online: the current state first, then each change of the default
     * network.
     */
    val homeAd: Flow<Boolean> = callbackFlow {
        // The flow is cold: each collector looks up the manager and registers its own callback,
        // and that callback is removed when its collection ends.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend does not suspend, which matters because this callback runs on a system
                // thread outside the producer coroutine; a failed send is ignored.
                trySend(true)
            }

            // When the default network switches, a false can be followed by a true from the next
            // onAvailable.
            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        // Seeds the current state before registering, so a collector gets a value even if no
        // callback ever fires; a null activeNetwork means there is no default network. The
        // callback may then report the same state again, so true can arrive twice.
        trySend(manager.activeNetwork != null)
        manager.registerDefaultNetworkCallback(callback)
        // Keeps the producer suspended until the collector cancels; callbackFlow requires this
        // call and fails without it.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }

    /**
     * Lazy, so the LiveData is created on first access and the same instance is returned
     * afterwards; asLiveData collects homeAd only while the LiveData has active observers.
     */
    val data: LiveData<Boolean> by lazy { homeAd.asLiveData() }

    /**
     * Typed Any, so callers must cast by kind: kind 3 gives LiveData<Boolean>, and 0 or any other
     * value gives Flow<Boolean>.
     */
    val primary: Any
        get() = if (kind == 3) data else homeAd

    /**
     * One OkHttp client and one Retrofit service per repository instance, with 100-second connect
     * and read timeouts for long responses.
     */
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


    @SuppressLint("SuspiciousIndentation")
    suspend fun saveLiveResponse(
        prompt: String,
        response: String,
        date: String,
        title: String,
        token:String
    ): SaveLiveChatResponse {
        Log.d(tag, "saveLiveResponseOnServer: $prompt, $date, $response, $title")

        // Sends the title with the exchange, whereas saveChat sends an id in its place through the
        // same endpoint.
        val params = JsonObject().apply {
            addProperty("prompt", prompt)
            addProperty("date", date)
            addProperty("response", response)
            addProperty("title", title)
        }
        return try {
            // Callers pass the bare token; every method adds the "Bearer " prefix itself.
            apiService.saveChat(params, "Bearer $token").run {
                Log.d(tag, code().toString())
                // The shared helper picks between the parsed body and the failure result
                handleResponse(
                    this,
                    tag,
                    { Gson().fromJson(body(), SaveLiveChatResponse::class.java) },
                    { SaveLiveChatResponse(false, SaveChatData(-1, "", -1), "Something went wrong") }
                )
            }
        } catch (e: Exception) {
            // Matches the handleResponse failure value: status false, an id of -1 and a generic
            // message.
            SaveLiveChatResponse(false, SaveChatData(-1, "", -1), "Something went wrong")
        }
    }

    suspend fun saveChat(prompt: String, response: String, date: String, id: String, token:String): SaveLiveChatResponse {
        return try {
            apiService.saveChat(
                JsonObject().apply {
                    addProperty("prompt", prompt)
                    addProperty("date", date)
                    addProperty("response", response)
                    addProperty("id", id)
                }, "Bearer $token"
            ).run {
                Log.d(tag, body().toString())
                // No status check is made here; the body is parsed whatever the response code.
                Gson().fromJson(body(), SaveLiveChatResponse::class.java)
            }
        } catch (e: Exception) {
            SaveLiveChatResponse(false, SaveChatData(-1, "", -1), "Something went wrong")
        }
    }

    suspend fun fetchAllTitles(token:String): ChatgptTitlesResponse {
        return try {
            apiService.fetchAllTitles("Bearer $token").run {
                Log.d("getAllTitles", "${raw()}")
                // Three outcomes: a 2xx parses the body, a 401 returns the message "401" so a
                // caller can tell an auth failure apart, and any other code returns the generic
                // message.
                if (raw().isSuccessful) {
                    Log.d("isSuccessful", "success")
                    Gson().fromJson(body(), ChatgptTitlesResponse::class.java)
                } else if(code()==401) {
                    ChatgptTitlesResponse(false,
                        mutableListOf(), "401")
                }else{
                    ChatgptTitlesResponse(
                        false, mutableListOf(),
                        "Some thing went wrong"
                    )
                }
            }
        } catch (e: Exception) {
            Log.d("getAllTitles", "${e.message}")
            ChatgptTitlesResponse(false, mutableListOf(),
                "Some thing went wrong")
        }
    }

    suspend fun fetchChatsByTitles(token:String, id: String): ChatListByTitlesResponse {
        return try {
            apiService.fetchChatsByTitles(
                JsonObject().apply { addProperty("id", id) }, "Bearer $token"
            ).run {
                Log.d("all_chats_by_titles", "${this.body()}")
                Gson().fromJson(body(), ChatListByTitlesResponse::class.java)
            }
        } catch (e: Exception) {
            // Failure yields an empty list and an empty message, so it is recognised only by the
            // false status.
            ChatListByTitlesResponse(
                false, mutableListOf(), ""
            )
        }
    }

    suspend fun deleteChat(titleId: String, token:String): ChatDeleteResponse {
        return try {
            apiService.deleteChat(
                JsonObject().apply { addProperty("title_id", titleId) }, "Bearer $token"
            ).run {
                Log.d("$tag deleteChat", "${this.body()}")
                Gson().fromJson(body(), ChatDeleteResponse::class.java)
            }
        } catch (e: Exception) {
            // Data() with its defaults stands in for the payload when the call throws.
            ChatDeleteResponse(false,Data(),"")
        }
    }

    suspend fun updateChatTitle(title: String, id: String, token:String): ChatTitleUpdateData {
        return try {
            apiService.updateTitle(
                JsonObject().apply {
                    addProperty("id", id)
                    addProperty("title", title)
                }, "Bearer $token"
            ).run {
                Log.d("$tag chatTitle", "${this.body()}")
                Gson().fromJson(body(), ChatTitleUpdateData::class.java)
            }
        } catch (e: Exception) {
            // The failure value is marked only by id -1 with empty strings, since this type
            // carries no status flag.
            ChatTitleUpdateData(-1, "", "", "", "")
        }
    }

    suspend fun pinOrUnpinChat(pinUnpin: String, titleId: String, token:String): PinUnpinResponse {
        return try {
            apiService.pinUnpin(
                JsonObject().apply {
                    // Sends snake_case keys, while favoriteChat sends camelCase ones; each must
                    // match what its endpoint expects.
                    addProperty("pin_unpin", pinUnpin)
                    addProperty("title_id", titleId)
                }, "Bearer $token"
            ).run {
                Log.d("$tag chatPinUnpin", "${this.body()}")
                Gson().fromJson(body(), PinUnpinResponse::class.java)
            }
        } catch (e: Exception) {
            PinUnpinResponse(
                false, PinData(-1, "", "", "", "", ""), ""
            )
        }
    }

    suspend fun favoriteChat(chatId: String, favoriteValue: String, token:String): ChatFavResponse {
        return try {
            apiService.favorite(
                JsonObject().apply {
                    addProperty("chatId", chatId)
                    addProperty("favoriteValue", favoriteValue)
                }, "Bearer $token"
            ).run {
                Log.d("$tag chatFav", "${this.body()}")
                Gson().fromJson(body(), ChatFavResponse::class.java)
            }
        } catch (e: Exception) {
            // Fallback with status false and id -1, the same pattern as the other methods.
            ChatFavResponse(
                false, ChatFavData(-1, "", "", "", "", "", "", ""), ""
            )
        }
    }


}
