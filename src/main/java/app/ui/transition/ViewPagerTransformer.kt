package app.ui.transition

/* Left out of the build (library internals; README, "Parts of files left out"):
import ads.client.AdClientLog
import ads.config.AdConfig
import ads.event.AdEventHandler
import ads.overlay.LaunchIntentInfo
import ads.overlay.LaunchResultListener
import ads.overlay.OverlayListener
import ads.signal.SignalSource
import ads.util.AdDebugLog
import ads.util.AdUtils
*/
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
/* Left out of the build (library internals; README, "Parts of files left out"):
import com.google.android.gms.internal.ads.zzbby
import com.google.android.gms.internal.ads.zzdqq
import ioutil.ByteValue
import ioutil.Checks
import ioutil.internal.HexDigits
import transport.Transport
*/
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ViewPagerTransformer(val mode: Int) : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        when (mode) {
            // Pages left of centre stay fixed. The right page is pulled back by its own width so
            // it sits under the current page while it fades and shrinks toward 0.75. For example,
            // at 0.5 it has alpha 0.5, scale 0.875 and translationX of minus half the width.
            10 -> {
                val width = view.getWidth()

                if (position < -1) {
                    view.setAlpha(0f)
                } else if (position <= 0) {
                    view.setAlpha(1f)
                    view.setTranslationX(0f)
                    view.setScaleX(1f)
                    view.setScaleY(1f)
                } else if (position <= 1) {
                    view.setAlpha(1 - position)
                    view.setTranslationX(width * -position)
                    val scaleFactor = 0.75f + (1 - 0.75f) * (1 - abs(position))
                    view.setScaleX(scaleFactor)
                    view.setScaleY(scaleFactor)
                } else {
                    view.setAlpha(0f)
                }
            }

            // Left pages scale by 1+position, so -0.5 gives 0.5, and drift right by a quarter of
            // their offset. The abs keeps the scale non-negative past -1. Right pages keep scale 1
            // and shift an extra pageWidth*position.
            11 -> {

                val pageHeight: Float = view.getHeight().toFloat()
                val pageWidth: Float = view.getWidth().toFloat()

                view.setScaleX(
                    min(
                        (if (position > 0) 1.0f else abs(1.0f + position)).toDouble(),
                        1.0
                    ).toFloat()
                )
                view.setScaleY(
                    min(
                        if (position > 0) 1.0f else abs(1.0f + position),
                        1.0f
                    )
                )
                view.setPivotX(pageWidth * 0.5f)
                view.setPivotY(pageHeight * 0.5f)
                view.setTranslationX((if (position > 0) pageWidth * position else -pageWidth * position * 0.25f))
            }

            else -> {
                // Cancelling the pager's own offset stacks every page at the centre. Only the page
                // within half a step of centre stays visible.
                view.translationX = -position * view.width
                // A distant camera flattens the perspective during the large X rotations below.
                view.cameraDistance = (20000).toFloat()

                if (position.toDouble() < 0.5 && position.toDouble() > -0.5) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.INVISIBLE
                }

                if (position < -1) {
                    view.alpha = 0f
                } else if (position <= 0) {
                    view.alpha = 1f
                    view.scaleX = max(0.40f, 1 - abs(position))
                    view.scaleY = max(0.40f, 1 - abs(position))
                    // At the centre the rotation is 2160 degrees, and it falls to 1080 at ±1.
                    // Scale never drops below 0.40, and at |position| 0.5 the page is lifted 500
                    // px.
                    view.rotationX = (1 + (1 - abs(position))) * 1080f
                    view.translationY = abs(position) * -1000
                } else if (position <= 1) {
                    view.alpha = 1f
                    view.scaleX = max(0.40f, 1 - abs(position))
                    view.scaleY = max(0.40f, 1 - abs(position))
                    view.rotationX = (1 + (1 - abs(position))) * -1080f
                    view.translationY = abs(position) * -1000
                } else {
                    view.alpha = 0f
                }
            }
        }
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    /**
     * Each call returns a new, empty list.
     */
    override fun createList(): Any {
        return ArrayList<Any>()
    }
    */

    companion object {
        var instance: ViewPagerTransformer? = null

        /* Left out of the build (library internals; README, "Parts of files left out"):
        fun decodeBase64(str: String): ByteValue? {
            // Trailing '=' padding and whitespace are trimmed first. An '=' anywhere else is not
            // in the alphabet, so it makes the result null.
            var limit: Int = str.length
            while (limit > 0) {
                val c = str[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            // The buffer is sized for every kept character being a digit, so 8 characters give 6
            // bytes. Whitespace skipped inside the input leaves it longer than needed.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0

            var word = 0
            for (pos in 0 until limit) {
                val c = str.get(pos).code
                var bits: Int
                if (c >= 'A'.code && c <= 'Z'.code) {
                    bits = c - 'A'.code
                } else if (c >= 'a'.code && c <= 'z'.code) {
                    bits = c - 'a'.code + 26
                } else if (c >= '0'.code && c <= '9'.code) {
                    bits = c - '0'.code + 52
                } else if (c == '+'.code || c == '-'.code) {
                    bits = 62
                } else if (c == '/'.code || c == '_'.code) {
                    bits = 63
                } else if (c == '\n'.code || c == '\r'.code || c == ' '.code || c == '\t'.code) {
                    continue
                } else {
                    return null
                }

                // Only the low 24 bits matter. Older bits shift out, and the byte casts keep just
                // the bits they need.
                word = word shl 6 or bits.toInt()
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            // One leftover digit holds only 6 bits and cannot form a byte, so the input is
            // rejected. Two digits give one byte and three give two. For example, "TQ" gives word
            // 19*64+16 = 1232, and (1232 shl 12) shr 16 = 77.
            when (inCount % 4) {
                1 -> return null
                2 -> {
                    out[outCount++] = (word shl 12 shr 16).toByte()
                }

                3 -> {
                    out[outCount++] = (word shl 6 shr 16).toByte()
                    out[outCount++] = (word shl 6 shr 8).toByte()
                }
            }

            // The array is trimmed only when skipped whitespace or a partial group left it short.
            return if (outCount == out.size) ByteValue(out) else ByteValue(
                out.copyOf(outCount)
            )
        }

        fun decodeHex(s: String): ByteValue {
            // An odd length throws IllegalArgumentException before anything is decoded.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // The first character of each pair supplies the high four bits.
                val d1 = HexDigits.decode(s[i * 2]) shl 4
                val d2 = HexDigits.decode(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteValue(result)
        }

        fun fromString(text: String): ByteValue {
            // The source text is stored beside its UTF-8 bytes.
            val byteValue = ByteValue(text.toByteArray(Charsets.UTF_8))
            byteValue.utf8 = text
            return byteValue
        }

        fun fromBytes(bytes: ByteArray): ByteValue {
            val length = bytes.size
            Checks.checkRange(bytes.size, 0, length)
            // The result owns a copy, so later writes to bytes do not change it.
            return ByteValue(bytes.copyOfRange(0, length))
        }

        fun launchIntent(
            context: Context?,
            intent: Intent?,
            callback: OverlayListener?,
            resultCallback: LaunchResultListener?,
            shouldCallback: Boolean,
            inspectorInfo: zzdqq?,
            url: String?
        ): Boolean {
            var future: Int

            // The direct start reports the outcome through zza, with true on launch and false when
            // no activity matches. Other exceptions propagate.
            if (!shouldCallback) {
                try {
                    AdDebugLog.log("Launching an intent: " + intent!!.toUri(0))

                    if (AdConfig.instance.flags.zzb(zzbby.zzmZ) as Boolean) {
                        AdUtils.startActivityWithReporting(context, intent, inspectorInfo, url)
                    } else {
                        AdUtils.startActivity(context, intent)
                    }

                    if (callback != null) {
                        callback.zzg()
                    }
                    if (resultCallback != null) {
                        resultCallback.zza(true)
                    }

                    return true
                } catch (e: ActivityNotFoundException) {
                    AdClientLog.warn(e.message)
                    if (resultCallback != null) {
                        resultCallback.zza(false)
                    }
                    return false
                }
            } else {
                // The custom-tab path passes only the intent's data URI on. Its result code goes
                // to zzb, a missing activity maps to 6, and only code 5 counts as success.
                val data = intent!!.data

                try {
                    future = AdUtils.openCustomTab(context, data)
                    if (callback != null) {
                        callback.zzg()
                    }
                } catch (e: ActivityNotFoundException) {
                    AdClientLog.warn(e.message)
                    future = 6
                }

                if (resultCallback != null) {
                    resultCallback.zzb(future)
                }

                return future == 5
            }
        }

        fun openOverlayUrl(
            context: Context?,
            intentData: LaunchIntentInfo?,
            callback: OverlayListener?,
            resultCallback: LaunchResultListener?,
            inspectorInfo: zzdqq?,
            url: String?
        ): Boolean {
            if (intentData == null) {
                AdClientLog.warn("No intent data for launcher overlay.")
                return false
            } else {
                zzbby.zza(context)
                // A ready-made intent is launched as is, and the URL, type, package, component and
                // flag fields are ignored.
                if (intentData.intent != null) {
                    return launchIntent(
                        context,
                        intentData.intent,
                        callback,
                        resultCallback,
                        intentData.useCustomTab,
                        inspectorInfo,
                        url
                    )
                } else {
                    val intent = Intent()
                    if (TextUtils.isEmpty(intentData.url)) {
                        AdClientLog.warn("Open GMSG did not contain a URL.")
                        return false
                    } else {
                        if (TextUtils.isEmpty(intentData.mimeType)) {
                            intent.setData(Uri.parse(intentData.url))
                        } else {
                            intent.setDataAndType(Uri.parse(intentData.url), intentData.mimeType)
                        }

                        intent.setAction("android.intent.action.VIEW")
                        if (!TextUtils.isEmpty(intentData.packageName)) {
                            intent.setPackage(intentData.packageName)
                        }

                        if (!TextUtils.isEmpty(intentData.componentName)) {
                            val components: Array<String> =
                                intentData.componentName!!.split("/".toRegex(), limit = 2).toTypedArray()
                            if (components.size < 2) {
                                AdClientLog.warn("Could not parse component name from open GMSG: " + intentData.componentName)
                                return false
                            }

                            intent.setClassName(components[0], components[1])
                        }

                        if (!TextUtils.isEmpty(intentData.intentFlags)) {
                            var rawIntentFlags = 0

                            try {
                                // Unparsable flags stay 0, so addFlags adds nothing.
                                rawIntentFlags = intentData.intentFlags!!.toInt()
                            } catch (nfe: NumberFormatException) {
                                AdClientLog.warn("Could not parse intent flags.")
                            }

                            intent.addFlags(rawIntentFlags)
                        }
                        if (AdConfig.instance.flags.zzb(zzbby.zzeI) as Boolean) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
                        } else if (AdConfig.instance.flags.zzb(zzbby.zzeH) as Boolean) {

                            AdUtils.prepareIntent(context, intent)
                        }
                        return launchIntent(
                            context,
                            intent,
                            callback,
                            resultCallback,
                            intentData.useCustomTab,
                            inspectorInfo,
                            url
                        )
                    }
                }
            }
        }
        */
    }
}
