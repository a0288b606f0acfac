package com.belnelio.network.model

/**
 * Reply of the Google sign-in call. home is the preference key that marks a signed-in account.
 */
data class GoogleWebTokenResponse(
    val home: String,
    val data: GoogleWebTokenData
)

/**
 * success is the text "true" or "false"; data is the signed-in account.
 */
data class GoogleWebTokenData(
    val success: String,
    val message: String,
    val data: RemoteUser
)
