/*
 * Base for color spaces carrying a name, a packed model value and an id; subclasses supply
 * component ranges, packing and conversion. The constructor throws IllegalArgumentException for an
 * empty name or an id outside -1..63. Equality requires the same runtime class, id and name, with
 * models compared through PackedColorModel.equal.
 */
package graphics.color

/**
 * A named color space with a packed color model and an id in the range -1..63.
 */
abstract class ColorSpace(val name: String, val model: Long, val id: Int) {

    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    open val isWideGamut: Boolean
        get() = false

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun packComponents(r: Float, g: Float, b: Float): Long

    abstract fun unpackComponent(n: Float, r: Float, g: Float): Float

    abstract fun transform(x: Float, y: Float, z: Float, a: Float, destination: ColorSpace): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a sibling or base-class
        // instance, even with identical fields.
        if (other == null || javaClass != other.javaClass) return false
        other as ColorSpace

        if (id != other.id) return false
        return name == other.name && PackedColorModel.equal(model, other.model)
    }

    override fun hashCode(): Int {
        return (name.hashCode() * 31 + model.hashCode()) * 31 + id
    }

    /**
     * Final, so every subclass prints the same format; name "X" with id 3 prints as "X (id=3,
     * model=...)".
     */
    final override fun toString(): String {
        return "$name (id=$id, model=${PackedColorModel.asString(model)})"
    }
}
