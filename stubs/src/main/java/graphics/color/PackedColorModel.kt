// Stand-in for Compose ui-graphics' ColorModel, a value class over a packed Long whose equality and name the
// merged copy graphics/color/ColorSpace calls as statics (not callable from Kotlin source): the packed value
// holds the component count in its high 32 bits and the model's id in its low ones.
package graphics.color

object PackedColorModel {
    fun equal(first: Long, second: Long): Boolean = first == second

    fun asString(model: Long): String = when (model.toInt()) {
        0 -> "Rgb"
        1 -> "Xyz"
        2 -> "Lab"
        3 -> "Cmyk"
        else -> "Unknown"
    }
}
