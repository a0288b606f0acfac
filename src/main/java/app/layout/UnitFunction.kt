package app.layout

import c9.c_2
import kotlin.jvm.internal.Lambda

/**
 * Single-argument Unit function; kind 0 expects a d0.D_2, any other kind expects a LayoutNode.
 */
class UnitFunction(arity: Int, val kind: Int) : Lambda<Unit>(arity), c_2<Any?, Unit> {
    override fun invoke(p0: Any?): Unit {
        // Both variants only check the argument's type and do nothing else
        when (kind) {
            // A wrong argument type throws ClassCastException here.
            0 -> p0 as d0.D_2
            else -> p0 as LayoutNode
        }
    }

    companion object {
        @JvmField
        val discardFirst = UnitFunction(1, 0)

        @JvmField
        val discardSecond = UnitFunction(1, 1)
    }
}
