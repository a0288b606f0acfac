package app.ui

import android.widget.Toast
import com.ai.chatbot.image.generator.VoiceChatActivity

/** Kind 0: the device went offline, which no question can be answered without. */
class VoiceChatRunnable(val activity: VoiceChatActivity, val kind: Int) : Runnable {
    override fun run() {
        Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show()
    }
}
