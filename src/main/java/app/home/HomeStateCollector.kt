/*
 * Puts several flow-collector behaviours into one FlowCollector class: caseIndex picks the branch
 * in emit, and the untyped fields first, second and third are cast to whatever that branch needs.
 * A wrong pairing of fields and index fails with a ClassCastException on the first emit.
 * HomeAdsCoroutine builds the index-0 form from the fragment, its context and its activity, while
 * the secondary constructor builds the index-3 form from a downstream collector and the context to
 * emit in. The file-level suppressions allow access to kotlinx.coroutines internals such as
 * DistinctFlowImpl, NULL and withContextUndispatched.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.ai.chatbot.image.generator.R
import com.quadevex.mainadsmodule.app_update.UpdateListener
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import com.google.android.material.bottomsheet.BottomSheetDialog

// caseIndex selects the collector this instance acts as:
// 0 update dialog, 1 distinct-until-changed, 2 drop-while, 3 undispatched context.
class HomeStateCollector(val first: Any, val second: Any, val third: Any, val caseIndex: Int) : FlowCollector<Any?> {

    /**
     * Stores emitContext, its thread context elements and a lambda that forwards to downstream in
     * first, second and third.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) :
        this(emitContext, threadContextElements(emitContext), emitRef(downstream), 3)

    override suspend fun emit(value: Any?) {

        when (caseIndex) {
            0 -> {
                val appUpdateModel = value as UpdateListener?
                if (appUpdateModel != null && appUpdateModel.LiveAppVersion() > 34) {
                    val homeFragment = first as HomeFragment
                    val activity = third as FragmentActivity
                    val loadingDialogView = activity.layoutInflater.inflate(R.layout.loading_dialog, null, false)
                    // missingId tracks which lookup is pending, so if yes, no or title is absent,
                    // the throw below names that view; the return after a successful show skips
                    // the throw.
                    var missingId = R.id.yes
                    val yes = ViewBindings.findChildViewById<TextView>(loadingDialogView, R.id.yes)
                    if (yes != null) {
                        missingId = R.id.no
                        val no = ViewBindings.findChildViewById<TextView>(loadingDialogView, R.id.no)
                        if (no != null) {
                            missingId = R.id.title
                            if (ViewBindings.findChildViewById<TextView>(loadingDialogView, R.id.title) != null) {
                                val layout = loadingDialogView as RelativeLayout
                                val context = second as Context
                                // The dialog is created once per fragment and reused. Later emits
                                // give it the freshly inflated view with its click listeners and
                                // show it again.
                                if (homeFragment.loadingDialog == null) {
                                    homeFragment.loadingDialog = BottomSheetDialog(context).apply {
                                        // The user cannot close the dialog with the back button or
                                        // by touching outside it.
                                        setCancelable(false)
                                        setContentView(layout)
                                        // A transparent, wrap-content window lets the inflated
                                        // layout set its own background and size.
                                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        window?.setLayout(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                    }
                                } else {
                                    homeFragment.loadingDialog?.setContentView(layout)
                                }
                                // Both buttons are wired again on every emit because the layout is
                                // inflated again each time.
                                yes.setOnClickListener(NavigationClickListener(context, homeFragment))
                                no.setOnClickListener(FormClickListener(appUpdateModel, activity, homeFragment, 0))

                                homeFragment.loadingDialog?.show()
                                return
                            }
                        }
                    }
                    val resourceName = loadingDialogView.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
            1 -> {
                val distinct = first as DistinctFlowImpl<Any?>
                // Values are compared by key rather than by value, and the shared ref keeps the
                // key of the last value passed on.
                val key = distinct.keySelector.invoke(value)
                val previousKey = second as Ref.ObjectRef<Any?>
                val previous = previousKey.element
                // previousKey starts at the NULL marker, so the first value always passes. Example
                // with identity keys a, a, b: emits a, skips the second a, emits b.
                if (previous === NULL || !distinct.areEquivalent.invoke(previous, key)) {
                    previousKey.element = key
                    (third as FlowCollector<Any?>).emit(value)
                }
            }
            2 -> {
                val matched = first as Ref.BooleanRef
                // Drops values while the predicate in third returns true; the first value it
                // rejects sets the flag and is emitted, and every later value passes without a
                // check. Example with the predicate it < 3 on 1, 2, 5, 1: emits 5 and 1.
                if (matched.element) {
                    (second as FlowCollector<Any?>).emit(value)
                } else if (!(third as suspend (Any?) -> Boolean).invoke(value)) {
                    matched.element = true
                    (second as FlowCollector<Any?>).emit(value)
                }
            }
            else -> {
                // Calls the downstream lambda in the captured context without redispatching, with
                // the thread context elements kept in second installed around the call.
                withContextUndispatched(first as CoroutineContext, value, second, third as suspend (Any?) -> Unit)
            }

        }


    }

    private companion object {
        /**
         * Wraps downstream.emit in the suspend lambda form that the index-3 branch passes to
         * withContextUndispatched.
         */
        fun emitRef(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
