/*
 * Binds chat entries to cards that show the question as text and the answer through Compose. The
 * answer is split into fenced code blocks and the text between them, and each block gets a shaded
 * box with a copy button. Like, copy and share clicks go to listeners built from the holder and
 * the position.
 */
package app.chat.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatEntity
import app.home.ActionLambda
import app.keys.AppUtils
import com.ai.chatbot.image.generator.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ResponseAdapter(
    lifecycleScope: LifecycleCoroutineScope,
    fragmentActivity: FragmentActivity,
) : RecyclerView.Adapter<ResponseViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for a count, or reading it throws; toggleLike
     * edits its entries in place.
     */
    lateinit var array: ArrayList<ChatEntity>
    var loaded: Boolean = false
    val coroutineScope: CoroutineScope = lifecycleScope
    val activity: Activity = fragmentActivity

    override fun getItemCount(): Int {
        return array.size
    }

    override fun onBindViewHolder(holder: ResponseViewHolder, position: Int) {
        val likeHolder = holder
        val items = array
        val title = items[position].question
        likeHolder.titleView.setText(title)
        // setContent runs again on every bind, so a recycled holder's ComposeView switches to the
        // entry at the new position.
        likeHolder.bodyView.setContent {
            ThinkBlockRenderer(this, position)()
        }
        // A row with more than one child is emptied and given back only bodyView.
        if (likeHolder.actionRow.childCount > 1) {
            likeHolder.actionRow.removeAllViews()
            likeHolder.actionRow.addView(likeHolder.bodyView)
        }
        // A liked entry shows as selected only while the device is online; offline it looks
        // unliked though the stored flag stays "1".
        if (array[position].favorite == "1") {
            likeHolder.likeIcon.setSelected(
                AppUtils.isInternetAvailable(likeHolder.itemView.context))
        } else {
            likeHolder.likeIcon.setSelected(false)
        }
        // The three listeners share one class and are told apart only by the order of the adapter,
        // holder and position arguments.
        likeHolder.likeIcon.setOnClickListener(ResponseClickListener(this, likeHolder, position))
        likeHolder.copyButton.setOnClickListener(
            ResponseClickListener(likeHolder, this, position))
        likeHolder.shareButton.setOnClickListener(
            ResponseClickListener(this, position, likeHolder))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ResponseViewHolder {
        return ResponseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_chat_response,
                parent, false
            )
        )
    }

    // Renders the text between fenced code blocks as markdown and each code block on its own
    @Composable
    fun renderResponse(
        response: String,
    ) {
        // Group 1 is an optional language word and group 2 a lazily matched body, so each block
        // ends at the nearest closing fence and an unpaired fence stays in the plain text.
        val pattern = Regex("```(\\w+)?\\s*([\\s\\S]*?)\\s*```")
        val matches = pattern.findAll(response)
        val lastIndex = Ref.IntRef()
        Column(Modifier.padding(16.dp)) {
            for (match in matches) {
                // Example: for "Hi ```kt\nval x\n``` bye", previousText is "Hi ", code is "val x",
                // lastIndex moves past the closing fence, and " bye" is drawn after the loop.
                val previousText = response.substring(lastIndex.element, match.range.first)
                if (previousText.isNotBlank()) {
                    SelectionContainer { RenderCodeLambda(previousText, 1)() }
                }
                val language = match.groupValues[1]
                val code = match.groupValues[2].trim()
                renderCodeBlock(code)
                lastIndex.element = match.range.last + 1
            }
            if (lastIndex.element < response.length) {
                SelectionContainer { TextChunkRenderer(response, lastIndex)() }
            }
        }
    }

    @Composable
    fun renderCodeBlock(
        code: String,
    ) {
        val context = LocalContext.current
        val clip = LocalClipboardManager.current
        val spacing = 8.dp
        // Padding before the background leaves an outer 8dp gap, and the padding after it insets
        // the code 12dp inside the rounded box.
        val boxModifier = Modifier
            .padding(vertical = spacing)
            .background(Color(4294769916L), RoundedCornerShape(spacing))
            .padding(12.dp)
        Box(boxModifier) {
            Column(Modifier) {
                SelectionContainer { RenderCodeLambda(code, 0)() }
            }
            // The copy action sits in the box, over the top end of the code.
            IconButton(ActionLambda(clip, code, context), Modifier.align(Alignment.TopEnd), content = CodeBlockSingletons.copyIcon)
        }
    }
}
