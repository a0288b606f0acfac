package app.chat.ui

import K.n_2
import kotlin.jvm.internal.Ref

class TextChunkRenderer(
    private val `$response`: String,
    private val `$lastIndex`: Ref.IntRef,
) : Function2<n_2, Int, Unit> {
    override fun invoke(comp: n_2, rawChanged: Int) {
        if ((rawChanged and 11) == 2) {
            val c = comp
            if (c.x()) {
                c.N()
                return
            }
        }
        // The shared index is read when this runs, not when it is built, so it holds the position
        // after the last matched code block.
        val substring = `$response`.substring(`$lastIndex`.element)
        e9.a_2.b(substring, null, 0L, false, 0, false, null, null, null, null, false, null, 0, false, 0L, 0L, 0L, false, 0, null, null, null, null, comp, 0, 0, 0, 16777214)
    }
}
