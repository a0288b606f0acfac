/*
 * Holds the data block of a validation response, with a list of strings for each user field plus
 * the token, is_email_verified and Status strings.
 */
package com.belnelio.network.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each field by its SerializedName key, and these names are case-sensitive, so Status
 * must arrive with a capital S.
 */
data class ValidationData(
    @SerializedName("firstname")
    val firstname: List<String>,

    @SerializedName("lastname")
    val lastname: List<String>,

    @SerializedName("email")
    val email: List<String>,

    @SerializedName("image")
    val image: List<String>,

    @SerializedName("password")
    val password: List<String>,

    @SerializedName("confirmpassword")
    val confirmpassword: List<String>,

    @SerializedName("device_name")
    val device_name: List<String>,

    @SerializedName("date_of_birth")
    val date_of_birth: List<String>,

    @SerializedName("token")
    val token: String,

    @SerializedName("is_email_verified")
    val is_email_verified: String,

    @SerializedName("Status")
    val Status: String
)
