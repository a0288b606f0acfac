/*
 * Suspends while collecting AdsContentProvider.initState, handing each emitted value to an index-0
 * HomeStateCollector for the home fragment.
 */
package app.home

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ai.chatbot.image.generator.utils.AdsContentProvider

class HomeAdsCoroutine(
    private val fragment: HomeFragment,
    private val context: Context, private val activity: FragmentActivity
) {
    suspend fun run() {

        AdsContentProvider.initState.collect(HomeStateCollector(fragment, context, activity, 0))

    }


}
