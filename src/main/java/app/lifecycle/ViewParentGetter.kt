/*
 * Wraps ViewParent.getParent as a one-argument function reference typed (Any?) -> Any?, exposed as
 * a shared instance.
 */
package app.lifecycle

import android.view.ViewParent
import kotlin.jvm.internal.FunctionReferenceImpl

class ViewParentGetter(arity: Int, receiver: java.lang.Class<*>?, name: String?, function: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, name, function, flags), (Any?) -> Any? {
    /**
     * A null argument, or one that is not a ViewParent, throws.
     */
    override fun invoke(p1: Any?): Any? {
        return (p1 as ViewParent).getParent()
    }
    companion object {
        @JvmField
        val PARENT_GETTER : ViewParentGetter = ViewParentGetter(1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0)
    }
}
