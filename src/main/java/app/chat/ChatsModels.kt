/*
 * ChatsModels is a serializable chat-list entry. Its pin field holds "0" or "1", and id keys
 * database lookups.
 */
package app.chat

import java.io.Serializable

data class ChatsModels(
    val isdatamodel: Boolean,
    var title: String = "",
    var description: String = "",
    var date: String = "",
    var time: String = "",
    var pin: String = "0",
    var id: Int = 0
) : Serializable
