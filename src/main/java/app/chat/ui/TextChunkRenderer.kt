/*
 * Draws as markdown the response text from the shared index onward, reading the index only when
 * invoked.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import dev.jeziellago.compose.markdowntext.MarkdownText
import kotlin.jvm.internal.Ref

class TextChunkRenderer(
    private val `$response`: String,
    private val `$lastIndex`: Ref.IntRef,
) {
    @Composable
    operator fun invoke() {
        val substring = `$response`.substring(`$lastIndex`.element)
        MarkdownText(substring)
    }
}
