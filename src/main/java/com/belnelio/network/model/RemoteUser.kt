/*
 * Carries one user's profile and credential fields, which Gson maps from JSON keys such as
 * firstname and date_of_birth.
 */
package com.belnelio.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to 0 or an empty string, so the class also has a
 * no-argument constructor.
 */
data class RemoteUser(

    @SerializedName("id")
    var id: Int? = 0,

    @SerializedName("email")
    var email: String? = "",

    @SerializedName("firstname")
    var firstName: String? = "",

    @SerializedName("lastname")
    var lastName: String? = "",

    @SerializedName("image")
    var image: String? = "",

    @SerializedName("password")
    var password: String? = "",

    @SerializedName("confirmpassword")
    var confirmpassword: String? = "",

    @SerializedName("date_of_birth")
    var date_of_birth: String? = "",

    @SerializedName("device_name")
    var device_name: String? = "",

    @SerializedName("gender")
    var gender: String? = "",

)
