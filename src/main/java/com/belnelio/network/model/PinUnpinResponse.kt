/*
 * Envelope pairing a success flag and message with a PinData payload.
 */
package com.belnelio.network.model

data class PinUnpinResponse(
    val success: Boolean,
    val data: PinData,
    val message: String
)
