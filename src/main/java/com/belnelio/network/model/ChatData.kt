/*
 * Holds one chat record; every field is a String except the Int id.
 */
package com.belnelio.network.model

data class ChatData(val id : Int, val promort : String, val ai_response : String, val favourite_chat : String, val created_at : String)
