/*
 * Wraps one LoggedInUserData with a success flag and message; Gson binds each to its same-named
 * JSON key.
 */
package com.belnelio.network.model

import com.google.gson.annotations.SerializedName

data class LoggedInInfoResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: LoggedInUserData
)
