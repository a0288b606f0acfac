/*
 * Holds a user's profile fields and token as plain strings, each bound by Gson to a JSON key of
 * the same name; date_of_birth is kept as text and not parsed here.
 */
package com.belnelio.network.model

import com.google.gson.annotations.SerializedName

data class LoggedInUserData(
    @SerializedName("firstname") val firstname: String,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("email") val email: String,
    @SerializedName("image") val image: String,
    @SerializedName("device_name") val device_name: String,
    @SerializedName("date_of_birth") val date_of_birth: String,
    @SerializedName("token") val token: String
)
