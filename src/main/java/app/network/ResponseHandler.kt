package app.network

import android.util.Log
import com.google.gson.JsonObject
import retrofit2.Response

/**
 * onSuccess for a 2xx reply with a body; otherwise the reply is logged under tag and onFailure
 * gives the result.
 */
fun <T> handleResponse(response: Response<JsonObject>, tag: String, onSuccess: () -> T, onFailure: () -> T): T {
    if (response.isSuccessful && response.body() != null) return onSuccess()
    Log.d(tag, "failed: ${response.code()} ${response.errorBody()?.string()}")
    return onFailure()
}
