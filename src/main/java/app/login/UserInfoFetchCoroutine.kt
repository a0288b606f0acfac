package app.login

import android.util.Log
import app.task.DispatchTask
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.belnelio.network.model.LoggedInInfoResponse
import com.belnelio.network.model.ValidationResponse
import kotlin.jvm.internal.Ref

suspend fun fetchUserInfo(
    activity: LoginScreenActivity,
    validationResponse: ValidationResponse
) {
    // The response travels inside a Ref holder, which is the form DispatchTask(29, ...) receives.
    // A failure in getLoggedInInfo restores the Google button and warns about the connection.
    val responseInfo = Ref.ObjectRef<LoggedInInfoResponse>()
    try {
        responseInfo.element = activity.authRepository.getLoggedInInfo(validationResponse.data.token)
    } catch (e: Exception) {
        activity.runOnUiThread(LoginConnectionRunnable(activity, 0))
        return
    }
    Log.d("userInfoModel_remote", responseInfo.element.toString())
    activity.runOnUiThread(DispatchTask(29, responseInfo, activity))
}
