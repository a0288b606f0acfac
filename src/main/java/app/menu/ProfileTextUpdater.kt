/*
 * Callback for observed profile values: mode 0 writes the name and a greeting built from the
 * argument, and any other mode writes the email.
 */
package app.menu

import com.ai.chatbot.image.generator.modernUi.ModernProfileScreen

/** Refreshes the profile text views when an observed value changes */
class ProfileTextUpdater(
    private val screen: ModernProfileScreen,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(newVal: String) {
        when (mode) {
            0 -> {
                // The name view reads nameData again rather than using the argument, so a null
                // value shows as "null"; newVal "Ana" gives "Hello, Ana!".
                val nameText = screen.nameData.value.toString()
                screen.binding.nameText.text = nameText
                val helloText = "Hello, ".plus(newVal).plus("!")
                screen.binding.helloText.text = helloText
            }
            else -> {
                val emailText = screen.emailData.value.toString()
                screen.binding.emailText.text = emailText
            }
        }
    }
}
