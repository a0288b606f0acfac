/*
 * Stores one pin record; only id is numeric, while pin, user_id, title_id, created_at and
 * updated_at stay strings, unlike the Long pin in Datum.
 */
package com.belnelio.network.model

data class PinData(
    val id: Int,
    val pin: String,
    val user_id: String,
    val title_id: String,
    val created_at: String,
    val updated_at: String
)
