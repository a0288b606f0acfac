/*
 * Two-argument function reference that casts both arguments to Number, converts them to Int and
 * returns the smaller one.
 */
package app.layout

import kotlin.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class MinFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Non-Number arguments fail the cast; 2.9 and 3 give 2 because toInt truncates 2.9.
        return Math.min((p0 as Number).toInt(), (p1 as Number).toInt())
    }

    companion object {
        @JvmField
        val instance = MinFunction(2, Math::class.java, "min", "min(II)I", 1)
    }
}
