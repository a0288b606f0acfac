/*
 * A two-argument suspend lambda that stores a fixed session id: invoke builds a fresh instance
 * around its first argument, then runs invokeSuspend at once, which writes sessionId under
 * SessionDataKeys.SESSION_ID into that argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.imageresult

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

public class SessionIdContextLambda(val sessionId: String, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var scope: Any? = null
    /**
     * Each call gets its own instance, so the scope set here never leaks between calls.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = SessionIdContextLambda(
        sessionId,
        completion as Continuation<Any?>
    ).apply { scope = value }
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1 as G1.b_2, p2 as Continuation<*>) as SessionIdContextLambda).invokeSuspend(
            Result.success(Unit)
        )
        // Unit is returned whatever invokeSuspend produced.
        return Unit
    }
    // Writes the session id into the preferences this lambda was created with.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        (scope as G1.b_2).c(SessionDataKeys.SESSION_ID, sessionId)
        return Unit
    }
}
