/*
 * Checks that Gson reads a login reply's JSON into ValidationResponse the way the login screen
 * reads it, including the capitalised Status key nested inside data.
 */
package com.ai.chatbot.image.generator

import com.belnelio.network.model.ValidationResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class NetworkModelTest {
    @Test
    fun loginReplyIsReadAsTheLoginScreenReadsIt() {
        val json = """{"success":false,"message":"Email not Found.","data":{"token":"t1","Status":"0"}}"""
        val reply = Gson().fromJson(json, ValidationResponse::class.java)
        assertFalse(reply.success)
        assertEquals("Email not Found.", reply.message)
        assertEquals("0", reply.data.Status)
        assertEquals("t1", reply.data.token)
    }
}
