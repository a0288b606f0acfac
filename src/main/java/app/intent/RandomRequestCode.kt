package app.intent

import kotlin.random.Random

/**
 * Produces a random request code between [LOW] and [Int.MAX_VALUE], inclusive.
 */
object RandomRequestCode : Function0<Int> {

    override fun invoke(): Int {
        // The bound is Int.MAX_VALUE - LOW + 1, so adding LOW tops out at Int.MAX_VALUE without
        // overflow.
        return Random.nextInt(Int.MAX_VALUE - LOW + 1) + LOW
    }

    private const val LOW = 0x10000
}
