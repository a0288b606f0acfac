/*
 * Shows the password form. onCreateView inflates the layout and binds its required child views
 * into a FragmentBinding by hand. onViewCreated builds the preferences store, the repository and a
 * Retrofit service, then wires the click listeners. The public lateinit fields are the shared
 * state: binding is set in onCreateView and read in onViewCreated. PasswordToggleListener and
 * signIn read binding and auth from outside, so they must run only after both callbacks.
 */
package app.login2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import api.ApiService
import app.chat3.AuthRepository
import app.databinding.FragmentBinding
import app.home.FormClickListener
import okhttp3.logging.HttpLoggingInterceptor
import app.ui.ClickListener
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.R
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LoginFragment : Fragment() {

    /**
     * Reading this before onCreateView returns throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBinding
    lateinit var sharedPreferencesHelper : PreferencesStore
    lateinit var apiService: ApiService

    /**
     * auth, sharedPreferencesHelper and apiService are set only in onViewCreated, and only when
     * the fragment has a context.
     */
    lateinit var auth: AuthRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment's own layoutInflater is used rather than the inflater parameter, and
        // attachToRoot is false so the framework adds the view itself.
        val view = layoutInflater.inflate(
            R.layout.fragment_login,
            container, false
        )

        // Each required child view is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.backButton
        val button = ViewBindings.findChildViewById<ImageButton>(view, R.id.backButton)
        if (button != null) {
            missingId = R.id.submitButton
            val layout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.submitButton)
            if (layout != null) {
                missingId = R.id.submitLabel
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.submitLabel)
                if (label != null) {
                    missingId = R.id.headerLayout
                    // headerLayout must exist but is not kept in the binding.
                    if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.headerLayout) != null) {
                        missingId = R.id.passwordToggle
                        val toggle = ViewBindings.findChildViewById<ImageView>(view, R.id.passwordToggle)
                        if (toggle != null) {
                            missingId = R.id.passwordInput
                            val input = ViewBindings.findChildViewById<EditText>(view, R.id.passwordInput)
                            if (input != null) {
                                missingId = R.id.secondPasswordInput
                                val secondInput = ViewBindings.findChildViewById<EditText>(view, R.id.secondPasswordInput)
                                if (secondInput != null) {
                                    missingId = R.id.secondPasswordToggle
                                    val secondToggle = ViewBindings.findChildViewById<ImageView>(view, R.id.secondPasswordToggle)
                                    if (secondToggle != null) {
                                        missingId = R.id.chatProgress
                                        val bar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.chatProgress)
                                        if (bar != null) {
                                            // The cast assumes the layout's root is a
                                            // LinearLayout; any other root throws
                                            // ClassCastException.
                                            val root = view as LinearLayout
                                            // Arguments are positional, so their order has to
                                            // match the FragmentBinding constructor.
                                            binding = FragmentBinding(root, button, layout, label,
                                                toggle, input, secondInput, secondToggle, bar)
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that just failed: if passwordInput is absent, it
        // was set to R.id.passwordInput just before, so the message names that entry in
        // package:type/entry form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("ClickableViewAccessibility", "CutPasteId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no context the block is skipped, leaving auth, apiService and the preferences store
        // unset and no listener attached.
        context?.let {

            sharedPreferencesHelper = PreferencesStore(it)

            auth = AuthRepository()

            val client = OkHttpClient.Builder()
                .addNetworkInterceptor(HttpLoggingInterceptor()).apply {
                    // Connecting and reading may each wait up to 100 seconds before the call
                    // fails.
                    connectTimeout(100, TimeUnit.SECONDS)
                    readTimeout(100, TimeUnit.SECONDS)
                }.build()

            val retrofit = Retrofit.Builder().apply {
                baseUrl("https://backend.example")
                client(client)
                addConverterFactory(GsonConverterFactory.create())
            }.build()

            apiService = retrofit.create(ApiService::class.java)

            // The token is read once here and captured by the submit listener, so a token saved
            // later is not seen; a missing token becomes an empty string.
            val token = sharedPreferencesHelper.prefs.getString("token", "") ?: ""

            binding.submitButton.setOnClickListener(FormClickListener(it, this@LoginFragment, token, 1))
            binding.iconButton.setOnClickListener(ClickListener(this@LoginFragment, 8))
            // Mode 0 makes the toggle act on the first password field and mode 1 on the second.
            binding.passwordToggle.setOnClickListener(PasswordToggleListener(this@LoginFragment, it,0))
            binding.secondPasswordToggle.setOnClickListener(PasswordToggleListener(this@LoginFragment, it, 1))
        }
    }

}
