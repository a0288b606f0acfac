package startup

import com.ai.chatbot.image.generator.utils.AdsContentProvider
import com.quadevex.mainadsmodule.app_update.UpdateListener
import com.quadevex.mainadsmodule.interfaces.OnInitialized

/**
 * The ads module's start callback; kind tells the users apart (8: AdsContentProvider). The update
 * info of the ads config goes to AdsContentProvider.initState, which the home screen's update
 * dialog collects.
 */
class StartupCallback(private val kind: Int) : OnInitialized {
    override fun onInitialized(updateListener: UpdateListener) {
        AdsContentProvider.initState.value = updateListener
    }
}
