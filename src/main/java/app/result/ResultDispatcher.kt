package app.result

import android.content.Intent
import android.content.IntentSender
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
/* Left out of the build (library internals; README, "Parts of files left out"):
import activityhost.ResultRegistry
import app.intent.CallbackRecord
import app.intent.RegistryMaps
import syncresult.ActivityResultBox
*/

/**
 * One Runnable covers three result paths. kind picks the path, and target and payload must have
 * the matching types or the casts throw.
 */
class ResultDispatcher(
    val target: Any,
    val index: Int,
    val kind: Int,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ComponentActivity).activityResultRegistry.dispatchResult(index, payload)
            1 -> {
                /* Left out of the build (library internals; README, "Parts of files left out"): ActivityResultRegistry's private maps
                val result = (payload as ActivityResultBox).value
                val registry: RegistryMaps = target as ResultRegistry
                val key = registry.keysByRequestCode[index] as String?
                if (key != null) {
                    val record = registry.callbacksByKey[key] as CallbackRecord?
                    if (record?.callback == null) {
                        registry.pendingResults.remove(key)
                        registry.parsedPendingResults.put(key, result)
                    } else {
                        val callback = record.callback!!
                        // Delivers only if the key was still marked as launched, so each launch
                        // reaches the callback at most once.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onActivityResult(result)
                        }
                    }
                }
                */
            }
            else -> {
                // Any kind other than 0 or 1 reports the send failure as a canceled result (code
                // 0) that carries the exception.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", payload as IntentSender.SendIntentException?)
                (target as ActivityResultRegistry).dispatchResult(index, 0, intent)
            }
        }
    }
}
