/*
 * Draws a 2 x 2 grid of dots in which one dot, picked by sequence[currentIndex], is black and 8 px
 * larger. The others are light grey. A repeating ValueAnimator hands its updates to an
 * AnimatorUpdateHandler that receives this view. The animator is cancelled on detach and restarted
 * on attach. onMeasure asks for exactly the grid's size.
 */
package com.ai.chatbot.image.generator.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.ui.loading.AnimatorUpdateHandler

class DotsLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * onDraw reads sequence[currentIndex], so the value must stay in 0 until sequence.size or
     * drawing throws.
     */
    var currentIndex = 0
    private val rows = 2
    private val columns = 2
    private val dotRadius = 15f
    private val dotSpacing = 30f
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        dotPaint.style = Paint.Style.FILL
    }

    /**
     * Dot indices run row by row (0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right), so this
     * order moves the highlight clockwise.
     */
    val sequence = listOf(0, 1, 3, 2)
    /**
     * Counts from 0 to sequence.size over 500 ms per entry, or 2000 ms for four entries, and
     * repeats forever. It starts when the view is built and starts again when it is reattached.
     */
    private val animator: ValueAnimator =
        ValueAnimator.ofInt(0, sequence.size).apply {
            duration = 500 * sequence.size.toLong()
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(AnimatorUpdateHandler(this@DotsLoadingView, 0))
            // Runs from construction, before the view is attached.
            start()
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops further updates while detached. After a cancel, isStarted is false, so
        // onAttachedToWindow starts it again.
        animator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!animator.isStarted) animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 2 dots x 30 px diameter + 1 gap x 30 px = 90 px. totalHeight works out the same.
        val totalWidth = columns * dotRadius * 2 + (columns - 1) * dotSpacing
        val totalHeight = rows * dotRadius * 2 + (rows - 1) * dotSpacing

        // Centres the grid: a 200 px wide view gives startX = (200 - 90) / 2 = 55.
        val startX = (width - totalWidth) / 2f
        val startY = (height - totalHeight) / 2f

        var dotIndex = 0
        for (row in 0 until rows) {
            for (col in 0 until columns) {
                val color =
                    if (dotIndex == sequence[currentIndex]) Color.BLACK else Color.LTGRAY
                dotPaint.color = color
                // Column 1 lies one diameter plus one gap (60 px) right of column 0, so with
                // startX 55 its centre is at 55 + 60 + 15 = 130.
                val cx = startX + col * (dotRadius * 2 + dotSpacing) + dotRadius
                val cy = startY + row * (dotRadius * 2 + dotSpacing) + dotRadius
                val radius =
                    if (dotIndex == sequence[currentIndex]) (dotRadius + 8f) else dotRadius
                canvas.drawCircle(cx, cy, radius, dotPaint)
                dotIndex++
            }
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        val desiredWidth = (columns * dotRadius * 2 + (columns - 1) * dotSpacing).toInt()
        val desiredHeight = (rows * dotRadius * 2 + (rows - 1) * dotSpacing).toInt()
        // resolveSize keeps the 90 px wish under UNSPECIFIED, takes the given size under EXACTLY,
        // and takes the smaller of the two under AT_MOST.
        val width = resolveSize(desiredWidth, widthMeasureSpec)
        val height =
            resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
