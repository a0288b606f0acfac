/*
 * Draws a checkable square-ish control: a white rounded rectangle filling the view, plus a centred
 * dot in radio_selected_color when checked. Checked state lives only in ischecked, which
 * setChecked, toggle and onClick change. Only setChecked and toggle redraw the view at once.
 */
package com.ai.chatbot.image.generator.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import com.ai.chatbot.image.generator.R
import kotlin.math.min

class CustomRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0), Checkable, View.OnClickListener {
    private var ischecked: Boolean = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val height = height
        // Integer division: a 100 x 60 view gives radius 30, and the dot drawn below then has
        // radius 15.
        val radius = min(width, height) / 2

        val circlePaint: Paint = Paint()

        val selectedPaint: Paint = Paint()
        circlePaint.setColor(resources.getColor(R.color.white))

        selectedPaint.setColor(resources.getColor(R.color.radio_selected_color))

        val rect: RectF = RectF(0f, 0f, getWidth().toFloat(), getHeight().toFloat())
        // The eight values are x/y radius pairs for the four corners, so every corner is rounded
        // by 15 px.
        val radii = floatArrayOf(15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f)

        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)

        canvas.drawPath(path, circlePaint)


        if (ischecked) {
            // The dot's radius is half of radius, so its diameter is half the smaller side of the
            // view.
            canvas.drawCircle(width / 2f, height / 2f, radius / 2f, selectedPaint)
        }
    }

    override fun onClick(v: View?) {
        // Flips the state without invalidate, so the view only shows it at its next redraw.
        ischecked = !ischecked
    }

    /**
     * Of the three state setters, only this one and toggle call invalidate, so only they redraw
     * the view at once.
     */
    override fun setChecked(checked: Boolean) {
        ischecked = checked
        invalidate() // Redraw the view
    }

    override fun isChecked(): Boolean {
        return ischecked
    }

    override fun toggle() {
        ischecked = !ischecked
        invalidate()
    }
}
