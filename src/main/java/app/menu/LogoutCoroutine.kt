package app.menu

/* Left out of the build with the decompiled sign-in options below (README, "Parts of files left out"):
import ads.AdState
import android.accounts.Account
*/
import android.util.Log
import com.ai.chatbot.image.generator.modernUi.ModernMenuScreen
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.net.UnknownHostException
/* Left out of the build with the decompiled sign-in options below (README, "Parts of files left out"):
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.I_2
import java.util.ArrayList
import java.util.HashSet
*/
import kotlinx.coroutines.CoroutineScope
import app.chat3.AuthRepository

/**
 * Signs out of Google, then logs out on the server, then clears "remember" and the cached meaning.
 * UiUpdateRunnable gets 0 on success, 1 for an unknown host and 2 for any other failure.
 */
class LogoutCoroutine(
    val screen: ModernMenuScreen,
    val auth: AuthRepository,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        with(screen) {
            try {
                val token = sharedPreferencesHelper.prefs.getString("token", "") ?: ""
                // With no stored token there is no server session to end, so it goes straight to clearing
                // the local data and opening login.
                if (token.isEmpty()) {
                    runOnUiThread(UiUpdateRunnable(this, 0))
                    return
                }

                // Default sign-in with the email scope, as at login.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
/* Left out of the build: the decompiled body of that build() (README, "Parts of files left out").
                val options: GoogleSignInOptions = GoogleSignInOptions.k
                I_2.h(options)
                // Copied into a new HashSet, so the adds and removes below never change the set
                // inside GoogleSignInOptions.k.
                val scopes: MutableSet<Scope> = HashSet(options.b)
                val includeEmail = options.e
                val includeProfile = options.f
                val includeIdToken = options.d
                val includeServerAuthCode = options.g
                val account: Account? = options.c
                val hostDomain = options.h
                val extensionMap = GoogleSignInOptions.e(options.i)
                val logSessionId = options.j
                scopes.add(GoogleSignInOptions.l)
                if (scopes.contains(GoogleSignInOptions.o)) {
                    val gamesScope = GoogleSignInOptions.n
                    if (scopes.contains(gamesScope)) {
                        scopes.remove(gamesScope)
                    }
                }
                if (includeIdToken && (account == null || !scopes.isEmpty())) {
                    scopes.add(GoogleSignInOptions.m)
                }
                val gso = GoogleSignInOptions(
                    3, ArrayList(scopes), account, includeIdToken,
                    includeEmail, includeProfile, includeServerAuthCode, hostDomain, extensionMap, logSessionId
                )
*/
                // The result of signOut is not awaited. If auth.logout then throws, the two prefs
                // below stay unchanged.
                GoogleSignIn.getClient(this, gso).signOut()

                val jsonObject = auth.logout(token)
                sharedPreferencesHelper.putString("remember", "no")
                sharedPreferencesHelper.putString("name_meaning", "")
                Log.d("logout_response", jsonObject.toString())
                // Posted with runOnUiThread so view updates happen on the main thread, whatever
                // thread resumes this coroutine.
                runOnUiThread(UiUpdateRunnable(this, 0))
            } catch (e: UnknownHostException) {
                runOnUiThread(UiUpdateRunnable(this, 1))
                e.printStackTrace()
            } catch (e: Exception) {
                runOnUiThread(UiUpdateRunnable(this, 2))
                e.printStackTrace()
            }
        }
    }
}
