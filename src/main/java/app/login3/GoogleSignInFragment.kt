/*
 * Runs a Google sign-up screen in a fragment. onCreateView inflates the layout, looks up each
 * required view and fills a hand-built ActivityBinding. onViewCreated then builds a
 * GoogleSignInClient that asks only for the email and attaches click, radio and text listeners to
 * those views. The sign-in result comes back through onActivityResult, which passes the task to
 * handleSignInResult; that hides the form and sends the account email to AuthRepository in a
 * lifecycle coroutine. On success it stores a flag and the returned email in PreferencesStore,
 * then calls signInResultCoroutine; on a "false" reply or an error it shows a toast and calls
 * showForm to restore the form.
 */
package app.login3

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.modernUi.ModernSignUpActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.radiobutton.MaterialRadioButton

import app.binding.ActivityBinding
import app.login.LoginUiRunnable
import app.login.RadioCheckListener
import app.chat3.AuthRepository
import app.ui.loading.PreferencesStore

import kotlinx.coroutines.launch

class GoogleSignInFragment : Fragment() {
    /**
     * Set in onViewCreated, and left null if no activity is attached then.
     */
    var signInClient: GoogleSignInClient? = null
    /**
     * Created in onCreateView from the context; handleSignInResult builds its own PreferencesStore
     * rather than using this one.
     */
    var apiClient: PreferencesStore? = null
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException, and every handler here depends on it.
     */
    lateinit var binding: ActivityBinding
    var email = ""
    var password = ""

    fun handleSignInResult(task: Task<GoogleSignInAccount>?) {
        try {

            Log.d("google_auth", "handleSignInResult")
            // A null task fails on the !!, and a failed or cancelled sign-in makes getResult throw
            // ApiException; both land in the outer catch.
            val account = task!!.getResult(ApiException::class.java)

            val authRepository = AuthRepository()

            // A null account does nothing, leaving the form visible and clickable.
            account?.let { googleAccount ->
                binding.clickableLayout.isClickable = false
                binding.progressBar.visibility = View.VISIBLE
                binding.formLayout.visibility = View.GONE

                Log.d("google_auth", "test")

                val email = googleAccount.email
                val displayName = googleAccount.displayName
                val photoUrl = googleAccount.photoUrl

                Log.d("google_auth", "$email")
                Log.d("google_auth", "$displayName")
                Log.d("google_auth", "$photoUrl")


                // The launch returns at once, so the outer try cannot catch errors from the
                // request; the inner try handles them. The coroutine is cancelled when the
                // fragment's lifecycle is destroyed.
                lifecycleScope.launch {

                    try {

                        val response = authRepository.sendGoogleWebToken(
                                name = "google_user",
                                email = email!!
                        )

                        // success is compared as a string; a value other than "true" or "false"
                        // matches neither branch, so the progress bar stays up and the form stays
                        // hidden.
                        when (response.data.success) {
                            "true" -> {
                                // The preference key for the boolean comes from the response's
                                // home field, and the saved email is the one the server returned,
                                // stored as an empty string when null.
                                val setValue = response.home
                                val emailPrefString = "account_email"
                                val emailValue = response.data.data.email

                                // requireContext throws if the fragment has been detached by the
                                // time the reply arrives; the catch then skips both the toast and
                                // showForm, because context and activity are null.
                                val prefsManager = PreferencesStore(this@GoogleSignInFragment.requireContext())
                                prefsManager.prefs.edit().putBoolean(setValue, true).apply()
                                prefsManager.putString(emailPrefString, emailValue.orEmpty())

                                Log.d("account_email_google", "$emailValue")
                                Log.d("account_email_google_register", "settings")
                                // The Google account email and display name are passed on, not the
                                // server's email.
                                signInResultCoroutine(email, authRepository, this@GoogleSignInFragment, displayName)


                            }
                            "false" -> {
                                val failureMessage = response.data.message
                                context?.let { Toast.makeText(it, failureMessage, Toast.LENGTH_SHORT).show() }
                                // lifecycleScope runs on the main dispatcher, so runOnUiThread
                                // here executes showForm right away.
                                activity?.runOnUiThread { showForm() }
                            }
                        }

                    } catch (e: Exception) {
                        context?.let { Toast.makeText(it, "Registration failed: ${e.message}", Toast.LENGTH_SHORT).show() }
                        activity?.runOnUiThread { showForm() }
                    }
                }
            }



        } catch (e: Exception) {
            Log.d("google_authexce", e.toString())

            // Failures before the coroutine starts go to LoginUiRunnable with mode 4 and the
            // exception, on the UI thread.
            activity?.runOnUiThread(LoginUiRunnable(4, this, e))
        }
    }

    /** Shows the form again after a Google sign-up attempt. */
    fun showForm() {
        binding.progressBar.visibility = View.GONE
        binding.formLayout.visibility = View.VISIBLE
        binding.clickableLayout.isClickable = true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 1999999 are handled; errors from reading the intent are
        // swallowed, so the screen stays unchanged.
        if (requestCode == 1999999) {
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            } catch (e: Exception) {
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            activity?.let {
                // A host that is not ModernSignUpActivity throws ClassCastException here, which
                // the empty catch swallows, leaving the activity's header untouched.
                val mainActivity = it as ModernSignUpActivity


                mainActivity.binding
                // On attach, the host's top layout is hidden, its sign-up layout is made clickable
                // and its title is set.
                mainActivity.binding.topLayout.visibility = View.GONE
                mainActivity.binding.signUpLayout.isClickable = true
                mainActivity.binding.createAccountTitle.text = "CREATE AN ACCOUNT"


            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        return if (enter) {
            // The enter animation slides the view in from its right edge: for a 1080 px wide view,
            // translationX goes from 1080 to 0 over 500 ms. With no view yet, startX is 0 and
            // nothing moves. Exit falls back to the default animator.
            val startX = if (view != null) view!!.width.toFloat() else 0f
            val endX = 0f
            val animator = ObjectAnimator.ofFloat(view, "translationX", startX, endX)
            animator.duration = 500
            animator
        } else {
            super.onCreateAnimator(transit, enter, nextAnim)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter,
        // without attaching the view to the container.
        val rootView = layoutInflater.inflate(
                R.layout.fragment_google_sign_in,
                container,
                false
        )

        // Fails with the resource name of the first view the layout lacks
        fun missingView(id: Int): Nothing {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val topLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.top_layout)
                ?: missingView(R.id.top_layout)
        val titleView = ViewBindings.findChildViewById<TextView>(rootView, R.id.title_view)
                ?: missingView(R.id.title_view)
        val googleButtonLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.google_button_layout)
                ?: missingView(R.id.google_button_layout)
        // Lookups whose result is discarded still make this method fail fast if the layout lacks
        // that view.
        ViewBindings.findChildViewById<ImageButton>(rootView, R.id.image_button)
                ?: missingView(R.id.image_button)
        val emailField = ViewBindings.findChildViewById<EditText>(rootView, R.id.email_field)
                ?: missingView(R.id.email_field)
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.input_layout)
                ?: missingView(R.id.input_layout)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progress_bar)
                ?: missingView(R.id.progress_bar)
        val formLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.form_layout)
                ?: missingView(R.id.form_layout)
        val passwordField = ViewBindings.findChildViewById<EditText>(rootView, R.id.password_field)
                ?: missingView(R.id.password_field)
        val signInCard = ViewBindings.findChildViewById<CardView>(rootView, R.id.sign_in_card)
                ?: missingView(R.id.sign_in_card)
        val clickableLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.clickable_layout)
                ?: missingView(R.id.clickable_layout)
        // The root must be a LinearLayout or this cast throws; the same view serves as both
        // rootView and contentLayout.
        val rootLayout = rootView as LinearLayout
        ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.loading_progress)
                ?: missingView(R.id.loading_progress)
        ViewBindings.findChildViewById<MaterialRadioButton>(rootView, R.id.radio_button_one)
                ?: missingView(R.id.radio_button_one)
        ViewBindings.findChildViewById<MaterialRadioButton>(rootView, R.id.radio_button_two)
                ?: missingView(R.id.radio_button_two)
        ViewBindings.findChildViewById<MaterialRadioButton>(rootView, R.id.radio_button_three)
                ?: missingView(R.id.radio_button_three)
        val radioGroup = ViewBindings.findChildViewById<RadioGroup>(rootView, R.id.radio_group)
                ?: missingView(R.id.radio_group)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.footer_text)
                ?: missingView(R.id.footer_text)
        ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.footer_layout)
                ?: missingView(R.id.footer_layout)

        val newBinding = ActivityBinding(0)
        newBinding.rootView = rootLayout
        newBinding.topLayout = topLayout
        newBinding.titleView = titleView
        newBinding.googleButtonLayout = googleButtonLayout
        newBinding.emailField = emailField
        newBinding.progressBar = progressBar
        newBinding.formLayout = formLayout
        newBinding.passwordField = passwordField
        newBinding.signInCard = signInCard
        newBinding.clickableLayout = clickableLayout
        newBinding.contentLayout = rootLayout
        newBinding.radioGroup = radioGroup
        binding = newBinding

        apiClient = context?.let { PreferencesStore(it) }
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Each view gets its own SignInClickListener mode, so one listener class can tell the
        // clicked views apart.
        if (activity != null) {
            activity?.let { fragmentActivity ->
                // Initialize Google Sign-In without requesting ID token
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build()
                signInClient = GoogleSignIn.getClient(fragmentActivity, gso)
            }


            binding.clickableLayout.setOnClickListener(SignInClickListener(this, 0))
            binding.signInCard.setOnClickListener(SignInClickListener(this, 1))
            binding.googleButtonLayout.setOnClickListener(SignInClickListener(this, 2))
            binding.titleView.setOnClickListener(SignInClickListener(this, 3))

        }



        // NameSpaceStripper is attached with mode 0 to the email field and mode 1 to the password
        // field; these and the radio and top-layout listeners are added only when a context is
        // present.
        if (context != null) {
            binding.radioGroup.setOnCheckedChangeListener(RadioCheckListener(this, 1))
            val emailTextWatcher = NameSpaceStripper(this,0)
            binding.emailField.addTextChangedListener(emailTextWatcher)
            binding.passwordField.addTextChangedListener(NameSpaceStripper(this, 1))
            binding.topLayout.setOnClickListener(SignInClickListener(this, 4))
        }
    }
}
