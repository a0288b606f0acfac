package app.chat.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import dev.jeziellago.compose.markdowntext.MarkdownText

/**
 * One segment of an answer: kind 0 shows the code of a fenced block as it is, in a monospace font;
 * any other kind shows the text between blocks as markdown.
 */
class RenderCodeLambda(
    private val text: String,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        if (kind == 0) {
            Text(text, fontFamily = FontFamily.Monospace)
        } else {
            MarkdownText(text)
        }
    }
}
