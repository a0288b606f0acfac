/*
 * Runs a voice chat screen: it asks for RECORD_AUDIO, listens with a SpeechRecognizer, and speaks
 * answers through TextToSpeechHelper, which reports back through the TtsCallback methods.
 * startSpeechRecognition switches the view to the listening state and creates a new recognizer,
 * which it hands to recognitionView together with a SpeechResultListener. resetRecognitionUi and
 * onError put the screen back to idle. The recognizer, the speech helper and the dialog are shared
 * fields that lifecycle methods release or rebuild: onStop posts an update, onRestart makes a new
 * speech helper, and onDestroy shuts both engines down.
 */
package com.ai.chatbot.image.generator

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.MutableLiveData
import animation.IdleBarsAnimator
import app.permission.PermissionResult
import app.ui.loading.ObservingActivity
import app.chat.ChatsModels
import com.ai.chatbot.image.generator.databinding.ActivityVoiceChatBinding
import app.chat3.ChatRepository
import app.keys.AppUtils
import java.util.ArrayList
import java.util.Locale
import app.permission.PermissionHelper
import api.ApiClient
import app.tts.TextToSpeechHelper
import app.tts.TtsCallback
import ads.AdState
import app.ui.DialogResultHandler
import app.ui.SpeechResultListener
import app.ui.ViewClickHandler
import app.ui.VoiceUiUpdater

class VoiceChatActivity : ObservingActivity(), TtsCallback {

    companion object {
        const val defaultState = 0
    }

    /**
     * Null until the first start; it is replaced on each startSpeechRecognition call, so
     * stopListening and onDestroy use safe calls.
     */
    var speechRecognizer: SpeechRecognizer? = null

    lateinit var ttsHelper: TextToSpeechHelper

    var permissionRequester: PermissionHelper? = null
    val helper = ApiClient()

    /**
     * Created in onCreate; onResume closes it once the record permission is held.
     */
    var dialog: Dialog? = null
    val messages = ArrayList<Any>()


    /**
     * A read-only view of permissionRequester, null until onCreate assigns it.
     */
    val permissionHelper: PermissionHelper? get() = permissionRequester

    /** The open chat: set once the first answer of a new chat is saved, so later questions join it. */
    var chatItem: ChatsModels? = null

    /**
     * Built in onCreate from the base context with kind 0; reading it earlier throws, since it is
     * lateinit.
     */
    lateinit var sharedPreferencesHelper: ChatRepository

    lateinit var binding: ActivityVoiceChatBinding


    /**
     * Both UI steps go through runOnUiThread, so this may be called from any thread; the error is
     * only logged, never rethrown.
     */
    fun onError(e: Exception) {
        Log.d("onErrorChatFragment", "Error: " + e.message)
        runOnUiThread(VoiceUiUpdater(this, 3))
        resetRecognitionUi()
    }

    /**
     * The idle screen again: the mic shown and tappable; no bars, dots, ripple or answer panel.
     * Callable from any thread.
     */
    fun resetRecognitionUi() = runOnUiThread {
        binding.rippleBackground.stopRippleAnimation()
        binding.recognitionView.d()
        binding.recognitionView.visibility = View.GONE
        binding.loadingDots.visibility = View.GONE
        binding.answerPanel.visibility = View.GONE
        binding.stopLayout.visibility = View.VISIBLE
        binding.replayLayout.visibility = View.GONE
        binding.micImage.visibility = View.VISIBLE
        binding.micImage.isSelected = false
        binding.card.isClickable = true
        binding.statusText.text = "Tap to speech again"
    }

    fun stopListening() {
        speechRecognizer?.stopListening()
    }

    /**
     * Touches the view directly, so callers must already be on the main thread.
     */
    fun updateSpeakingIcon(isSpeaking: Boolean) {
        binding.micImage.setImageResource(if (isSpeaking) R.drawable.ic_mic_speaking else R.drawable.ic_mic_idle)
    }

    /**
     * Gives the same colour to all five bars; heights pairs with colours by index, so bar 1 peaks
     * at 28dp and bar 5 at 52dp.
     */
    fun setupRecognitionView() {
        val colors = intArrayOf(
            ContextCompat.getColor(baseContext, R.color.voice_wave_color),
            ContextCompat.getColor(baseContext, R.color.voice_wave_color),
            ContextCompat.getColor(baseContext, R.color.voice_wave_color),
            ContextCompat.getColor(baseContext, R.color.voice_wave_color),
            ContextCompat.getColor(baseContext, R.color.voice_wave_color)
        )
        val heights = intArrayOf(28, 40, 25, 34, 52)
        binding.recognitionView.setColors(colors)
        binding.recognitionView.setBarMaxHeightsInDp(heights)
        binding.recognitionView.setCircleRadiusInDp(2)
        binding.recognitionView.setSpacingInDp(5)
        binding.recognitionView.setIdleStateAmplitudeInDp(2)
        binding.recognitionView.setRotationRadiusInDp(10)
        // Start the idle animation of the bars
        val progressView = binding.recognitionView
        val animator = IdleBarsAnimator(progressView.a, progressView.g)
        progressView.c = animator
        animator.start()
        progressView.j = true
    }

    /**
     * Posted through runOnUiThread, so the update runs on the main thread whichever thread the
     * speech engine calls back on.
     */
    override fun onSpeechFinished() {
        runOnUiThread(VoiceUiUpdater(this, 1))
    }

    /**
     * Making the card unclickable stops a second session from starting while one is running;
     * resetRecognitionUi makes it clickable again.
     */
    fun startSpeechRecognition() {
        binding.micImage.isSelected = true
        binding.micImage.visibility = View.VISIBLE
        binding.recognitionView.visibility = View.GONE
        binding.card.isClickable = false
        binding.rippleBackground.startRippleAnimation()
        binding.recognitionView.invalidate()
        setupRecognitionView()
        // A new recognizer is created on every call; the previous one held in this field is
        // destroyed first.
        speechRecognizer?.destroy()
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(baseContext)
        // Language and language preference both carry the default locale's tag, for example
        // "en-US"; partial results are on, so interim text can arrive before the final result.
        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag())
        intent.putExtra("calling_package", packageName)
        intent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", Locale.getDefault().toLanguageTag())
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true)
        intent.putExtra("android.speech.extra.ONLY_RETURN_LANGUAGE_PREFERENCE", true)
        AdState.resumedOnce = false
        speechRecognizer?.startListening(intent)
        binding.recognitionView.setSpeechRecognizer(speechRecognizer)
        Log.d("startSpeechRecognition", "startSpeechRecognition: ")
        val listener = SpeechResultListener(this)
        binding.recognitionView.setRecognitionListener(listener)
    }

    /**
     * The permission launcher is registered here because registerForActivityResult must be called
     * before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceChatBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Apply window insets if on Android 14 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Apply padding to avoid overlap with system bars (status bar, navigation bar)
                view.updatePadding(
                    top = systemBarsInsets.top,
                    bottom = systemBarsInsets.bottom
                )
                insets

            }

        }
        // Set click listeners for various UI elements

        binding.run {

            // All five views share one handler class; the number given to each one selects what
            // that view does.
            speakLayout.setOnClickListener(ViewClickHandler(this@VoiceChatActivity, 2))
            imageButton.setOnClickListener(ViewClickHandler(this@VoiceChatActivity, 3))
            stopLayout.setOnClickListener(ViewClickHandler(this@VoiceChatActivity, 4))
            replayLayout.setOnClickListener(ViewClickHandler(this@VoiceChatActivity, 5))
            card.setOnClickListener(ViewClickHandler(this@VoiceChatActivity, 6))
        }



        AppUtils.observeLatestUser(this)



     sharedPreferencesHelper = ChatRepository(
            baseContext,
            0
     )


        dialog = Dialog(this)
        // The activity serves as both context and TtsCallback, so onSpeechFinished comes back
        // here.
        ttsHelper = TextToSpeechHelper(this, this)



        permissionRequester = PermissionHelper().apply {
            activity = this@VoiceChatActivity
            permissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted  ->
                if (isGranted) {
                    // A grant starts listening; a denial shows the retry or settings dialog.
                    onResult(PermissionResult.Granted)
                } else onResult(deniedResult())

            }
            // Left empty for now; it is set to RECORD_AUDIO further down, before it is checked.
            permission = ""
        }

        // The cast throws if primary is not a MutableLiveData; the observer is bound to this
        // activity's lifecycle, so it is removed on destroy.
        @Suppress("UNCHECKED_CAST")
        val liveData = ChatRepository(this, 3).primary as MutableLiveData<Any?>
        val resultHandler = DialogResultHandler(this, 0)
        liveData.observe(this) {
                resultHandler.invoke(it)
            }

        permissionRequester?.run {
            // The launcher callback reads onResult only when it fires, so this handler replaces
            // the one in use both for grants already held and for answers to the system prompt.
            onResult = DialogResultHandler(this@VoiceChatActivity,  1)

            permission = "android.permission.RECORD_AUDIO"
            // When the permission is already held, the handler runs at once with Granted and no
            // prompt appears; otherwise the answer arrives later through the launcher callback.
            if (hasPermission("android.permission.RECORD_AUDIO")) {
                onResult.invoke(PermissionResult.Granted)
            } else {
                permissionLauncher.launch("android.permission.RECORD_AUDIO")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Speech is stopped before the engine is shut down; tts may be null, hence the safe call.
        ttsHelper.stopSpeaking()
        ttsHelper.tts?.shutdown()
        speechRecognizer?.destroy()
    }

    /**
     * Handle activity stop. Post a UI update to the main thread.
     */
    override fun onStop() {
        super.onStop()
        // Posting to the main looper runs the update after onStop has returned instead of inside
        // it.
        Handler(Looper.getMainLooper()).post(VoiceUiUpdater(this, 0))
    }

    /** onStop shut the speech engine down (VoiceUiUpdater kind 0); a return makes a new one. */
    override fun onRestart() {
        super.onRestart()
        ttsHelper = TextToSpeechHelper(this, this)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Handle activity resume. Dismiss dialog if permission granted and dialog is showing.
     */
    override fun onResume() {
        super.onResume()
        // The grant is checked again here because it may have been given in system settings while
        // the activity was in the background.
        if (dialog?.isShowing == true) {
            val permissionRequired = permissionRequester?.hasPermission("android.permission.RECORD_AUDIO")
            if (permissionRequired == true) {
                dialog?.dismiss()
            }
        }

    }

}
