package com.quadevex.mainadsmodule.intersititial_ad.builder

/**
 * A utility lambda that acts as the default no-op ad failure callback, a null-check
 * or string prefixing based on the [mode].
 */
class PrefixAndNullCheckFunction(
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?) = when (mode) {
        0 -> {
            // Mode 0 only checks that the value is a String and throws otherwise.
            value as String
            Unit
        }
        // Modes 1 and 2 behave the same, for example "abc" becomes "> abc".
        1 -> "> " + (value as String)
        2 -> "> " + (value as String)
        else -> value == null
    }
}
