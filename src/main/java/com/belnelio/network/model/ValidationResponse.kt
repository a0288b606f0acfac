/*
 * Top-level envelope holding a success flag, a message and the ValidationData found under data.
 */
package com.belnelio.network.model

import com.google.gson.annotations.SerializedName

data class ValidationResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("message")
    val message: String,

    @SerializedName("data")
    val data: ValidationData
)
