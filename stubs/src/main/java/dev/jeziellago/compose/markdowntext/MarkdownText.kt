/*
 * Stand-in for the MarkdownText composable of the compose-markdown library, which no registry
 * reached here serves. It renders the markdown the chat's answers use, line by line: headings
 * ("#" to "######"), block quotes ("> "), **bold**, *italic* and `inline code`, as one styled text.
 */
package dev.jeziellago.compose.markdowntext

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

/**
 * Only the markdown text is taken here, whereas the library's MarkdownText also takes a modifier,
 * colour, font size and more, and renders lists, links and images, which this stub leaves as plain
 * text.
 */
@Composable
fun MarkdownText(markdown: String) {
    BasicText(markdownToAnnotatedString(markdown))
}

private val heading = Regex("^(#{1,6})\\s+(.*)")
private val inlineToken = Regex("\\*\\*(.+?)\\*\\*|`([^`]+)`|\\*(.+?)\\*")

fun markdownToAnnotatedString(markdown: String): AnnotatedString = buildAnnotatedString {
    markdown.lines().forEachIndexed { index, line ->
        if (index > 0) append('\n')
        val match = heading.find(line)
        when {
            match != null -> withStyle(
                SpanStyle(fontWeight = FontWeight.Bold, fontSize = (26 - 2 * match.groupValues[1].length).sp)
            ) { appendInline(match.groupValues[2]) }
            line.startsWith(">") -> withStyle(SpanStyle(fontStyle = FontStyle.Italic, color = Color.DarkGray)) {
                append("| ")
                appendInline(line.removePrefix(">").trimStart())
            }
            else -> appendInline(line)
        }
    }
}

private fun AnnotatedString.Builder.appendInline(text: String) {
    var at = 0
    for (token in inlineToken.findAll(text)) {
        append(text.substring(at, token.range.first))
        val (bold, code, italic) = token.destructured
        when {
            bold.isNotEmpty() -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(bold) }
            code.isNotEmpty() -> withStyle(SpanStyle(fontFamily = FontFamily.Monospace, background = Color(0xFFEEEEEE))) { append(code) }
            else -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { append(italic) }
        }
        at = token.range.last + 1
    }
    append(text.substring(at))
}
