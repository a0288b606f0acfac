/*
 * Adapts the adapter's two composables to a two-argument function: an id of 0 draws a whole
 * response, and any other id draws one code block from the same text.
 */
package app.chat.ui

import K.b_2
import K.n_2

class ResponseRendererLambda(
    val `this$0`: ResponseAdapter,
    private val `$response`: String,
    private val `$$changed`: Int,
    val `$id`: Int,
) : Function2<n_2, Int, Unit> {
    override fun invoke(comp: n_2, rawChanged: Int) {
        when (`$id`) {
            0 -> {
                `this$0`.renderResponse(`$response`, comp, b_2.r(`$$changed` or 1))
            }
            else -> {
                `this$0`.renderCodeBlock(`$response`, comp, b_2.r(`$$changed` or 1))
            }
        }
    }
}
