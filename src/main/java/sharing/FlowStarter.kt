/*
 * Collects this Int StateFlow through ImageResultLambda, which is given a new false flag and the
 * outer collector; ExitException(0) is thrown after collection.
 */
package sharing

import app.exit.ExitException
import app.imageresult.ImageResultLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

suspend fun StateFlow<Int>.startFlow(scopeValue: FlowCollector<Any?>) {
    val scopeValueFinal = Ref.BooleanRef()
    this.collect(ImageResultLambda(scopeValueFinal, scopeValue))
    throw ExitException(0)
}
