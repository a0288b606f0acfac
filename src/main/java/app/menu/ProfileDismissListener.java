package app.menu;

import android.content.DialogInterface;

import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen;

/**
 * Dismissing the dialog has no effect beyond the class access below.
 */
public final class ProfileDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Only touches the screen class so that it is initialized.
        int i = ModernProfileScreen.defaultValue;
    }
}
