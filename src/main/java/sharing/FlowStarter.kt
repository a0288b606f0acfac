package sharing

import app.exit.ExitException
import app.imageresult.ImageResultLambda

suspend fun SharingHost.startFlow(scopeValue: FlowCollector<String>) {
    val scopeValueFinal = kotlin.jvm.internal.t_2()
    this.collect(ImageResultLambda(scopeValueFinal, scopeValue))
    // This is thrown once collect returns, so the function never returns normally.
    throw ExitException(0)
}
