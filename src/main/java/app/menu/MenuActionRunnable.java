/*
 * Runs one of five menu operations on a ModernMenuScreen, chosen by the integer given to the
 * constructor: clearing the four Room databases, showing a connection or error toast, restarting
 * at the login screen, or opening MeaningNameFragment; any other number shows the generic error
 * toast. Action 0 chains into action 3 by posting a new instance of this class to the main looper.
 * Actions 1, 2 and 3, and action 0 when clearing fails, dismiss the screen's dialog when it is
 * non-null; a successful action 0 leaves that to the action 3 it posts.
 */
package app.menu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase;
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase;
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase;
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase;
import com.ai.chatbot.image.generator.login.LoginScreenActivity;
import com.ai.chatbot.image.generator.modernUi.ModernMenuScreen;
import com.ai.chatbot.image.generator.settingScreen.MeaningNameFragment;

public final class MenuActionRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 4 each have their own case, and any other value
     * falls to the default toast.
     */
    public final int action;
    public final ModernMenuScreen screen;

    public MenuActionRunnable(ModernMenuScreen modernMenuScreen, int i) {
        this.action = i;
        this.screen = modernMenuScreen;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ModernMenuScreen modernMenuScreen = this.screen;
                try {
                    // Calls clearAllTables() on each of the four databases in turn. If any call throws, the
                    // remaining ones are skipped and only the dialog is dismissed.
                    UserInfoDatebase.getUserInfoDatabase(modernMenuScreen).clearAllTables();
                    SingleChatDataBase.getSingleChatDatabase(modernMenuScreen).clearAllTables();
                    ChatDatabase.getChatDatabase(modernMenuScreen).clearAllTables();
                    ImageGenDateBase.getImageDatabase(modernMenuScreen).clearAllTables();
                    // Posting action 3 with a 1000 ms delay on the main looper means the restart
                    // and the dialog dismissal run on the main thread one second after all four
                    // tables are cleared; this is the only way a successful action 0 gets its
                    // dialog dismissed.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new MenuActionRunnable(modernMenuScreen, 3), 1000L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Dialog dialog = modernMenuScreen.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                }
            case 1:
                // The dialog is dismissed afterwards when present, and
                // the same applies to action 2.
                Toast.makeText(this.screen, "Cannot connect to the Internet", Toast.LENGTH_SHORT).show();
                Dialog dialog2 = this.screen.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            case 2:
                Toast.makeText(this.screen, "Something went wrong", Toast.LENGTH_SHORT).show();
                Dialog dialog3 = this.screen.dialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
            case 3:
                // finishAffinity closes this screen and the activities below it with the same
                // affinity before LoginScreenActivity is started, and the Intent is built from the
                // application context rather than the finishing screen.
                this.screen.finishAffinity();
                this.screen.startActivity(new Intent(this.screen.getApplicationContext(),
                        LoginScreenActivity.class));
                Dialog dialog4 = this.screen.dialog;
                if (dialog4 != null) {
                    dialog4.dismiss();
                    return;
                }
                return;
            case 4:
                // Action 4 shows no toast and leaves the dialog alone; it only starts
                // MeaningNameFragment through an explicit Intent.
                this.screen.startActivity(
                        new Intent(this.screen, MeaningNameFragment.class));
                return;
            default:
                // Unknown action numbers only show the toast and leave the dialog as it is.
                Toast.makeText(this.screen, "Something went wrong", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
