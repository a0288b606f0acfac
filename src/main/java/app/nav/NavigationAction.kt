package app.nav

import app.callback.AdCallback2

/**
 * One action for several screens, chosen by kind: 11 hands the online state to an [AdCallback2].
 */
class NavigationAction(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            else -> (target as AdCallback2).onChanged(value as Boolean)
        }
    }
}
