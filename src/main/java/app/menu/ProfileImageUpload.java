/*
 * Starts a profile image upload from a ModernProfileScreen. invokeSuspend shows the screen's
 * loading dialog on the UI thread and then launches, in the screen's lifecycle scope, a child job
 * that runs UploadProfileImageJob on the file. create and invoke bind the screen and file to each
 * new continuation before the body runs.
 */
package app.menu;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Coroutine that posts a UI action, then launches UploadProfileImageJob for the given file through
 * launch.
 */
public final class ProfileImageUpload extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File imageFile;
    public final ModernProfileScreen profileScreen;

    public ProfileImageUpload(ModernProfileScreen modernProfileScreen, File file,
            Continuation continuation) {
        super(2, continuation);
        this.profileScreen = modernProfileScreen;
        this.imageFile = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new ProfileImageUpload(this.profileScreen, this.imageFile, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProfileImageUpload) create((CoroutineScope) scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ModernProfileScreen modernProfileScreen = this.profileScreen;
        try {
            // runOnUiThread runs the show at once when already on the UI thread and posts it
            // otherwise, so the dialog is touched only on that thread.
            modernProfileScreen.runOnUiThread(() -> modernProfileScreen.loadingDialog.show());
            // launch returns without waiting for the upload, so the dialog stays showing when this
            // body returns; because the job runs in the lifecycle scope, it is cancelled when the
            // screen is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(modernProfileScreen), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) ->
                    new UploadProfileImageJob(modernProfileScreen, this.imageFile).invoke(continuation));
        } catch (Exception unused) {
            // Only exceptions thrown while posting or launching reach this catch, not failures
            // inside the launched job; the dialog is dismissed only when the field is non-null.
            Dialog dialog = modernProfileScreen.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        return Unit.INSTANCE;
    }
}
