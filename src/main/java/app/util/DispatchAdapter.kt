package app.util

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
/* Left out of the build (library internals; README, "Parts of files left out"):
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import graphics.color.d_2
import graphics.color.i
import java.nio.charset.Charset
import app.transition.q_2
import app.transition.s_2
import P6.p_2
import Q6.e_2
import app.lifecycle.m0_2
import Z6.P0
*/

/**
 * Shared implementation of several callback interfaces; [previewView] selects which behaviour runs.
 */
class DispatchAdapter(val previewView: Int) : OnApplyWindowInsetsListener {
/* Left out of the build (library internals; README, "Parts of files left out"):
  i, K4.d_2, u1.r_2, e_2, o2.r_2 {
  /**
   * Only 9, 10 and 11 reach TransportRegistrar. Every other value goes to
   * FirebaseInstallationsRegistrar.
   */
  override fun t(container: p_2?): Any? {
    return when (previewView) {
      9 -> TransportRegistrar.c(container)
      10 -> TransportRegistrar.b(container)
      11 -> TransportRegistrar.a(container)
      else -> FirebaseInstallationsRegistrar.a(container)
    }
  }

  /**
   * A report of any type other than P0 throws ClassCastException. The text is encoded as UTF-8.
   */
  override fun apply(report: Any?): ByteArray {
    return a7.a_2.a.q(report as P0?).toByteArray(Charset.forName("UTF-8"))
  }

*/
  /**
   * Modes 1 and 2 are piecewise curves: linear near zero and a power curve above the threshold.
   * copySign mirrors negative inputs. Mode 2 maps 0.02 to 0.02 × 0.07739938 ≈ 0.0015480, and mode
   * 1 maps that back to 0.02. Unlisted values return x unchanged.
   */
  fun a(x: Double): Double {
    when(previewView){
      1 -> {
        val magnitude = if (x < 0) -x else x
        val result = if (magnitude >= 0.0031308049535603718) (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 else magnitude / 0.07739938080495357
        return Math.copySign(result, x)
      }
      2 -> {
        val magnitude = if (x < 0) -x else x
        val result = if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4) else 0.07739938080495357 * magnitude
        return Math.copySign(result, x)
      }
/* Left out of the build (library internals; README, "Parts of files left out"):
      3 -> return d_2.b(d_2.c, x)
      4 -> return d_2.a(d_2.c, x)
      5 -> return d_2.d(d_2.d, x)
      6 -> return d_2.c(d_2.d, x)
*/
      else -> return x
    }
  }

/* Left out of the build (library internals; README, "Parts of files left out"):
  /**
   * Case 19 ignores transition. Any unlisted value calls e().
   */
  override fun b(listener: q_2, transition: s_2?) {
    when(previewView){
      16 -> listener.c(transition)
      17 -> listener.b(transition)
      18 -> listener.f(transition)
      19 -> listener.a()
      else -> listener.e()
    }
  }

*/
  /**
   * Only 12 and 22 pad all four sides and return WindowInsetsCompat.CONSUMED instead of the incoming insets. Every
   * other value pads top and bottom only, zeroing left and right, and passes insets on.
   */
  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    when(previewView){
      8 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, padding.top, 0, padding.bottom)
        return insets
      }
      12 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.displayCutout())
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        return WindowInsetsCompat.CONSUMED
      }
      13 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, padding.top, 0, padding.bottom)
        return insets
      }
      14 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, padding.top, 0, padding.bottom)
        return insets
      }
      15 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, padding.top, 0, padding.bottom)
        return insets
      }
      21 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, padding.top, 0, padding.bottom)
        return insets
      }
      22 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.displayCutout())
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        return WindowInsetsCompat.CONSUMED
      }
      23 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, padding.top, 0, padding.bottom)
        return insets
      }
      24 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, padding.top, 0, padding.bottom)
        return insets
      }
      25 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, padding.top, 0, padding.bottom)
        return insets
      }
      26 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, padding.top, 0, padding.bottom)
        return insets
      }
      27 -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, padding.top, 0, padding.bottom)
        return insets
      }
      else -> {
        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(0, padding.top, 0, padding.bottom)
        return insets
      }
    }
  }
}
