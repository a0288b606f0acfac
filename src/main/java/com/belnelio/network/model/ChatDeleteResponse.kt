/*
 * Carries a delete result: a success flag, a message, and a Data payload that may be null.
 */
package com.belnelio.network.model

data class ChatDeleteResponse(val success: Boolean, val data: Data?, val message: String)
