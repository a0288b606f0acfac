package app.keys

/* Left out of the build (library internals; README, "Parts of files left out"):
import adclient.AdDebugClient
import adconfig.ClientConfig
import adlog.AdLogger
import adlog.DebugLoggingState
*/
import ads.AdState
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
/* Left out of the build (library internals; README, "Parts of files left out"):
import android.provider.Settings
*/
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.stream.ObserverWrapper
import com.ai.chatbot.image.generator.R
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase
import com.quadevex.mainadsmodule.intersititial_ad.builder.MultiModeCallback
import com.bumptech.glide.manager.ConnectivityMonitor
import com.bumptech.glide.manager.DefaultConnectivityMonitorFactory
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import handlers.UserInfoHandler
/* Left out of the build (library internals; README, "Parts of files left out"):
import jobs.TaskRunnable
import json.JsonParseException
import json.JsonReader
import json.JsonSource
import keyframes.Keyframe
import layout.OrientationMetrics
import lazyinit.LazyValue
import lazyinit.SynchronizedLazy
import lazyinit.UninitializedValue
import lazyinit.UnsafeLazy
import modifiers.UiModifier
import observers.NetworkObserver
import parcels.ParcelPayload
import parsers.KeyframesParser
import parsers.ValueParsers
import animatable.AnimatableFloatValue
import animatable.AnimatableValue
import colors.GradientColor
import com.google.android.gms.internal.ads.zzbdu
import com.google.android.gms.internal.ads.zzbzd
import composition.AnimationComposition
import display.DisplayMetricsUtils
import errors.BranchException
import filters.FilterCandidate
import fontloading.ContextFontLoader
import fonts.FontResolver
import fonts.FontWeightHelper
import fonts.FontWeightInterceptor
import gradient.GradientColorParser
import rescompat.ResourcesCache
import shapes.OutlineShape
import sizing.ScaleMode
*/
import app.pdf.PageList
import app.pdf.ExecutorHolder
import app.pdf.PdfWriter
import app.pdf.PageImage
import app.export.PdfSaveListener
import app.common.PdfJob
import app.ui.loading.ObservingActivity
import app.ui.loading.PreferencesStore
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
/* Left out of the build (library internals; README, "Parts of files left out"):
import java.util.Arrays
*/
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

abstract class AppUtils {

    companion object {

        /**
         * Volatile so that a reset made on one thread is seen by all threads. Nothing in this
         * class sets it back to true.
         */
        @Volatile
        @JvmField
        var useThemedDrawables: Boolean = true

        @JvmStatic
        fun synchronizedLazy(initializer: () -> Any?): Lazy<Any?> {
            return lazy(initializer)
        }

        @JvmStatic
        fun unsafeLazy(initializer: () -> Any?): Lazy<Any?> {
            return lazy(LazyThreadSafetyMode.NONE, initializer)
        }

        @JvmStatic
        fun minScale(size: Long, target: Long): Float {
            // Each Long packs two float bit patterns, width in the high 32 bits and height in the
            // low 32. Example: size (100, 50) and target (200, 75) give ratios 2.0 and 1.5, so the
            // result is 1.5. A zero size component yields Infinity, or NaN when the target
            // component is also zero.
            val widthRatio = java.lang.Float.intBitsToFloat((target shr 32).toInt()) / java.lang.Float.intBitsToFloat((size shr 32).toInt())
            val heightRatio = java.lang.Float.intBitsToFloat((target and 0xFFFFFFFFL).toInt()) / java.lang.Float.intBitsToFloat((size and 0xFFFFFFFFL).toInt())
            return minOf(widthRatio, heightRatio)
        }

        // Converts a packed pair of ints into a packed pair of float bit patterns.
        @JvmStatic
        fun intPairToFloatPair(packed: Long): Long {
            // Each 32-bit half is read as a signed int and converted to float. Example: halves 3
            // and -2 become 3.0f and -2.0f. Ints beyond 2^24 in magnitude lose precision in that
            // conversion.
            val topFlipped = java.lang.Float.floatToRawIntBits((packed shr 32).toInt().toFloat()).toLong()
            val bottomFlipped = java.lang.Float.floatToRawIntBits((packed and 0xFFFFFFFFL).toInt().toFloat()).toLong()
            // The low half is masked because a negative float's bits sign-extend when widened to
            // Long and would overwrite the high half.
            return ((bottomFlipped and 0xFFFFFFFFL) or (topFlipped shl 32))
        }

        @JvmStatic
        fun intsEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        /**
         * The same two tests run in a different order depending on fromEnd, so the result differs
         * only when both hold. With start=2 and end=20, value=5 gives 3 when fromEnd is false and
         * 5 when it is true. When start >= end, the result is 0 with fromEnd set, otherwise end -
         * start, which is zero or negative.
         */
        @JvmStatic
        fun resolveOffset(value: Int, start: Int, end: Int, fromEnd: Boolean): Int {
            return if (start < end) {
                if ((if (!fromEnd) (start <= value) else end - start > value)) {
                    if (fromEnd) value else (value - start)
                } else if ((if (fromEnd) (start <= value) else end - start > value)) {
                    if (fromEnd) (value - start) else value
                } else {
                    if (fromEnd) end - start else 0
                }
            } else {
                if (fromEnd) 0 else end - start
            }
        }

        @JvmStatic
        fun valuesEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun deserializeFromBytes(bytes: ByteArray, creator: Parcelable.Creator<*>): SafeParcelable? {
            Preconditions.checkNotNull(creator)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the data position at the end. Without this rewind,
            // createFromParcel would start reading past the data.
            parcel.setDataPosition(0)
            try {
                val createFromParcel = creator.createFromParcel(parcel)
                // Throws ClassCastException if the creator builds something other than a
                // SafeParcelable.
                val safeParcelable = createFromParcel as SafeParcelable?
                return safeParcelable
            } finally {
                parcel.recycle()
            }
        }

        /**
         * The themed path is tried first. An IllegalStateException is rethrown unless the resource
         * belongs to another package. A NotFoundException falls back to a plain lookup that uses
         * the given theme, or the resource context's theme when it is null.
         */
        @JvmStatic
        fun loadDrawable(context: Context, resourceContext: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            try {
                if (useThemedDrawables) {
                    return getThemedDrawable(resourceContext, resId, theme)
                }
            } catch (e: NoClassDefFoundError) {
                // This turns the themed path off for every later call in the process, not just
                // this one.
                useThemedDrawables = false
            } catch (e: IllegalStateException) {
                if (context.packageName != resourceContext.packageName) {
                    // Drawable from another package: load it without the themed wrapper.
                    return ContextCompat.getDrawable(resourceContext, resId)
                }
                throw e
            } catch (e: Resources.NotFoundException) {
                // Fall through to the plain resources lookup.
            }
            val resolvedTheme = theme ?: resourceContext.theme
            val resources = resourceContext.resources
/* Left out of the build (library internals; README, "Parts of files left out"):
            val typedValues = ResourcesCache.typedValues
*/
            return resources.getDrawable(resId, resolvedTheme)
        }


        @JvmStatic
        fun getThemedDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            // A null theme loads with the context as given. Otherwise the context is wrapped with
            // that theme and its configuration.
            val themedContext = when (theme) {
                null -> context
                else -> ContextThemeWrapper(context, theme).apply {
                    applyOverrideConfiguration(theme.resources.configuration)
                }
            }
            return AppCompatResources.getDrawable(themedContext, resId)
        }

        @JvmStatic
        fun keyEventType(event: KeyEvent): Int {
            val action = event.action
            // ACTION_DOWN maps to 2, ACTION_UP to 1, and any other action to 0.
            return if (action != KeyEvent.ACTION_DOWN) if (action == KeyEvent.ACTION_UP) 1 else 0 else 2
        }


        /**
         * Example with smooth scrolling: children spanning 300 px over positions 4..9 average 50
         * px per item, so 100 items give a range of 5000. Without smooth scrolling, the range is
         * simply the item count.
         */
        @JvmStatic
        fun computeScrollRange(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                return 0
            }
            return if (!smoothScrollbarEnabled) {
                // Simple calculation based on item counts
                state.itemCount
            } else {
                // Estimate based on the laid-out pixels per item
                val movementPixels: Int = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
                val laidOutRange: Int = Math.abs(
                    layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)
                ) + 1
                val movementItemWindow = movementPixels.toFloat() / laidOutRange
                (movementItemWindow * state.itemCount).toInt()
            }
        }

        /**
         * Returns 0 when there are no children, no items, or either boundary child is null. Its
         * units match computeScrollRange and computeScrollExtent: item counts without smooth
         * scrolling, pixels with it.
         */
        @JvmStatic
        fun computeScrollOffset(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean
        ): Int {
            return if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                0
            } else {
                val minPosition = Math.min(
                    layoutManager.getPosition(startChild),
                    layoutManager.getPosition(endChild)
                )
                val maxPosition = Math.max(
                    layoutManager.getPosition(startChild),
                    layoutManager.getPosition(endChild)
                )
                // In a reverse layout, the count runs from the far end. Example: with 100 items
                // and positions 4..9 visible, 100 - 9 - 1 = 90 items come before the start.
                val itemsBeforeStart = if (reverseLayout) state.itemCount - maxPosition - 1 else minPosition
                // Clamped so a position at or past itemCount cannot make the offset negative.
                val directNumItemsBeforeStart = Math.max(0, itemsBeforeStart)
                if (!smoothScrollbarEnabled) {
                    directNumItemsBeforeStart
                } else {
                    val startItemVisibleLength: Int = orientation.getDecoratedStart(startChild)
                    val endItemVisibleLength: Int = orientation.getDecoratedEnd(endChild)
                    val visibleCount = Math.abs(startItemVisibleLength - endItemVisibleLength)
                    val scrolledCount: Int = Math.abs(
                        layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)
                    )
                    val averageItemVisibleLength = visibleCount.toFloat() / (scrolledCount + 1)
                    val numOffscreenItems = directNumItemsBeforeStart * averageItemVisibleLength
                    val layoutStart = orientation.startAfterPadding
                    // Example: 6 items spanning 300 px average 50 px each, so 4 items before the
                    // start give 200. With padding 0 and the start child at -20, the offset is
                    // 220.
                    Math.round(numOffscreenItems + (layoutStart - startItemVisibleLength))
                }
            }
        }


        /**
         * Without smooth scrolling, this is the number of laid-out items. With it, it is their
         * pixel span capped at totalSpace. Example: a 350 px span in a 300 px space gives 300.
         */
        @JvmStatic
        fun computeScrollExtent(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            return if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                0
            } else if (!smoothScrollbarEnabled) {
                Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            } else {
                val laidOutArea = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
                Math.min(orientation.totalSpace, laidOutArea)
            }
        }

        /**
         * Glide's connectivity monitor: a no-op one when ACCESS_NETWORK_STATE is not granted.
         */
        @JvmStatic
        fun createNetworkObserver(context: Context, listener: ConnectivityMonitor.ConnectivityListener): ConnectivityMonitor {
            return DefaultConnectivityMonitorFactory().build(context, listener)
        }

/* Left out of the build (library internals; README, "Parts of files left out"):
        /**
         * Ordinal 0 takes the larger ratio and ordinal 1 the smaller. Example: 200x100 into
         * 100x100 gives 1.0 and 0.5 respectively. Any other ordinal throws, and a zero source size
         * gives Infinity or NaN.
         */
        @JvmStatic
        fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleMode): Double {
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight

            return when (scale.ordinal) {
                0 -> Math.max(widthPercent, heightPercent)
                1 -> Math.min(widthPercent, heightPercent)
                else -> throw BranchException(0)
            }
        }

        @JvmStatic
        fun clipToShape(modifier: UiModifier, shape: OutlineShape): UiModifier {
            return androidx.compose.ui.graphics.a_2.a(modifier, 0f, shape, true, 124927)
        }

        @JvmStatic
        fun createFontResolver(context: Context): FontResolver {
            return FontResolver(
                ContextFontLoader(context),
                FontWeightInterceptor(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) FontWeightHelper.INSTANCE.weightAdjustment(
                        context
                    ) else 0
                )
            )
        }

        /**
         * Cheap checks run before any client is created. It returns early if the flag is off, if
         * the developer setting cannot be read (the failure is logged), if developer options are
         * off, or if debug logging is already enabled.
         */
        @JvmStatic
        fun updateAdDebugLogging(context: Context) {
            val lock = DebugLoggingState.lock
            if (!(zzbdu.zza.zze() as Boolean)) {
                return
            }

            val enabled: Int = try {
                Settings.Global.getInt(
                    context.contentResolver,
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                    0
                )
            } catch (e: Exception) {
                AdLogger.error("Fail to determine debug setting.", e)
                return
            }

            if (enabled == 0) {
                return
            }

            val isDebugEnabled: Boolean = synchronized(DebugLoggingState.lock) { DebugLoggingState.enabled }
            if (isDebugEnabled) {
                return
            }

            val pendingUpdate = AdDebugClient(context).fetchUpdate()
            val versionCode = ClientConfig.versionCode
            AdLogger.info("Updating ad debug logging enablement.")
            zzbzd.zza(pendingUpdate, "AdDebugLogUpdater.updateEnablement")
        }
*/

        @JvmStatic
        fun deviceName(): String {
            val manufacturer = android.os.Build.MANUFACTURER
            val model = Build.MODEL
            return "$manufacturer $model"
        }

        @JvmStatic
        fun isValidEmail(email: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
        }

        @JvmStatic
        fun currentDateString(): String {
            // Digits follow the default locale, so the output is not always ASCII.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return dateFormat.format(Date())
        }

        @JvmStatic
        fun isInternetAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Returns false when there is no active network or its capabilities are unavailable.
            val networkCapabilities = (connectivityManager
                .getNetworkCapabilities(connectivityManager.activeNetwork)) ?: return false

            // Only the transport type is checked. Cellular, Wi-Fi and Ethernet count as available;
            // any other transport reports false.
            return if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                // connected to the mobile provider's data plan
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                true
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                // connected to the wifi network
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                true
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                true
            } else {
                false
            }
        }

        @JvmStatic
        fun showBirthDatePicker(activity: FragmentActivity, onDateSelected: (String) -> Unit) {
            try {
                Calendar.getInstance().getTimeInMillis()
                val constraintsBuilder = CalendarConstraints.Builder()
                val todayMillis = MaterialDatePicker.todayInUtcMilliseconds()
                constraintsBuilder.setValidator(DateValidatorPointBackward.before(todayMillis))
                val constraints = constraintsBuilder.build()
                val pickerBuilder = MaterialDatePicker.Builder.datePicker()
                pickerBuilder.setTitleText("Select your date of birth")
                pickerBuilder.setCalendarConstraints(constraints)
                pickerBuilder.setTheme(R.style.DatePickerTheme)
                val datePicker = pickerBuilder.build()
                val supportFragmentManager = activity.supportFragmentManager
                datePicker.show(supportFragmentManager, "MATERIAL_DATE_PICKER")
                val callbackWrapper = MultiModeCallback(1) { value -> onDateSelected(value as String) }
                datePicker.addOnPositiveButtonClickListener { callbackWrapper(it) }
            } catch (e: Exception) {

            }
        }

        @JvmStatic
        fun saveBitmapAsPdf(
            activity: ObservingActivity,
            bitmap: Bitmap
        ) {
            val downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!downloadsDir.exists()) downloadsDir.mkdirs()
            // The file name is the current time in milliseconds, so two saves in the same
            // millisecond get the same name.
            val pdfFile = File(downloadsDir, "${System.currentTimeMillis()}.pdf")

            val pages = PageList(activity).apply { add(PageImage()) }
            val generator = PdfWriter(pages)
            val callback = PdfSaveListener(activity)
            generator.pageCount = 0

            // Lazily create the shared single-thread executor.
            if (ExecutorHolder.instance == null) {
                synchronized(ExecutorHolder.lock) {
                    ExecutorHolder.instance = ExecutorHolder(Executors.newSingleThreadExecutor())
                }
            }
            // The executor has a single thread, so PDF saves run one at a time in the order they
            // were submitted.
            ExecutorHolder.instance!!.executor.execute(PdfJob(generator, bitmap, callback, pdfFile))
        }

        @JvmStatic
        fun observeLatestUser(context: Activity) {
            val userInfoDatebase = UserInfoDatebase.getUserInfoDatabase(context)
            val userNameInfoDao = userInfoDatebase.userNameInfoDao()
            // Reads only the row with the highest id. The live data re-runs the query whenever the
            // UserNameInfo table changes.
            val userInfoList = userNameInfoDao.getLatestUser()

            // Observation follows the activity's lifecycle. The cast throws if the activity is not
            // a LifecycleOwner.
            userInfoList.observe(context as LifecycleOwner, ObserverWrapper(11, UserInfoHandler(context, 12)))

        }

        /**
         * The key is checked first, so a null key and null value report "null key in entry:
         * null=null". The capacities 24 and 26 equal the lengths of the fixed text. Example: key
         * "a" with a null value gives "null value in entry: a=null".
         */
        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                val valueText = value.toString()
                throw NullPointerException(
                    StringBuilder(valueText.length + 24)
                        .append("null key in entry: null=")
                        .append(valueText)
                        .toString()
                )
            }
            if (value == null) {
                val keyText = key.toString()
                throw NullPointerException(
                    StringBuilder(keyText.length + 26)
                        .append("null value in entry: ")
                        .append(keyText)
                        .append("=null")
                        .toString()
                )
            }
        }

        /**
         * Zero is allowed. The capacity of 40 covers the 29-character message text plus the 11
         * characters of the longest int, -2147483648.
         */
        @JvmStatic
        fun checkNonnegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException(
                    StringBuilder(name.length + 40)
                        .append(name)
                        .append(" cannot be negative but was: ")
                        .append(value)
                        .toString()
                )
            }
        }

        /**
         * Uses the same layout as the float pairs: first goes in the high 32 bits and second in
         * the low. Second is masked so a negative value cannot fill the high bits. Example:
         * packInts(1, -1) == 0x00000001FFFFFFFF.
         */
        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            return (second.toLong() and 0xFFFFFFFFL) or (first.toLong() shl 32)
        }

        @JvmStatic
        fun copyToClipboard(context: Context, content: String) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("label", content)
            clipboard?.setPrimaryClip(clip)
            // The toast is only shown below API 33.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun getColorStateList(drawable: Drawable?): ColorStateList? {
            // ColorStateListDrawable only exists from API 29, so the version test must come before
            // the type test. Any other drawable, or null, gives null.
            return if (drawable is ColorDrawable) {
                ColorStateList.valueOf(drawable.color)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
                (drawable as ColorStateListDrawable).colorStateList
            } else {
                null
            }
        }

        @JvmStatic
        fun shareText(context: Context, content: String) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, content)
            // Ads are switched off before the chooser opens, and this method never turns them back
            // on.
            AdState.resumedOnce = false
            context.startActivity(Intent.createChooser(sharingIntent, ""))
        }

        @JvmStatic
        fun maskEmail(email: String): String {
            val atIndex = email.indexOf('@')

            return if (atIndex > 3) {
                val firstThreeLetters = email.substring(0, 3)
                val domain = email.substring(atIndex)
                "$firstThreeLetters*****$domain"
            } else {
                email
            }
        }

        /**
         * Applies the night mode chosen in the menu's theme dialog (preference "theme", an
         * AppCompatDelegate mode); with none chosen the system's setting is followed.
         */
        @JvmStatic
        fun applyTheme(activity: Activity) {
            val mode = PreferencesStore(activity).getString("theme", null)?.toIntOrNull()
            AppCompatDelegate.setDefaultNightMode(mode ?: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        /** The price in the device's currency format, e.g. 0.0 gives "$0.00" in the US. */
        @JvmStatic
        fun formatPrice(price: Double): String = NumberFormat.getCurrencyInstance().format(price)

/* Left out of the build (library internals; README, "Parts of files left out"):
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseIntValue(
            reader: JsonReader,
            composition: AnimationComposition
        ): AnimatableValue {
            return AnimatableValue(
                KeyframesParser.parse(
                    reader,
                    composition, 1.0f,
                    ValueParsers.INTEGER,
                    false
                ),
                0
            )
        }

        /**
         * When the start and end colors of a keyframe have different stop counts, both are rebuilt
         * on the union of their stops. Example: [0, 0.5, 1] and [0, 1] merge to [0, 0, 0.5, 1, 1],
         * which reduces to [0, 0.5, 1].
         */
        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseGradientValue(
            reader: JsonReader,
            composition: AnimationComposition,
            colorCount: Int
        ): AnimatableValue {
            val gradientParser = GradientColorParser(1)
            gradientParser.colorCount = colorCount

            val keyframes = KeyframesParser.parse(reader, composition, 1.0F, gradientParser, false)

            // Give both colors of a keyframe the same set of stop positions.
            for (index in 0 until keyframes.size) {
                var keyframe = keyframes[index]
                val startColor = keyframe.startValue as GradientColor?
                val endColor = keyframe.endValue as GradientColor?
                if (startColor != null && endColor != null) {
                    val startPositions = startColor.positions
                    val endPositions = endColor.positions
                    // Arrays of equal length are left as they are, even if their stop values
                    // differ.
                    if (startPositions.size != endPositions.size) {
                        // Merge both position arrays and sort them.
                        val mergedPositions =
                            FloatArray(startPositions.size + endPositions.size)
                        System.arraycopy(
                            startPositions,
                            0,
                            mergedPositions,
                            0,
                            startPositions.size
                        )
                        System.arraycopy(
                            endPositions,
                            0,
                            mergedPositions,
                            startPositions.size,
                            endPositions.size
                        )
                        Arrays.sort(mergedPositions)

                        // Remove repeated values from the sorted array.
                        val distinctPositions = FloatArray(mergedPositions.size)
                        var distinctCount = 0
                        var lastPosition = Float.NaN // NaN never equals any value
                        for (position in mergedPositions) {
                            if (position != lastPosition) {
                                distinctPositions[distinctCount++] = position
                                lastPosition = position
                            }
                        }
                        val positions =
                            Arrays.copyOfRange(distinctPositions, 0, distinctCount)
                        keyframe = Keyframe(
                            startColor.withPositions(positions),
                            endColor.withPositions(positions)
                        )
                    }
                }
                keyframes[index] = keyframe
            }

            return AnimatableValue(
                keyframes,
                1
            )
        }

        @JvmStatic
        @Throws(JsonParseException::class)
        fun parsePointValue(
            reader: JsonReader,
            composition: AnimationComposition
        ): AnimatableValue {
            // Point values are scaled by the display's dp factor, while ints and colors use a
            // scale of 1.
            return AnimatableValue(
                KeyframesParser.parse(
                    reader,
                    composition, DisplayMetricsUtils.dpScale(),
                    ValueParsers.POINT,
                    true
                ),
                3
            )
        }

        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseFloatValue(
            reader: JsonSource,
            composition: AnimationComposition,
            isDp: Boolean
        ): AnimatableFloatValue {
            return AnimatableFloatValue(
                KeyframesParser.parse(
                    reader,
                    composition,
                    if (isDp) DisplayMetricsUtils.dpScale() else 1f,
                    ValueParsers.FLOAT,
                    false
                ),
                0
            )
        }

        @JvmStatic
        @Throws(JsonParseException::class)
        fun parseColorValue(
            reader: JsonReader,
            composition: AnimationComposition
        ): AnimatableValue {
            return AnimatableValue(
                KeyframesParser.parse(
                    reader, composition, 1.0f,
                    ValueParsers.COLOR, false
                ),
                2
            )
        }
    }

    /**
     * Accepts every candidate by default; subclasses narrow this by overriding it.
     */
    open fun isAccepted(candidate: FilterCandidate): Boolean {
        return true
*/
    }

    abstract fun onText(text: String)
}
