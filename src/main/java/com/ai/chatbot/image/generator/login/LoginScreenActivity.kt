/*
 * Runs the login screen: it binds the layout's views, sets up Google sign-in, a Retrofit API
 * service and a preferences store, and routes each button to a numbered click handler. Google
 * sign-in results come back through onActivityResult under the request code rcSignIn. From there
 * handleSignInResult reads the account, switches the Google button into its loading state and
 * starts validateLogin in a coroutine. onPause makes both login buttons clickable again, and
 * onBackPressed and onResume switch between the container view and the login content.
 */
package com.ai.chatbot.image.generator.login

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import api.ApiService
import com.ai.chatbot.image.generator.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
/* Left out of the build with the decompiled sign-in options below (README, "Parts of files left out"):
import com.google.android.gms.common.internal.I_2
*/
import com.google.android.gms.tasks.Task
import com.google.android.material.checkbox.MaterialCheckBox
import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore
import databinding.ActivityLoginScreenBinding
import app.chat2.TextChangeWatcher
import okhttp3.logging.HttpLoggingInterceptor
import kotlinx.coroutines.launch
import app.login.LoginErrorRunnable
import app.login.LoginScreenClickListener
import app.login.validateLogin
import okhttp3.OkHttpClient
import app.chat3.AuthRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.util.DispatchAdapter
import java.util.concurrent.TimeUnit

/**
 * Every lateinit field below is assigned only inside onCreate, so reading one before onCreate has
 * run throws UninitializedPropertyAccessException.
 */
class LoginScreenActivity : ObservingActivity() {

     lateinit var apiService: ApiService
     lateinit var authRepository: AuthRepository
     lateinit var binding: ActivityLoginScreenBinding
     /**
      * Nullable rather than lateinit, so it stays null until onCreate creates it from the
      * application context.
      */
     var sessionPreferences: PreferencesStore? = null
     lateinit var googleSignInClient: GoogleSignInClient

    companion object {
        /**
         * onActivityResult handles only results whose request code equals this value and ignores
         * all others.
         */
        const val rcSignIn: Int = 1999999

        /**
         * Returns true only when the active network reports a cellular, Wi-Fi or Ethernet
         * transport, checked in that order, with the first match logged. With no active network
         * the capabilities are null, so the result is false. Any exception thrown by the lookup is
         * swallowed, which also gives false. It tests the transport type only, not whether the
         * network can actually reach a server.
         */
        fun isInternetAvailable(context: LoginScreenActivity): Boolean {
            var result = false
            try {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                        result = true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                        result = true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                        result = true
                    }
                }
            } catch (e: Exception) {
            }
            return result
        }
    }

     /**
      * getResult(ApiException::class.java) rethrows a failed sign-in as ApiException, which the
      * catch below turns into a LoginErrorRunnable with code 0. A null account returns early and
      * leaves the UI as it was. Otherwise the Google button is disabled and its content swapped
      * for a progress bar before validateLogin runs. onPause is what makes the button clickable
      * again.
      */
     fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
          try {
               Log.d("google_auth","handleSignInResult")
               val account: GoogleSignInAccount? = completedTask.getResult(
                    ApiException::class.java
               )

               if (account == null){
                    return
               }
               binding.googleLoginButton.isClickable = false
               binding.googleLoginProgressBar.visibility = View.VISIBLE
               binding.googleLoginContent.visibility = View.GONE
               Log.d("google_auth","test")
               val personId = account.id
               val personEmail = account.email
               val personGivenName = account.givenName
               val personPhoto: Uri? = account.photoUrl

               Log.d("google_auth","$personId")
               Log.d("google_auth","$personEmail")
               Log.d("google_auth","$personGivenName")
               Log.d("google_auth","$personPhoto")

              // lifecycleScope runs the coroutine on the main dispatcher and cancels it when the
              // activity is destroyed, so validateLogin does not outlive this screen.
              lifecycleScope.launch {
                     validateLogin(
                         personEmail,
                         this@LoginScreenActivity,
                         personGivenName
                     )
              }
          } catch (e2: Exception) {
               Log.d("google_auth exce", e2.toString())
               // runOnUiThread runs the runnable straight away when it is already on the main
               // thread, and otherwise posts it there.
               runOnUiThread(LoginErrorRunnable(this, e2, 0))
          }
     }

     public override fun onCreate(bundle: Bundle?) {
          super.onCreate(bundle)
          // Inflated with no parent and without attaching, so the view gets no layout params from
          // a parent until setContentView adds it.
          val view = layoutInflater.inflate(R.layout.activity_login_screen, null, false)
          // Holds the id of the view being looked up, so a missing one can be reported
          var missingId = R.id.backButton
          // Each step sets missingId before its lookup, so the first view that is not found makes
          // the block return null. The elvis then throws with that view's resource name, for
          // example naming passwordToggleIcon if only that view is absent. The lookups for
          // googleLoginLayout, headerLayout and topBar keep no result and only check that the view
          // exists. The constructor arguments are positional and must match the binding's field
          // order; rootLayout is passed twice.
          binding = run inflate@{
               val imageView = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@inflate null
               missingId = R.id.containerLoginScreen
               val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@inflate null
               missingId = R.id.passwordToggleIcon
               val secondImageView = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@inflate null
               missingId = R.id.privacyPolicyButton
               val textView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@inflate null
               missingId = R.id.fragment_container
               val secondFrameLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@inflate null
               missingId = R.id.googleLoginLayout
               ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@inflate null
               missingId = R.id.googleLoginProgressBar
               val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@inflate null
               missingId = R.id.googleLoginContent
               val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@inflate null
               missingId = R.id.termsButton
               val secondTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@inflate null
               missingId = R.id.loginButton
               val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@inflate null
               missingId = R.id.formContainer
               val secondLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@inflate null
               missingId = R.id.loginContent
               val thirdLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@inflate null
               missingId = R.id.googleLoginButton
               val secondRelativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@inflate null
               missingId = R.id.emailEditText
               val editText = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@inflate null
               missingId = R.id.headerLayout
               ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@inflate null
               // This is a cast, not a lookup, so a root that is not a RelativeLayout throws
               // ClassCastException rather than the missing-view exception.
               val rootLayout = view as RelativeLayout
               missingId = R.id.passwordEditText
               val secondEditText = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@inflate null
               missingId = R.id.chatProgress
               val secondProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@inflate null
               missingId = R.id.rememberMeCheckBox
               val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, missingId) ?: return@inflate null
               missingId = R.id.skipButton
               val cardView = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@inflate null
               missingId = R.id.subjectInput
               val thirdTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@inflate null
               missingId = R.id.topBar
               ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@inflate null
               ActivityLoginScreenBinding(
                    rootLayout, imageView, frameLayout, secondImageView,
                    textView, secondFrameLayout, progressBar, linearLayout, secondTextView,
                    relativeLayout, secondLinearLayout, thirdLinearLayout, secondRelativeLayout,
                    editText, rootLayout, secondEditText, secondProgressBar, checkBox, cardView,
                    thirdTextView
               )
          } ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
          setContentView(binding.root)
          // Only on API 34 and above does the window draw behind the system bars, with the insets
          // listener on the root handling the padding.
          if (Build.VERSION.SDK_INT >= 34) {
          WindowCompat.setDecorFitsSystemWindows(window, false)
          ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchAdapter(15))
          }
          // By this point binding is always set, because the lookup above either assigns it or
          // throws. So this block runs on every onCreate that gets this far.
          if (this::binding.isInitialized) {
               // Default sign-in with the email scope and no ID token.
               val googleSignInOptions3 = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build()
/* Left out of the build: the decompiled body of that build() (README, "Parts of files left out").
               val googleSignInOptions: GoogleSignInOptions = GoogleSignInOptions.k
               val googleSignInOptions2 = HashSet<Any?>()
               val hashMap = HashMap<Any, Any>()
               I_2.h(googleSignInOptions)
               // Copying into a new set leaves the default options' own scope set unchanged when
               // scopes are added or removed below.
               val hashSet = HashSet(googleSignInOptions.b)
               val z = googleSignInOptions.d
               val str = googleSignInOptions.g
               val account = googleSignInOptions.c
               val str2 = googleSignInOptions.h
               val map = GoogleSignInOptions.e(googleSignInOptions.i)
               val str3 = googleSignInOptions.j
               hashSet.add(GoogleSignInOptions.l)
               if (hashSet.contains(GoogleSignInOptions.o)) {
                    val scope = GoogleSignInOptions.n
                    if (hashSet.contains(scope)) {
                         hashSet.remove(scope)
                    }
               }
               // The extra scope is added only when the flag is set and either no account is given
               // or some scope is already requested.
               if (z && (account == null || !hashSet.isEmpty())) {
                    hashSet.add(GoogleSignInOptions.m)
               }
               val z2 = googleSignInOptions.e
               val z3 = googleSignInOptions.f
               val googleSignInOptions3 = GoogleSignInOptions(
                    3,
                    ArrayList(hashSet),
                    account,
                    z,
                    z2,
                    z3,
                    str,
                    str2,
                    map,
                    str3
               )
               // The client is built from the rebuilt options, not the defaults.
*/
               googleSignInClient = GoogleSignIn.getClient(this@LoginScreenActivity, googleSignInOptions3)
               // Built from the application context rather than the activity.
               sessionPreferences = PreferencesStore(this@LoginScreenActivity.applicationContext)
               authRepository = AuthRepository()
               // A new OkHttp client and Retrofit service are built on every onCreate, with
               // 100-second connect and read timeouts and Gson converting request and response
               // bodies.
               apiService = Retrofit.Builder().baseUrl("https://backend.example")
                   .client(OkHttpClient.Builder().addNetworkInterceptor(HttpLoggingInterceptor()).connectTimeout(100, TimeUnit.SECONDS).readTimeout(100, TimeUnit.SECONDS).build())
                   .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
               // The second argument picks the action inside LoginScreenClickListener. The six
               // views here use codes 0 to 5, and each code must stay paired with its view.
               binding.googleLoginButton.setOnClickListener(LoginScreenClickListener(this, 0))
               binding.backButton.setOnClickListener(LoginScreenClickListener(this, 1))
               binding.termsButton.setOnClickListener(LoginScreenClickListener(this, 2))
               binding.privacyPolicyButton.setOnClickListener(LoginScreenClickListener(this, 3))
               // The email field uses watcher code 1 and the password field code 2.
               binding.emailEditText.addTextChangedListener(
                    TextChangeWatcher(
                         1
                    )
               )
               binding.passwordEditText.addTextChangedListener(
                    TextChangeWatcher(
                         2
                    )
               )
               binding.loginButton.setOnClickListener(LoginScreenClickListener(this, 4))
               binding.skipButton.setOnClickListener(LoginScreenClickListener(this, 5))
          }
     }

     /**
      * Uses the deprecated activity-result callback, and the base implementation is called before
      * the request code is checked. A null intent for rcSignIn is ignored, and any exception from
      * the result handling is only printed.
      */
     @Deprecated("Deprecated in Java")
     override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {

          try {
               super.onActivityResult(i, i2, intent)
               if (i == rcSignIn) {
                    if(intent==null){
                         return
                    }
                    val signedInAccountFromIntent: Task<GoogleSignInAccount> =
                         GoogleSignIn.getSignedInAccountFromIntent(intent)
                    handleSignInResult(signedInAccountFromIntent)
               }
          }catch (e : Exception){
               e.printStackTrace()
          }
     }

     /**
      * When binding is not initialized, the back press is consumed and super is never called.
      * Otherwise the container is hidden and the login content shown before the default back
      * handling runs.
      */
     public override fun onBackPressed() {
          if (this::binding.isInitialized) {
               if (binding.containerLoginScreen.visibility == View.VISIBLE) {
                    binding.containerLoginScreen.visibility = View.GONE
               }
               binding.loginContent.visibility = View.VISIBLE
               super.onBackPressed()
          }
     }

     /**
      * Makes both login buttons clickable again, undoing the disabling in handleSignInResult, so
      * they work when the user returns to this screen. Unlike onResume, it reads binding without
      * an isInitialized check.
      */
     override fun onPause() {
          super.onPause()
          binding.googleLoginButton.isClickable = true
          binding.loginButton.isClickable = true
     }

     /**
      * Shows the login content only while the container is not visible. When the container is
      * visible, the login content is left as it is.
      */
     override fun onResume() {
         super.onResume()

          if (this::binding.isInitialized) {
              val containerLoginScreen: View = binding.containerLoginScreen
              if (containerLoginScreen.visibility != View.VISIBLE) {
                  binding.loginContent.visibility = View.VISIBLE
              }
         }

     }
}
