package app.login

import android.content.Context
import app.tasks2.CallbackTask

/**
 * Success is posted as CallbackTask kind 7 and failure as kind 8. When the fragment is detached,
 * requireActivity throws, and the failure post is then skipped.
 */
internal suspend fun VerificationFragment.loginCoroutine(context: Context) {
    try {
        val result = auth.fetchUserByEmail(binding.codeInput.text.toString())
        requireActivity().runOnUiThread(CallbackTask(result , context, this ,  7))
    }catch (errr : Exception){
        activity?.runOnUiThread(CallbackTask(errr , context , this ,  8))
    }
}
