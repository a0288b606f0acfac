/*
 * Holds one title record: an integer id plus user, title and timestamp strings.
 */
package com.belnelio.network.model

data class ChatTitleUpdateData(
    val id: Int,
    val user_id: String,
    val title: String,
    val created_at: String,
    val updated_at: String
)
