package graphics.color

import androidx.core.math.MathUtils

/**
 * Kind 0 clamps the value to the owner's range and then applies its output transfer;
 * any other kind applies the input transfer and then clamps.
 */
class ColorSpaceMapper(
    private val owner: ColorConversion,
    private val kind: Int,
) : (Number) -> Number {

    /**
     * Any Number is widened to Double before use.
     */
    override fun invoke(value: Number): Number {

        val v = value.toDouble()

        // Kind 0 clamps before the transfer, so its output is not clamped; other kinds clamp the
        // transfer's output.
        return when (kind) {

            0 -> owner.outputTransfer.evaluate(

                MathUtils.clamp(
                    v,
                    owner.minValue,
                    owner.maxValue
                )

            )

            else -> MathUtils.clamp(

                owner.inputTransfer.evaluate(v),

                owner.minValue,
                owner.maxValue
            )
        }
    }
}
