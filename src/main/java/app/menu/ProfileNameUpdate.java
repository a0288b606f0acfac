/*
 * Coroutine body that sets the profile name on a ModernProfileScreen: invoke makes a new instance
 * through create for the continuation it receives and runs its invokeSuspend, which writes the
 * name into the screen's nameData.
 */
package app.menu;

import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileNameUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String name;
    public final ModernProfileScreen profileScreen;

    public ProfileNameUpdate(ModernProfileScreen modernProfileScreen, String name,
            Continuation continuation) {
        super(2, continuation);
        this.profileScreen = modernProfileScreen;
        this.name = name;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        // Builds a new instance holding the same screen and name for the new continuation; the
        // value argument is not used.
        return new ProfileNameUpdate(this.profileScreen, this.name, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs on its own fresh instance instead of reusing this one.
        return ((ProfileNameUpdate) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so nameData changes only after a successful
        // resume.
        ResultKt.throwOnFailure(result);
        // The name goes through trim and toString before nameData.setValue. The body never suspends,
        // so it always returns Unit.
        this.profileScreen.nameData.setValue(kotlin.text.StringsKt.trim(this.name).toString());
        return Unit.INSTANCE;
    }
}
