/*
 * Two-argument function reference that casts both arguments to Number, converts them to Int and
 * returns the larger one.
 */
package app.layout

import kotlin.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class MaxFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Non-Number arguments fail the cast; 2.9 and 2 give 2 because toInt truncates 2.9.
        return Math.max((p0 as Number).toInt(), (p1 as Number).toInt())
    }

    companion object {
        @JvmField
        val instance = MaxFunction(2, Math::class.java, "max", "max(II)I", 1)
    }
}
