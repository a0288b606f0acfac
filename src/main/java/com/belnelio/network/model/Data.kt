/*
 * Every field has a default, so Data() yields id -1 and all strings empty.
 */
package com.belnelio.network.model

data class Data(
    val id: Int = -1,
    val user_id: String = "",
    val title: String  = "",
    val created_at: String = "",
    val updated_at: String  = ""
)
