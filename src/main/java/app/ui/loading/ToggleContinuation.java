/*
 * Suspend lambda that takes a Boolean and returns it unchanged. invoke builds a fresh instance
 * that holds the value through create, then runs invokeSuspend at once, so no state carries over
 * between calls.
 */
package app.ui.loading;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToggleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean result;

    public ToggleContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ToggleContinuation toggleContinuation = new ToggleContinuation(2, continuation);
        // The argument must be a Boolean: null fails on unboxing and any other type fails on the
        // cast.
        toggleContinuation.result = ((Boolean) obj).booleanValue();
        return toggleContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        value.booleanValue();
        return ((ToggleContinuation) create(value, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean value = this.result;
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(value);
    }
}
