/*
 * Shows the feedback form. onCreate inflates the form layout, checks that each view it needs
 * exists, and wraps those views in a FragmentBinding that the rest of the class reads through. It
 * then sets up edge-to-edge insets on newer Android versions and builds an AuthRepository, a
 * Retrofit ApiService over OkHttp with Gson conversion, and a PreferencesStore. Last, it hands
 * this activity to one click listener per button. The binding, apiService, auth and
 * sharedPreferencesHelper fields are set only on onCreate's success path, so code that reads them
 * depends on onCreate having finished. feedbackResult restores the form once a send has ended.
 */
package com.ai.chatbot.image.generator.settingScreen

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import api.ApiService

import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore

import app.binding.FragmentBinding
import com.ai.chatbot.image.generator.R

import androidx.core.view.ViewCompat

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.logging.HttpLoggingInterceptor

import app.login2.FeedbackClickListener

import retrofit2.Retrofit

import app.chat3.AuthRepository

import app.util.DispatchAdapter

import androidx.viewbinding.ViewBindings

import androidx.core.view.WindowCompat

import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class FeedBacKScreen : ObservingActivity() {
    /**
     * Holds the form views. It is assigned only after every lookup in onCreate succeeds, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBinding
    lateinit var apiService: ApiService
    lateinit var auth: AuthRepository
    lateinit var sharedPreferencesHelper: PreferencesStore
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Look up the layout's views; a missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        // missingId moves forward just before each lookup, so a lookup that returns null leaves
        // its own ID here for the exception at the end. For example, if the email field is absent,
        // the nested checks stop with missingId equal to R.id.emailInput.
        var missingId = R.id.backButton
        val backButton: ImageButton? = ViewBindings.findChildViewById(view, R.id.backButton)
        if (backButton != null) {
            missingId = R.id.submitButton
            val submitButton: RelativeLayout? = ViewBindings.findChildViewById(view, R.id.submitButton)
            if (submitButton != null) {
                missingId = R.id.emailInput
                val emailInput: EditText? = ViewBindings.findChildViewById(view, R.id.emailInput)
                if (emailInput != null) {
                    missingId = R.id.formContainer
                    // The form container is only checked for presence and is not kept, since
                    // FragmentBinding is built without it.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.formContainer) != null) {
                        missingId = R.id.messageInput
                        val messageInput: EditText? = ViewBindings.findChildViewById(view, R.id.messageInput)
                        if (messageInput != null) {
                            missingId = R.id.chatProgress
                            val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.chatProgress)
                            if (progressBar != null) {
                                missingId = R.id.statusText
                                val statusText: TextView? = ViewBindings.findChildViewById(view, R.id.statusText)
                                if (statusText != null) {
                                    missingId = R.id.subjectInput
                                    val subjectInput: EditText? = ViewBindings.findChildViewById(view, R.id.subjectInput)
                                    if (subjectInput != null) {
                                        // The cast needs the layout's top-level view to be a
                                        // LinearLayout. Any other type throws ClassCastException
                                        // instead of the missing-view exception.
                                        binding = FragmentBinding(
                                            view as LinearLayout, backButton, submitButton, emailInput,
                                            messageInput, progressBar, statusText, subjectInput, 5
                                        )
                                        setContentView(binding.root)
                                        // On API 34 and above the content is laid out behind the
                                        // system bars and an insets listener is attached to the
                                        // root. Below that, the window keeps its default fitting.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                            WindowCompat.setDecorFitsSystemWindows(window, false)
                                            ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchAdapter(25))
                                        }
                                        auth = AuthRepository()

                                        // Create OkHttpClient with interceptor
                                        val okHttpClient = OkHttpClient.Builder()
                                            .addNetworkInterceptor(HttpLoggingInterceptor())
                                            .connectTimeout(100, TimeUnit.SECONDS)
                                            .readTimeout(100, TimeUnit.SECONDS)
                                            .build()

                                        // Initialize Retrofit
                                        val retrofitBuilder = Retrofit.Builder()
                                        // Retrofit resolves ApiService's relative endpoint paths
                                        // against this base, and build() throws if no base URL was
                                        // set.
                                        retrofitBuilder.baseUrl("https://backend.example")
                                        Objects.requireNonNull(okHttpClient, "client == null")
                                        retrofitBuilder.client(okHttpClient)
                                        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
                                        val retrofit = retrofitBuilder.build()

                                        // Retrofit generates the ApiService implementation from
                                        // the interface's annotations. The service, repository and
                                        // preferences all exist before the listeners below are
                                        // attached.
                                        apiService = retrofit.create<ApiService>(ApiService::class.java)
                                        sharedPreferencesHelper = PreferencesStore(this)
                                        if (intent != null) {
                                            var isFromImageGen = intent?.getBooleanExtra("isFromImageGen", false)
                                        }
                                        // Both buttons share FeedbackClickListener with this
                                        // activity. The integer tells them apart: 0 for submit, 1
                                        // for back.
                                        binding.submitButton.setOnClickListener(FeedbackClickListener(this, 0))
                                        binding.backButton.setOnClickListener(FeedbackClickListener(this, 1))
                                        // Returning here skips the throw below, so reaching the
                                        // throw means one of the nested checks failed.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so a missing email field is
        // reported by a name ending in id/emailInput rather than by a bare integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** After a send: the form is usable again and the user is thanked. */
    fun feedbackResult() {
        // This touches views, so it must be called on the main thread. It undoes the busy state so
        // another send can be made.
        binding.sendButton.isEnabled = true
        binding.progressBar.visibility = View.GONE
        binding.sendLabel.visibility = View.VISIBLE
        Toast.makeText(this, "Thank you for your feedback.", Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val initialFlag = 0
    }
}
