/*
 * Wraps one Retrofit ApiService with calls for sign-in, sign-up, login codes, password reset,
 * profile edits, feedback, name meanings and logout. Each call builds a Gson JsonObject body or a
 * multipart part, sends it, and then either maps the reply body with Gson into a response model or
 * returns the raw JsonObject. The only shared state is the api service built once in init, so
 * every method except deleteTokenItem goes through the same OkHttpClient. Authenticated calls
 * prefix the caller's bare token with "Bearer ". Failure handling differs: login, sendLoginCode,
 * resetPassword, fetchUserByEmail, getLoggedInInfo and sendGoogleWebToken let exceptions reach the
 * caller, while the rest catch them and return an empty or default result.
 */
package app.chat3

import android.app.Activity
import android.content.Context
import android.util.Log
import app.chat.model.UserInfo
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.belnelio.network.model.GoogleWebTokenResponse
import com.belnelio.network.model.LoggedInInfoResponse
import com.belnelio.network.model.RemoteUser
import com.belnelio.network.model.ValidationData
import com.belnelio.network.model.ValidationResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.logging.HttpLoggingInterceptor
import api.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Keeps no per-user state; each authenticated method takes the token as an argument, so one
 * instance can serve whichever session the caller passes.
 */
class AuthRepository {

    private val api: ApiService

    init {

        // Connect and read timeouts are 100 seconds each, so a stalled server keeps a suspended
        // caller waiting that long before an exception is thrown.
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(HttpLoggingInterceptor())
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .build()

        // The Gson converter lets ApiService return JsonElement or JsonObject bodies, which the
        // methods below map into models with a fresh Gson instance.
        api = Retrofit.Builder()
            .baseUrl("https://backend.example")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)

    }

    private val tag = "AuthRepo"

    suspend fun login(
        email: String,
        password: String,
        deviceName: String
    ): ValidationResponse {
        // Keys are sent exactly as written, so renaming one changes what the endpoint receives.
        val body = JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
            addProperty("device_name", deviceName)
        }

        val result = api.login(body)
        Log.d("result", result.body().toString())

        // Retrofit leaves body() null on a non-2xx reply, so this cast throws and a rejected login
        // reaches the caller as an exception rather than as a ValidationResponse.
        return  Gson().fromJson(
            result.body() as JsonElement,
            ValidationResponse::class.java
        )
    }

    /**
     * Any exception, including a failed cast of a null body, is swallowed here and turns into the
     * default ValidationResponse built at the end.
     */
    suspend fun register(data: RemoteUser): ValidationResponse {
        try {

            val body = JsonObject().apply {
                addProperty("firstname", data.firstName)
                addProperty("lastname", data.lastName)
                addProperty("email", data.email)
                addProperty("password", data.password)
                addProperty("confirmpassword", data.confirmpassword)
                addProperty("device_name", data.device_name)
                addProperty("date_of_birth", data.date_of_birth)
                addProperty("gender", data.gender)
            }

            val ret = api.register(body)
            val response = ret.raw()
            val returnData = ret.body()
            // isSuccessful covers codes 200 to 299. The three code branches below differ only in
            // what they log, and each of them returns the same parsed result.
            if (response.isSuccessful) {

                var result = Gson().fromJson(
                    returnData as JsonElement,
                    ValidationResponse::class.java
                )

                if(response.code == 203) {

                    Log.d(tag, "result=${result.data}")

                }else if(response.code == 200){

                    Log.d(tag, "result=$returnData")

                }else{

                    Log.d(tag, "result=$returnData")

                }
                return result
            }else{

                // On a non-2xx status body() is null, so this cast throws and control falls
                // through the catch to the default response below.
                var result =  Gson().fromJson(
                    returnData as JsonElement,
                    ValidationResponse::class.java
                )

                Log.d("AuthRepo", "result=$response")
                return result
            }

        }catch (e : Exception){

        }

        // Default for any caught failure: false, an empty string, and a ValidationData whose eight
        // lists are empty and whose three strings are blank.
        return ValidationResponse(
            false,
            "",
            ValidationData(
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                "",
                "",
                ""
            )
        )

    }

    suspend fun sendFeedback(token: String, email: String, title: String, message: String) : JsonObject {
        try {
            val body = JsonObject().apply {
                addProperty("email", email)
                addProperty("title", title)
                addProperty("message", message)
            }

            // The caller passes the bare token; the Bearer prefix is added here for the
            // Authorization header.
            val ret = api.sendFeedback("Bearer $token", body)

            val response = ret.raw()
            var returndata = ret.body()

            Log.d("feedback_response", returndata.toString())

            // Handle error
            if (!response.isSuccessful) {
                Log.d("feedback_response", "$response")
                return JsonObject()
            }
            // A successful reply with a null or non-object body makes this cast throw, and the
            // catch turns that into an empty object. As a result, callers see the same empty
            // JsonObject for an HTTP error, a bad body, or a network exception.
            var feedback = returndata as JsonObject

            return feedback
        }catch (e : Exception){

            return JsonObject()
        }


    }

    suspend fun fetchNameMeaning(token: String, name: String): JsonObject {
        try {

            val body = JsonObject().apply {

                addProperty("name", name)

            }

            // Same flow as sendFeedback: a non-2xx status, a cast failure or a thrown exception
            // all return an empty JsonObject.
            val ret = api.fetchNameMeaning("Bearer $token", body)

            val response = ret.raw()
            var returndata = ret.body()

            Log.d("fetchNameMeaning", returndata.toString())

            // Handle error
            if (!response.isSuccessful) {
                Log.d("fetchNameMeaning", "$response")
                return JsonObject()
            }
            var meaning = returndata as JsonObject

            return meaning
        } catch (e: Exception) {

            return JsonObject()
        }


    }

    suspend fun updateName(token: String, firstName: String, lastName: String): JsonElement {
        try {

            val body = JsonObject().apply {

                // These keys are first_name and last_name, while register sends firstname and
                // lastname.
                addProperty("first_name", firstName)
                addProperty("last_name", lastName)

            }

            val ret = api.updateName("Bearer $token", body)

            val response = ret.raw()
            var returndata = ret.body()

            Log.d("update_name", returndata.toString())

            // Handle error
            if (!response.isSuccessful) {
                Log.d("update_name", "$response")
                return JsonObject()
            }
            var return_name = returndata as JsonObject

            return return_name
        } catch (e: Exception) {

            return JsonObject()
        }


    }

    suspend fun uploadProfileImage(
        token: String,
        firstName: String,
        lastName: String,
        profileImage: File
    ): JsonElement {
        try {
            // For example, "Ann", "Lee" and time 1700000000000 give "AnnLee1700000000000.png". The
            // millisecond stamp changes the name on each upload, and the name always ends in .png
            // whatever the file holds.
            val imageName = firstName + lastName + System.currentTimeMillis().toString() + ".png"
            // The form field is "image". Passing null as the media type sends the part without a
            // Content-Type.
            val imagePart = MultipartBody.Part.createFormData("image", imageName, profileImage.asRequestBody(null))

            // Call the API provider
            val ret = api.uploadProfileImage("Bearer $token", imagePart)

            val response = ret.raw()
            var returnData = ret.body()

            Log.d("upload_profile", returnData.toString())

            if (response.isSuccessful) {
                // A body that is not a JsonObject throws here and, like a failed status, ends in
                // the empty object returned below.
                return returnData as JsonObject
            } else {
                Log.d("upload_profile", "$response")
            }

        }catch (e : Exception){

        }

        return JsonObject()
    }


    suspend fun sendLoginCode(
        email: String,
        deviceName: String
    ): ValidationResponse {
        val body = JsonObject().apply {
            addProperty("email", email)
            addProperty("device_name", deviceName)
        }

        // No try block: a network error or a null body at the cast below reaches the caller.
        val result = api.sendLoginCode(body)
        Log.d("result", result.body().toString())

        return  Gson().fromJson(
            result.body() as JsonElement,
            ValidationResponse::class.java
        )
    }

    suspend fun resetPassword(
        password: String,
        token: String
    ): ValidationResponse {
        // The same value fills both fields, so the password and its confirmation always agree.
        val body = JsonObject().apply {
            addProperty("new_password", password)
            addProperty("confirm_password", password)
        }

        val result = api.resetPassword("Bearer $token", body)
        Log.d("result", result.body().toString())

        return  Gson().fromJson(
            result.body() as JsonElement,
            ValidationResponse::class.java
        )
    }

    suspend fun fetchUserByEmail(email : String) : JsonObject{

        val body = JsonObject().apply {
            addProperty("email", email)
        }

        val result = api.fetchUserByEmail(body)
        Log.d("result", result.body().toString())

        // A null body gives an empty object. A non-null body that is not a JsonObject throws
        // ClassCastException to the caller.
        val setting = result.body() as JsonObject? ?: return JsonObject()

        return setting.asJsonObject

    }

    suspend fun getLoggedInInfo(token : String): LoggedInInfoResponse {

        val result = api.getLoggedInInfo("Bearer $token")
        Log.d("Logged_in_info_response", result.body().toString())

        // A non-2xx reply leaves body() null, so this cast throws to the caller; nothing here
        // catches it.
        return  Gson().fromJson(
            result.body() as JsonElement,
            LoggedInInfoResponse::class.java
        )

    }

    /**
     * Signs in, or signs up, the Google account of email. Like login, failures propagate to the
     * caller as exceptions.
     */
    suspend fun sendGoogleWebToken(name: String, email: String): GoogleWebTokenResponse {
        val body = JsonObject().apply {
            addProperty("name", name)
            addProperty("email", email)
        }

        val result = api.googleLogin(body)
        Log.d("google_login", "${result.code()}")

        return Gson().fromJson(
            result.body() as JsonElement,
            GoogleWebTokenResponse::class.java
        )
    }

    /**
     * Ends the session of token on the server through the given service. A failed reply gives an
     * empty object; exceptions reach the caller.
     */
    suspend fun deleteTokenItem(token: String, api: ApiService, activity: Activity): JsonObject {
        // This api parameter shadows the class field, so the call goes through the caller's
        // service and not the one built in init.
        val result = api.logout("Bearer $token")
        Log.d("delete_token", "${result.code()}")
        return result.body() ?: JsonObject()
    }

    /**
     * Stores the signed-in account (preference "token") as the only cached user row, the way login
     * does, and reopens activity to show it. A failure is only logged.
     */
    suspend fun loadUserInfo(activity: Activity) {
        try {
            val token = activity.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
                .getString("token", "") ?: ""
            val info = getLoggedInInfo(token).data
            // clearAllTables empties every table of that database, not only the user table. It
            // must run before the insert, or the new row would be wiped too.
            UserInfoDatebase.getUserInfoDatabase(activity).clearAllTables()
            UserInfoDatebase.getUserInfoDatabase(activity).userNameInfoDao()
                .insert(UserInfo(0, "${info.firstname},${info.lastname}", info.email, info.image, info.date_of_birth))
            // recreate has to run on the main thread, and this suspend function may run on a
            // background dispatcher, so the call is posted through runOnUiThread.
            activity.runOnUiThread { activity.recreate() }
        } catch (e: Exception) {
            Log.d(tag, "loadUserInfo: ${e.message}")
        }
    }

    suspend fun logout(token : String): JsonObject {

        try {

            val result = api.logout("Bearer $token")
            Log.d("logout", result.body().toString())

            // A null or non-object body yields an empty object through the inner return, and
            // exceptions fall to the empty object after the catch.
            return  result.body() as? JsonObject ?: return JsonObject()

        }catch (e : Exception){

        }

        return JsonObject()

    }

}
