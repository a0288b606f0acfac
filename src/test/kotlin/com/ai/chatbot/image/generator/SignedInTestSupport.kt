package com.ai.chatbot.image.generator

import android.os.Looper
import app.chat3.AuthRepository
import app.ui.loading.PreferencesStore
import com.belnelio.network.model.RemoteUser
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Runs the main looper until condition holds, for about three seconds at most. */
fun until(condition: () -> Boolean) {
    repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (condition()) return; Thread.sleep(10) }
}

/** Registers Ann Lee under email on the stand-in server and stores her token, as after login; returns the token. */
fun signIn(email: String): String {
    StandInServer.start()
    val token = runBlocking {
        AuthRepository().register(RemoteUser(email = email, firstName = "Ann", lastName = "Lee",
            password = "secret123", confirmpassword = "secret123")).data.token
    }
    PreferencesStore(RuntimeEnvironment.getApplication()).putString("token", token)
    return token
}
