/*
 * Checks, under Robolectric, how DispatchAdapter pads a view from system-bar insets of 5, 30, 6,
 * 40 (left, top, right, bottom), depending on the number passed to it. Both calls use the same
 * view. After the mode 12 call the top is 30, not 30 plus 30, so the padding is set, not added on.
 */
package app.util

import android.app.Application
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DispatchAdapterTest {
    /**
     * Built once per test instance. The assertSame checks below rely on mode 29 returning this
     * exact object, not an equal copy.
     */
    private val insets = WindowInsetsCompat.Builder()
        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(5, 30, 6, 40)).build()

    @Test
    fun screensPadForTheSystemBars() {
        val view = View(RuntimeEnvironment.getApplication())
        // The splash (29) pads top and bottom only and passes the insets on.
        assertSame(insets, DispatchAdapter(29).onApplyWindowInsets(view, insets))
        // Left and right stay 0 in mode 29 although the insets give 5 and 6.
        assertEquals(listOf(0, 30, 0, 40), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
        // Mode 12 pads all four sides and consumes them.
        assertSame(WindowInsetsCompat.CONSUMED, DispatchAdapter(12).onApplyWindowInsets(view, insets))
        assertEquals(listOf(5, 30, 6, 40), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
    }
}
