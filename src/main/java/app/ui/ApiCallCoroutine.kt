package app.ui

import com.ai.chatbot.image.generator.MainActivity

suspend fun apiCallCoroutine(activity: MainActivity, prompt: String) {
    // Every exception from send is passed on, so callers see a failure.
    activity.apiService.send(prompt)
}
