/*
 * Adapts a Kotlin (Any?) -> Boolean function to java.util.function.Predicate; test returns the
 * function's result unchanged.
 */
package app.chat.sync

import com.ai.chatbot.image.generator.chatscreen.Multichats.ChatScreenAcitivty
import java.util.function.Predicate

class PredicateAdapter(
    private val function: (Any?) -> Boolean
) : Predicate<Any?> {

    override fun test(value: Any?): Boolean {
        val k = ChatScreenAcitivty.INITIAL_POSITION
        return function(value)
    }
}
