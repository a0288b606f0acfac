/*
 * Runs the login and sign-up screens end to end against StandInServer. It covers email login,
 * refusals for blocked, unverified and offline users, the password eye and remember-me, Google
 * login and registration, forgotten password, two-step sign-up, Google sign-up and password
 * change. Accounts are created up front through AuthRepository.register, and waitFor pumps the
 * main looper while network work finishes. Results are read from started intents, toasts,
 * PreferencesStore and the Room user table.
 */
package app.login

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.appcompat.app.AppCompatActivity
import app.chat3.AuthRepository
import app.login2.LoginFragment
import app.login3.GoogleSignInFragment
import app.login3.HistoryFragment
import app.login3.TextUpdateCallback
import app.nav.NavigationAction
import app.ui.loading.PreferencesStore
import com.ai.chatbot.image.generator.MainActivity
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.ai.chatbot.image.generator.login.LoginScreenActivity
import com.ai.chatbot.image.generator.modernUi.ModernSignUpActivity
import com.belnelio.network.model.RemoteUser
import com.belnelio.network.model.ValidationData
import com.belnelio.network.model.ValidationResponse
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginJobsTest {
    @Before
    fun server() {
        StandInServer.start()
        // Clearing the singleton makes each test open its own database instead of reusing the
        // previous test's instance.
        UserInfoDatebase.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fails with "timed out" after 10 seconds rather than returning, so a condition that never
     * holds stops the test right here.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Registers with password "secret123", the one later logins use. The returned response carries
     * data.token for tests that need a token.
     */
    private fun account(email: String) = runBlocking {
        AuthRepository().register(RemoteUser(email = email, firstName = "Ada", lastName = "Lovelace", password = "secret123", confirmpassword = "secret123"))
    }

    private fun login() = Robolectric.buildActivity(LoginScreenActivity::class.java).setup().get()

    /**
     * nextStartedActivity consumes the intent, so a second call returns the next started screen or
     * null.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Answers the pending Google sign-in as the device's account picker would. */
    private fun googleSignIn(activity: Activity, email: String) {
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account(email, "com.google"))))
    }

    @Test
    fun emailLoginStoresTheUserAndOpensMain() {
        account("ada@login.test")
        val screen = login()
        // With an empty email the field shows an error and no request is sent.
        screen.binding.loginButton.performClick()
        assertEquals("Email is required", screen.binding.emailEditText.error)
        screen.binding.emailEditText.setText("ada@login.test")
        screen.binding.passwordEditText.setText("wrong-one")
        screen.binding.loginButton.performClick()
        // A wrong password gets a server refusal that surfaces as the "failed to login" toast.
        waitFor { toast() == "failed to login" }
        screen.binding.passwordEditText.setText("secret123")
        screen.binding.loginButton.performClick()
        waitFor { screen.isFinishing }
        assertEquals(MainActivity::class.java.name, started(screen))
        // The stored name joins first and last names with a comma.
        assertEquals("Ada,Lovelace", UserInfoDatebase.getUserInfoDatabase(screen).userNameInfoDao().getAll()[0].name)
        // remember is "no" because the remember-me box was never ticked.
        assertEquals("no", PreferencesStore(screen).getString("remember", ""))
    }

    @Test
    fun blockedUnverifiedOrOfflineLoginsAreRefused() {
        val screen = login()
        val e = emptyList<String>()
        // LoginUiRunnable runs directly on crafted responses. The last two ValidationData strings
        // choose the outcome: "1","0" gives the blocked message and "0","1" the verify message.
        LoginUiRunnable(0, screen, ValidationResponse(true, "", ValidationData(e, e, e, e, e, e, e, e, "t", "1", "0"))).run()
        assertEquals("Please contact us. Your are not allowed to login.", toast())
        LoginUiRunnable(0, screen, ValidationResponse(true, "", ValidationData(e, e, e, e, e, e, e, e, "t", "0", "1"))).run()
        assertEquals("Please verify your email address", toast())
        // In neither refused case is the response's token "t" saved.
        assertNull(PreferencesStore(screen).getString("token", null))
        screen.binding.emailEditText.setText("ada@login.test")
        screen.binding.passwordEditText.setText("secret123")
        // With no active network, the login tap is refused before any request is made.
        shadowOf(screen.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        screen.binding.loginButton.performClick()
        assertEquals("Please check your internet connection", toast())
    }

    @Test
    fun passwordEyeAndRememberMeToggle() {
        val screen = login()
        // backButton toggles the password field: the first tap shows the text and the second masks
        // it again.
        screen.binding.backButton.performClick()
        assertSame(HideReturnsTransformationMethod.getInstance(), screen.binding.passwordEditText.transformationMethod)
        screen.binding.backButton.performClick()
        assertSame(PasswordTransformationMethod.getInstance(), screen.binding.passwordEditText.transformationMethod)
        // termsButton ticks remember-me.
        screen.binding.termsButton.performClick()
        assertTrue(screen.binding.rememberMeCheckBox.isChecked)
    }

    @Test
    fun googleLoginOpensMainOrRegistersAnUnknownEmail() {
        val unknown = login()
        unknown.binding.googleLoginButton.performClick()
        googleSignIn(unknown, "alan@login.test")
        // An email the server does not know leads to RegisterFragment in the fragment container
        // instead of main.
        waitFor { unknown.supportFragmentManager.findFragmentById(R.id.fragment_container) is RegisterFragment }
        val register = unknown.supportFragmentManager.findFragmentById(R.id.fragment_container) as RegisterFragment
        // Submitting before a date is picked only shows "select Date".
        register.binding.submitLayout.performClick()
        assertEquals("select Date", toast())
        register.binding.button.performClick()
        idle()
        assertTrue(unknown.supportFragmentManager.findFragmentByTag("MATERIAL_DATE_PICKER") != null)
        // NavigationAction(register, 7) is fed the picked date directly. It is read day first, so
        // "05/03/1990" is stored as "1990/03/05".
        NavigationAction(register, 7)("05/03/1990")
        register.binding.group.check(R.id.radio_button_two)
        // radio_button_two maps to "Female".
        assertEquals("Female", register.gender)
        register.binding.submitLayout.performClick()
        waitFor { unknown.isFinishing }
        assertEquals(MainActivity::class.java.name, started(unknown))
        assertEquals("1990/03/05", UserInfoDatebase.getUserInfoDatabase(unknown).userNameInfoDao().getAll()[0].dateOfBirth)

        // A registered email skips registration and opens main straight after the Google reply.
        account("grace@login.test")
        val known = login()
        known.binding.googleLoginButton.performClick()
        googleSignIn(known, "grace@login.test")
        waitFor { known.isFinishing }
        assertEquals(MainActivity::class.java.name, started(known))
    }

    @Test
    fun forgotPasswordSendsTheLinkThenCountsDown() {
        account("kate@login.test")
        val screen = login()
        // skipButton opens VerificationFragment, the forgotten-password form.
        screen.binding.skipButton.performClick()
        idle()
        val form = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as VerificationFragment
        // "kate@" fails the local format check, so the message appears without a request.
        form.binding.codeInput.setText("kate@")
        form.binding.container.performClick()
        assertEquals("Please enter a valid email address!", form.binding.messageText.text.toString())
        form.binding.codeInput.setText("nobody@login.test")
        // A well-formed but unregistered email is refused by the server.
        form.binding.container.performClick()
        waitFor { toast() == "The selected email is invalid" }
        form.binding.codeInput.setText("kate@login.test")
        form.binding.container.performClick()
        waitFor { form.binding.messageText.text.toString() == "Please check your email!!" }
        // Two seconds in, the countdown reads "00:2x", so it starts near thirty seconds. After 33
        // seconds in total it has ended, and the button offers "Resend Code".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(form.binding.buttonText.text.startsWith("00:2"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals("Resend Code", form.binding.buttonText.text.toString())
    }

    /** Sign-up step 1 with names, birth date and gender, then step 2 with the given email and passwords. */
    private fun signUp(email: String, confirm: String = "secret123"): ModernSignUpActivity {
        val host = Robolectric.buildActivity(ModernSignUpActivity::class.java).setup().get()
        val first = host.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as GoogleSignInFragment
        first.binding.emailField.setText("Alan")
        first.binding.passwordField.setText("Turing")
        // TextUpdateCallback(first, 0) receives the birth date as the picker would deliver it.
        TextUpdateCallback(first, 0)("23/06/1990")
        first.binding.radioGroup.check(R.id.radio_button_one)
        // topLayout moves from the names step to HistoryFragment, the email and password step.
        first.binding.topLayout.performClick()
        idle()
        val second = host.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HistoryFragment
        second.binding.emailField.setText(email)
        second.binding.passwordField.setText("secret123")
        second.binding.confirmPasswordField.setText(confirm)
        second.binding.submitButton.performClick()
        return host
    }

    @Test
    fun signUpRegistersThenRefusesTakenEmailsAndDifferentPasswords() {
        val screen = login()
        // privacyPolicyButton opens the sign-up screen.
        screen.binding.privacyPolicyButton.performClick()
        assertEquals(ModernSignUpActivity::class.java.name, started(screen))
        val host = signUp("turing@login.test")
        waitFor { host.isFinishing }
        // A successful sign-up returns to login with a toast asking for email verification, rather
        // than opening main.
        assertEquals(LoginScreenActivity::class.java.name, started(host))
        assertEquals("Registered successfully! Please Verify your email address.", toast())
        // Signing up again with the same email is refused by the server as taken.
        signUp("turing@login.test")
        waitFor { toast() == "The email has already been taken!" }
        // The password mismatch is caught locally, so the toast is already there without waitFor.
        signUp("other@login.test", confirm = "secret124")
        assertEquals("Please confirm your password", toast())
    }

    @Test
    fun googleSignUpSignsInAndOpensMain() {
        val host = Robolectric.buildActivity(ModernSignUpActivity::class.java).setup().get()
        val first = host.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as GoogleSignInFragment
        // clickableLayout starts Google sign-in from the first sign-up step.
        first.binding.clickableLayout.performClick()
        googleSignIn(host, "hopper@login.test")
        waitFor { host.isFinishing }
        assertEquals(MainActivity::class.java.name, started(host))
        assertEquals("hopper@login.test", PreferencesStore(host).getString("account_email", ""))
        // Google sign-up stores remember as "yes", whereas email login left it "no".
        assertEquals("yes", PreferencesStore(host).getString("remember", ""))
        assertEquals("hopper@login.test", UserInfoDatebase.getUserInfoDatabase(host).userNameInfoDao().getAll()[0].email)
    }

    @Test
    fun newPasswordIsSavedThenGoesBack() {
        val token = account("lin@login.test").data.token
        // A plain AppCompatActivity hosts LoginFragment with the account's token in preferences.
        // The fragment is on the back stack so a successful change can pop it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PreferencesStore(host).putString("token", token)
        val form = LoginFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).addToBackStack(null).commit()
        idle()
        form.binding.passwordInput.setText("newsecret1")
        form.binding.secondPasswordInput.setText("newsecret2")
        form.binding.submitButton.performClick()
        // The mismatch is caught locally before any request.
        assertEquals("Password does not match", toast())
        form.binding.secondPasswordInput.setText("newsecret1")
        form.binding.submitButton.performClick()
        waitFor { toast() == "Password updated." }
        // After the password is saved the fragment pops itself, leaving the back stack empty.
        assertEquals(0, host.supportFragmentManager.backStackEntryCount)
        // Logging in with the new password confirms that the server now holds it.
        assertTrue(runBlocking { AuthRepository().login("lin@login.test", "newsecret1", "test").success })
    }
}
