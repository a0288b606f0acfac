/*
 * Implements the RetryCallback coordinate interface for a single node, converting positions
 * between local, root, window and other coordinate spaces. Most conversions delegate to the node's
 * coordinator and are adjusted by rootOffset(), which itself relies on offsetIn. offsetIn also
 * serves localPositionOf. Sizes and positions travel as packed Longs, with the first component
 * (width or x) in the high 32 bits and the second in the low 32 bits.
 */
package app.layout

import v0.L_2
import v0.d0_2

class NodeCoordinates(
    val node: L_2
) : RetryCallback {
    override val parentCoordinates: RetryCallback?
        get() {
            // A detached node reaches s0.a_2.b with this message before the parent is read.
            if (!isAttached) { s0.a_2.b("LayoutCoordinate operations are only valid when isAttached is true") }

            val parent: d0_2? = (node.l.l.F.g as d0_2).o

            // Yields null when there is no parent or when C0() on it returns null.
            return parent?.C0()?.o
        }

    override val isAttached: Boolean
        get() = node.l.E0().n

    override val packedSize: Long
        get() {
            val placeable: Placeable = node
            // Masking keeps a negative height out of the width bits; width 3 and height 5 pack to
            // 0x0000000300000005.
            return (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)
        }

    override fun windowToLocal(relativeToWindow: Long): Long {
        return node.l.I(c0.b_2.g(relativeToWindow, rootOffset()))
    }

    /**
     * Offset applied when converting to and from root and window coordinates.
     */
    fun rootOffset(): Long {
        val root: L_2 = G6.b_2.J(node)
        // Position zero passed to offsetIn gives where this node's origin falls relative to
        // root.o.
        val offset: Long = offsetIn(root.o, 0L)
        val rootCoordinator: d0_2 = root.l
        return c0.b_2.f(offset, node.l.N0(rootCoordinator, 0L))
    }

    override fun localPositionOf(
        sourceCoordinates: RetryCallback,
        relativeToSource: Long
    ): Long {
        return offsetIn(sourceCoordinates, relativeToSource)
    }

    override fun localToRoot(relativeToLocal: Long): Long {
        return c0.b_2.g(node.l.z(relativeToLocal), rootOffset())
    }

    override fun localToWindow(relativeToLocal: Long): Long {
        return node.l.f(c0.b_2.g(relativeToLocal, rootOffset()))
    }

    override fun localBoundingBoxOf(sourceCoordinates: RetryCallback, clipBounds: Boolean): c0.c_2 {
        return node.l.g(sourceCoordinates, clipBounds)
    }

    fun offsetIn(sourceCoordinates: RetryCallback, relativeToSource: Long): Long {
        // The fast and slow paths below run only when both sides are NodeCoordinates. Any other
        // RetryCallback takes the generic route after this block.
        if (sourceCoordinates is NodeCoordinates) {
            val sourceNode: L_2 = sourceCoordinates.node
            sourceNode.l.P0()
            val ancestor: L_2? = node.l.z0(sourceNode.l).C0()
            val offsetInAncestor: Long

            // A null ancestor means z0/C0 found no shared node, so each side is measured against
            // its own root instead.
            if (ancestor != null) {
                // Fast Path
                val offset: Long = d8.l_2.P(
                    d8.l_2.Q(sourceNode.v0(ancestor, false), e9.a_2.E(relativeToSource)),
                    node.v0(ancestor, false)
                )
                // The integer offset is repacked as float raw bits per component. For example,
                // x=2, y=-1 puts 2.0f's bits high and -1.0f's bits low; the mask keeps the sign
                // out of the high half.
                offsetInAncestor = ((offset shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                    ((offset and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
            } else {
                // Slow path going through the root
                val sourceRoot: L_2 = G6.b_2.J(sourceNode)
                val sourceInRoot: Long = d8.l_2.Q(
                    d8.l_2.Q(sourceNode.v0(sourceRoot, false), sourceRoot.m),
                    e9.a_2.E(relativeToSource)
                )
                val thisRoot: L_2 = G6.b_2.J(node)
                val offset: Long = d8.l_2.P(sourceInRoot, d8.l_2.Q(node.v0(thisRoot, false), thisRoot.m))
                val offsetX: Long = (offset shr 32).toInt().toFloat().toRawBits().toLong()
                val position: Long = ((offset and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or
                    (offsetX shl 32)
                // Both roots' coordinators must have a non-null o here, or the !! throws
                // NullPointerException.
                val thisParent: d0_2 = thisRoot.l.o!!
                val sourceParent: d0_2 = sourceRoot.l.o!!
                offsetInAncestor = thisParent.N0(sourceParent, position)
            }

            return offsetInAncestor
        }

        // Route for sources that are not NodeCoordinates: find this node's offset relative to the
        // root, add the root's own position as floats, then map from the source.
        val root: L_2 = G6.b_2.J(node)
        val offset: Long = offsetIn(root.o, relativeToSource)
        val rootPosition: Long = root.m
        val positionX: Long = (rootPosition shr 32).toInt().toFloat().toRawBits().toLong()
        val offsetInRoot: Long = c0.b_2.f(
            offset,
            ((rootPosition and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (positionX shl 32)
        )
        val rootCoordinator: d0_2 = root.l
        // The same attachment rule is applied to the root's coordinator before it is used.
        if (!rootCoordinator.E0().n) {
            s0.a_2.b("LayoutCoordinate operations are only valid when isAttached is true")
        }
        rootCoordinator.P0()
        val parent: d0_2? = rootCoordinator.o
        // Falls back to the root coordinator itself when it has no parent.
        return c0.b_2.g(offsetInRoot, (parent ?: rootCoordinator).N0(sourceCoordinates, 0L))
    }
}
