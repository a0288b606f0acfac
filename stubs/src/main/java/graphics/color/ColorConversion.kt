// Stand-in for the part of Compose ui-graphics' Rgb colour space (its transfer functions and component range,
// private there) that the merged copy graphics/color/ColorSpaceMapper reads.
package graphics.color

class ColorConversion(
    val outputTransfer: Transfer,
    val inputTransfer: Transfer,
    val minValue: Double,
    val maxValue: Double,
) {
    fun interface Transfer {
        fun evaluate(value: Double): Double
    }
}
