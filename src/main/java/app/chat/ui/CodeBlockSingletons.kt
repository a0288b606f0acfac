package app.chat.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** The content of a code block's copy button: a word, as there is no icon for it. */
object CodeBlockSingletons {
    val copyIcon: @Composable () -> Unit = { Text("Copy") }
}
