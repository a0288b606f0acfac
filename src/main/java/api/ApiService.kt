/*
 * Declares the backend calls as suspend functions that Retrofit turns into HTTP requests against
 * its base URL. Each returns the whole Response, so a non-2xx status does not throw: callers check
 * the status and read the JsonObject body themselves. A network failure still surfaces as an
 * exception from the call. Most calls that send data post a Gson JsonObject body whose fields the
 * caller chooses.
 */
package api

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The app's one Retrofit interface to its backend: accounts and profile (AuthRepository, base
 * https://backend.example), chats (ChatRepository) and images (ImageGenRepository, both base
 * https://api.example). Every reply is a JSON object; an authorization argument is "Bearer <token>".
 * The account calls take it first, the chat and image calls last.
 */
interface ApiService {

    /**
     * No authorization header is sent here: login, register, sendLoginCode and googleLogin send
     * only their body.
     */
    @POST("login")
    suspend fun login(@Body body: JsonObject): Response<JsonObject>

    @POST("register")
    suspend fun register(@Body body: JsonObject): Response<JsonObject>

    @POST("login-code")
    suspend fun sendLoginCode(@Body body: JsonObject): Response<JsonObject>

    @POST("google-login")
    suspend fun googleLogin(@Body body: JsonObject): Response<JsonObject>

    /**
     * A GET that sends nothing but the authorization header.
     */
    @GET("user")
    suspend fun getLoggedInInfo(@Header("Authorization") authorization: String): Response<JsonObject>

    /**
     * Sends its body without an authorization header, unlike the account calls after it.
     */
    @POST("user-by-email")
    suspend fun fetchUserByEmail(@Body body: JsonObject): Response<JsonObject>

    @POST("reset-password")
    suspend fun resetPassword(@Header("Authorization") authorization: String, @Body body: JsonObject): Response<JsonObject>

    @POST("name")
    suspend fun updateName(@Header("Authorization") authorization: String, @Body body: JsonObject): Response<JsonObject>

    @Multipart
    @POST("profile-image")
    suspend fun uploadProfileImage(@Header("Authorization") authorization: String, @Part image: MultipartBody.Part): Response<JsonObject>

    @POST("name-meaning")
    suspend fun fetchNameMeaning(@Header("Authorization") authorization: String, @Body body: JsonObject): Response<JsonObject>

    @POST("feedback")
    suspend fun sendFeedback(@Header("Authorization") authorization: String, @Body body: JsonObject): Response<JsonObject>

    /**
     * A POST with no body parameter, so only the header is sent.
     */
    @POST("logout")
    suspend fun logout(@Header("Authorization") authorization: String): Response<JsonObject>

    /**
     * The prompt goes in the URL query string, encoded by Retrofit, rather than in a body, and no
     * authorization header is sent. The URL grows with the prompt's length.
     */
    @POST("send")
    suspend fun send(@Query("prompt") prompt: String): Response<JsonObject>

    @POST("chats/save")
    suspend fun saveChat(@Body body: JsonObject, @Header("Authorization") authorization: String): Response<JsonObject>

    @GET("chats/titles")
    suspend fun fetchAllTitles(@Header("Authorization") authorization: String): Response<JsonObject>

    @POST("chats/by-title")
    suspend fun fetchChatsByTitles(@Body body: JsonObject, @Header("Authorization") authorization: String): Response<JsonObject>

    @POST("chats/delete")
    suspend fun deleteChat(@Body body: JsonObject, @Header("Authorization") authorization: String): Response<JsonObject>

    @POST("chats/title")
    suspend fun updateTitle(@Body body: JsonObject, @Header("Authorization") authorization: String): Response<JsonObject>

    @POST("chats/pin")
    suspend fun pinUnpin(@Body body: JsonObject, @Header("Authorization") authorization: String): Response<JsonObject>

    @POST("chats/favorite")
    suspend fun favorite(@Body body: JsonObject, @Header("Authorization") authorization: String): Response<JsonObject>

    @POST("images/generate")
    suspend fun generateImage(@Body body: JsonObject, @Header("Authorization") authorization: String): Response<JsonObject>

    /**
     * A GET with only the header, like fetchAllTitles.
     */
    @GET("images")
    suspend fun getImageList(@Header("Authorization") authorization: String): Response<JsonObject>

    @POST("images/delete")
    suspend fun deleteImage(@Body body: JsonObject, @Header("Authorization") authorization: String): Response<JsonObject>
}
