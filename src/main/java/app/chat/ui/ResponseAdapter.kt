package app.chat.ui

import F.k0_2
import K.n_2
import W.m_2
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.G_2
import androidx.lifecycle.x_2
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatEntity
import app.copy.CopyCodeAction
import app.keys.AppUtils
import app.scroll.B_2
import app.scroll.Z_2
import d0.C_2
import kotlin.jvm.internal.Ref
import n9.E_2
import w0.S_2
import w0.e0_2
import w0.h0_2

class ResponseAdapter(
    lifecycleScope: x_2,
    fragmentActivity: G_2,
) : B_2() {
    /**
     * This must be assigned before the item count or binding is requested, or the lateinit access
     * throws.
     */
    lateinit var array: ArrayList<ChatEntity>
    var loaded: Boolean = false
    val coroutineScope: E_2 = lifecycleScope
    val activity: Activity = fragmentActivity

    override fun a(): Int {
        return array.size
    }

    override fun g(holder: Z_2, position: Int) {
        val likeHolder = holder as ResponseViewHolder
        val items = array
        val title = items[position].question
        likeHolder.titleView.setText(title)
        // The renderer reads the item at this position each time it runs, not a copy taken at bind
        // time.
        likeHolder.bodyView.setContent(S.e_2(1317287264, true,
            ThinkBlockRenderer(this, position)
        ))
        // Removing first matters if bodyView is one of the row's children, since a view that still
        // has a parent cannot be added again.
        if (likeHolder.actionRow.childCount > 1) {
            likeHolder.actionRow.removeAllViews()
            likeHolder.actionRow.addView(likeHolder.bodyView)
        }
        if (array[position].favorite == "1") {
            if (AppUtils.isInternetAvailable(likeHolder.a.context)) {
                likeHolder.likeIcon.setSelected(true)
            }
        } else {
            likeHolder.likeIcon.setSelected(false)
        }
        // The argument order picks which ResponseClickListener constructor, and so which action,
        // each button gets.
        likeHolder.likeIcon.setOnClickListener(ResponseClickListener(this, likeHolder, position))
        likeHolder.copyButton.setOnClickListener(
            ResponseClickListener(likeHolder, this, position))
        likeHolder.shareButton.setOnClickListener(
            ResponseClickListener(this, position, likeHolder))
    }

    override fun h(
        parent: RecyclerView,
        viewType: Int
    ): Z_2 {
        // The parent is passed so the layout params resolve. It is not attached here, because
        // RecyclerView attaches the view itself.
        return ResponseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                2131558595,
                parent, false
            )
        )
    }

    // Renders the text between fenced code blocks as markdown and each code block on its own
    fun renderResponse(
        response: String,
        comp: n_2,
        changed: Int
    ) {
        comp.S(2075840549)
        // An optional word after the fence is the language tag. The lazy body keeps adjacent
        // blocks apart, and an unclosed fence never matches, so it stays in plain text. Example:
        // "Hi ```kt\nval x\n``` bye" gives "Hi ", code "val x", then " bye".
        val pattern = Regex("```(\\w+)?\\s*([\\s\\S]*?)\\s*```")
        val matches = pattern.findAll(response)
        val lastIndex = Ref.IntRef()
        val columnModifier = androidx.compose.foundation.layout.b_2.a(m_2.b, 16f)
        val measurePolicy = A.p_2.a(comp)
        val compositeKey = comp.O
        val localMap = comp.l()
        val materialized = W.a_2.d(comp, columnModifier)
        val factory = v0.e_2.b
        if (comp.a !is K.c_2) {
            K.b_2.j()
        }
        comp.T()
        if (comp.N) {
            comp.k(factory)
        } else {
            comp.d0()
        }
        K.b_2.p(comp, v0.e_2.e, measurePolicy)
        K.b_2.p(comp, v0.e_2.d, localMap)
        val setCompositeKey = v0.e_2.f
        if (comp.N || comp.H() != compositeKey) {
            comp.a0(compositeKey)
            comp.c(compositeKey, setCompositeKey)
        }
        K.b_2.p(comp, v0.e_2.c, materialized)
        comp.R(552818741)
        for (match in matches) {
            val previousText = response.substring(lastIndex.element, match.range.first)
            comp.R(552822381)
            // Blank gaps between blocks produce no text element.
            if (previousText.isNotBlank()) {
                k0_2.c(null, S.j.d(1046123343, RenderCodeLambda(previousText, 1), comp), comp, 48, 1)
            }
            comp.p(false)
            val language = match.groupValues[1]
            val code = match.groupValues[2].trim()
            renderCodeBlock(code, comp, 64)
            // Range ends are inclusive, so the next segment starts one past the closing fence.
            lastIndex.element = match.range.last + 1
        }
        comp.p(false)
        comp.R(552837241)
        // This is the text after the final block, or the whole response when nothing matched.
        if (lastIndex.element < response.length) {
            k0_2.c(null, S.j.d(-2042360591, TextChunkRenderer(response, lastIndex), comp), comp, 48, 1)
        }
        comp.p(false)
        comp.p(true)
        val comp3 = comp.r()
        if (comp3 != null) {
            // Stores id 0, so a re-run calls renderResponse again with the same response.
            comp3.d = ResponseRendererLambda(
                this,
                response,
                changed,
                0
            )
        }
    }

    fun renderCodeBlock(
        code: String,
        comp: n_2,
        changed: Int
    ) {
        comp.S(1888605721)
        var effectiveChanged = changed
        // comp.f(code) decides these bits only when the caller supplied none under mask 14; bits
        // the caller supplied are kept.
        if ((changed and 14) == 0) {
            effectiveChanged = (if (comp.f(code)) 4 else 2) or changed
        }
        // The skip branch still reaches comp.r() below, so the re-run lambda is stored either way.
        if ((effectiveChanged and 11) == 2 && comp.x()) {
            comp.N()
        } else {
            val context = comp.j(S_2.b) as Context
            val clip = comp.j(h0_2.f) as e0_2
            val defaultMod = m_2.b
            val spacing = 8f
            val boxModifier = androidx.compose.foundation.layout.b_2.a(
                androidx.compose.foundation.a_2.a(
                    androidx.compose.foundation.layout.b_2.b(androidx.compose.foundation.layout.b_2.a, 0.0f, spacing, 1),
                    C_2.c(4294769916L),
                    C.e_2.a(spacing)
                ),
                12f
            )
            val boxPolicy = A.k_2.d(W.c_2.a, false)
            val boxKey = comp.O
            val boxLocals = comp.l()
            val boxMaterialized = W.a_2.d(comp, boxModifier)
            val factory = v0.e_2.b
            // Computed once and reused for both the box and the inner column.
            val validApplier = comp.a is K.c_2
            if (!validApplier) {
                K.b_2.j()
            }
            comp.T()
            if (comp.N) {
                comp.k(factory)
            } else {
                comp.d0()
            }
            val setMeasurePolicy = v0.e_2.e
            K.b_2.p(comp, setMeasurePolicy, boxPolicy)
            val setLocals = v0.e_2.d
            K.b_2.p(comp, setLocals, boxLocals)
            val setCompositeKey = v0.e_2.f
            if (comp.N || comp.H() != boxKey) {
                comp.a0(boxKey)
                comp.c(boxKey, setCompositeKey)
            }
            val setModifier = v0.e_2.c
            K.b_2.p(comp, setModifier, boxMaterialized)
            val boxScope = androidx.compose.foundation.layout.a_2.a
            val columnPolicy = A.p_2.a(comp)
            val columnKey = comp.O
            val columnLocals = comp.l()
            val columnMaterialized = W.a_2.d(comp, defaultMod)
            if (!validApplier) {
                K.b_2.j()
            }
            comp.T()
            if (comp.N) {
                comp.k(factory)
            } else {
                comp.d0()
            }
            K.b_2.p(comp, setMeasurePolicy, columnPolicy)
            K.b_2.p(comp, setLocals, columnLocals)
            if (comp.N || comp.H() != columnKey) {
                comp.a0(columnKey)
                comp.c(columnKey, setCompositeKey)
            }
            K.b_2.p(comp, setModifier, columnMaterialized)
            k0_2.c(null, S.j.d(1655397624, RenderCodeLambda(code, 0), comp), comp, 48, 1)
            // This closes the column, so the copy action is added to the box rather than under the
            // code.
            comp.p(true)
            H.m_2.a(CopyCodeAction(clip, code, context), boxScope.a(), false, null, null, CodeBlockSingletons.copyIcon, comp, 196608, 28)
            comp.p(true)
        }
        val comp4 = comp.r()
        if (comp4 != null) {
            // Stores id 1, so a re-run calls renderCodeBlock with the same code.
            comp4.d = ResponseRendererLambda(
                this,
                code,
                changed,
                1
            )
        }
    }
}
