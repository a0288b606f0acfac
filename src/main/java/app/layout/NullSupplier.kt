/*
 * Zero-argument function that returns null whatever its kind; the two shared instances differ only
 * in kind.
 */
package app.layout

import kotlin.Function0
import kotlin.jvm.internal.Lambda

class NullSupplier(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> null
            else -> null
        }
    }

    companion object {
        @JvmField
        val nullFirst = NullSupplier(0, 0)

        @JvmField
        val nullSecond = NullSupplier(0, 1)
    }
}
