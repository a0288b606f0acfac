/*
 * One image result: url, b64_json text, and a success flag with message.
 */
package com.belnelio.network.model

data class ImageData(
    val url: String,
    val success: Boolean,
    val message: String,
    val b64_json: String
)
