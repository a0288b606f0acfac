package app.ui.transition

/* Left out of the build (library internals; README, "Parts of files left out"):
import ads.load.AdLoadCallback
*/
import android.graphics.Path
import android.view.View
/* Left out of the build (library internals; README, "Parts of files left out"):
import androidx.fragment.app.Z_2
*/
import androidx.viewpager.widget.ViewPager
/* Left out of the build (library internals; README, "Parts of files left out"):
import host.HostCallback
import ioutil.ByteSink
import ioutil.FilePath
import ioutil.internal.PathParser
import menu.MenuCallback
import menu.MenuModel
import reward.RewardInfo
import transport.TransportCallback
*/
import java.io.File
import kotlin.math.abs
import kotlin.math.min

class ZoomPageTransformer(val mode: Int) : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        when (mode) {
            // Right pages shrink by 1-position, so 0.25 gives 0.75, and slide left by a quarter of
            // their offset. Left pages keep scale 1 and move an extra pageWidth*position.
            9 -> {
                val pageHeight = view.getHeight().toFloat()
                val pageWidth = view.getWidth().toFloat()

                val scaleFactor = min(if (position < 0) 1f else abs(1f - position), 1f)
                view.setScaleX(scaleFactor)
                view.setScaleY(scaleFactor)

                view.setPivotX(pageWidth * 0.5f)
                view.setPivotY(pageHeight * 0.5f)
                view.setTranslationX(if (position < 0) pageWidth * position else -pageWidth * position * 0.25f)
            }
            10 -> {
                view.translationX = -position * view.width
                // At exactly 0.5 neither branch runs, so the page keeps whatever visibility it had
                // before.
                if (abs(position) < 0.5) {
                    view.visibility = View.VISIBLE
                    view.scaleX = 1F - abs(position)
                    view.scaleY = 1F - abs(position)
                } else if (abs(position) > 0.5) {
                    view.visibility = View.GONE
                }
                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.alpha = 0f
                } else if (position <= 0) { // [-1,0]
                    view.alpha = 1f
                    // Rotation grows with the seventh power of the offset
                    view.rotation = abs(position) * abs(position) * abs(position) * abs(position) *
                        abs(position) * abs(position) * abs(position) * 36000f
                } else if (position <= 1) { // (0,1]
                    view.alpha = 1f
                    view.rotation = abs(position) * abs(position) * abs(position) * abs(position) *
                        abs(position) * abs(position) * abs(position) * -36000f
                } else { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.alpha = 0f
                }
            }
            11-> {
                view.translationX = -position * view.width
                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.alpha = 0f
                } else if (position <= 0) { // [-1,0]
                    view.alpha = 1f
                    // The pivot sits on the edge facing the centre, so the two pages fold about
                    // their shared edge up to 90 degrees at ±1.
                    view.pivotX = 0f
                    view.rotationY = (90 * abs(position))
                } else if (position <= 1) { // (0,1]
                    view.alpha = 1f
                    view.pivotX = view.width.toFloat()
                    view.rotationY = (-90 * abs(position))
                } else { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.alpha = 0f
                }
            }
            else -> {
                // Left pages scale by 1+position and right pages by 1-position. Inside [-1,1]
                // alpha is 2 minus scale, and outside it alpha is 0.
                val scale = if (position < 0) position + 1f else abs(1f - position)
                view.scaleX = scale
                view.scaleY = scale
                view.pivotX = view.width * 0.5f
                view.pivotY = view.height * 0.5f
                view.alpha =
                    if ((position < -1f) || (position > 1f)) 0f else 1f - (scale - 1f)
            }
        }
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    override fun onMenuClosed(menu: MenuModel?, closeAll: Boolean) {
    }

    override fun onSubMenuOpened(menu: MenuModel?): Boolean {
        return false
    }

    override fun getType(): String {
        return ""
    }

    override fun getAmount(): Int {
        return 1
    }

    override fun resetList(list: Any?) {
        // A null or non-list argument throws here.
        val collection = list as MutableList<*>
        collection.clear()
    }

    /**
     * The arguments are not kept. Mode 0 selects the default effect.
     */
    constructor(callback: AdLoadCallback, fragment: Z_2) : this(0)
    */

    companion object {
        /* Left out of the build (library internals; README, "Parts of files left out"):
        fun fromPath(s: String, normalize: Boolean): FilePath {
            val sink = ByteSink()
            sink.writeText(s)
            return PathParser.parse(sink, normalize)
        }

        fun fromFile(file: File): FilePath {
            // The path is always parsed without normalization.
            return fromPath(file.toString(), false)
        }
        */

        fun buildLine(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }
}
