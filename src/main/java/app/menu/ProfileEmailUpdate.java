/*
 * Coroutine body that stores a profile email on a ModernProfileScreen: invoke builds a fresh
 * instance through create for the given continuation and runs its invokeSuspend, which writes the
 * email into the screen's emailData.
 */
package app.menu;

import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileEmailUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String email;
    public final ModernProfileScreen profileScreen;

    public ProfileEmailUpdate(ModernProfileScreen modernProfileScreen, String email,
            Continuation continuation) {
        super(2, continuation);
        this.profileScreen = modernProfileScreen;
        this.email = email;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        // Copies the screen and email into a new instance bound to the new continuation; the value
        // argument is not used.
        return new ProfileEmailUpdate(this.profileScreen, this.email, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Running invokeSuspend on the new instance keeps each call's state separate from this
        // one.
        return ((ProfileEmailUpdate) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws if the resumed result is a failure, so the email is written only after a
        // successful resume.
        ResultKt.throwOnFailure(result);
        // The email goes through trim and toString before emailData.setValue. The body never suspends,
        // so it always returns Unit.
        this.profileScreen.emailData.setValue(kotlin.text.StringsKt.trim(this.email).toString());
        return Unit.INSTANCE;
    }
}
