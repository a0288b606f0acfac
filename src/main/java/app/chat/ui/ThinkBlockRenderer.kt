/*
 * Rewrites a response that opens with a think section into markdown, quoting the thinking under a
 * heading, then passes the result to the adapter's renderer.
 */
package app.chat.ui

import androidx.compose.runtime.Composable

class ThinkBlockRenderer(
    private val `this$0`: ResponseAdapter,
    private val `$position`: Int,
) {
    @Composable
    operator fun invoke() {
        val items = `this$0`.array
        val text = items[`$position`].response
        // A leading <think> section is shown as a "Thinking" block above the answer
        val processed = if (text.startsWith("<think>")) {
            val endTagIndex = text.indexOf("</think>")
            if (endTagIndex != -1) {
                // 7 and 8 are the lengths of the opening and closing tags; "<think>a\nb</think>
                // Hi" becomes the heading, "> a\n> b", the rule line and "Hi".
                val thinkContent = text.substring(7, endTagIndex)
                val formattedThink = thinkContent.trim().lines().joinToString("\n") { "> $it" }
                val responseContent = text.substring(endTagIndex + 8).trim()
                val separator = "\n\n--------------------------------------------------------------------------\n\n"
                "### Thinking\n\n$formattedThink$separator$responseContent"
            } else {
                // Without a closing tag, all the rest is quoted as thinking and no answer part
                // follows.
                val content = text.removePrefix("<think>").trim()
                "### Thinking\n\n${content.lines().joinToString("\n") { "> $it" }}"
            }
        } else {
            text
        }
        `this$0`.renderResponse(processed)
    }
}
