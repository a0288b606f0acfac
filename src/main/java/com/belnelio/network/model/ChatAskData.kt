/*
 * Holds one chat answer: title and response text, two Int ids, and time and favourite flag as
 * strings.
 */
package com.belnelio.network.model

data class ChatAskData(val title : String, val response : String, val title_id : Int, val chat_id : Int, val chat_time : String, val favourite_chat : String)
