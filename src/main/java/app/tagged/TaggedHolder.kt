/*
 * Many unrelated roles share this one class. The integer kind chosen at construction decides what
 * payload holds, and each method casts payload to the type its role needs, so calling a method on
 * an instance built for another role makes the cast throw. The secondary constructors fill payload
 * for their role, for example an IntArray(2) screen-location buffer, a manifest meta-data Bundle,
 * a TokenRefresher or an AdRequestOptions. Other roles get payload from the primary constructor or
 * from later assignment, as registerBreadcrumbReceiver does. The companion keeps a lazily created
 * shared instance and a helper that turns a Bundle into JSON text.
 */
package app.tagged

import ads.AdRequestOptions
import analytics.AnalyticsEventReceiver
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.view.inputmethod.CursorAnchorInfo
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import animatable.AnimatedValue
import animation.InterpolatedKeyframeAnimation
import animation.KeyframeAnimation
import animation.TaggedKeyframeAnimation
import appcore.AppException
import appcore.AppInstance
import breadcrumbs.BreadcrumbSource
import checks.Checks
import clock.ClockSource
import clock.TimeClock
import common.TaggedHelper
import compat.PlatformHelper
import continuations.TaggedContinuation
import crash.BreadcrumbHandler
import crash.BreadcrumbWriteTask
import crash.CrashController
import crash.TaskUtils
import crash.UncaughtExceptionTask
import emoji.EmojiLoader
import emojistate.ConstantState
import emojistate.LoadStateCallback
import errors.HttpStatusException
import factories.ValueFactory
import functions.TaggedFunction
import http.ApiCallAdapter
import http.ApiCallback
import http.ApiResponse
import http.BodyConverter
import http.CallFuture
import http.PendingCall
import http.RequestCall
import input.EditingValue
import input.ImeOptions
import input.InputConnectionState
import keyframe.Keyframe
import lazyinit.Lazies
import loaders.AssetFetcherFactory
import loaders.CompositeLoaderFactory
import loaders.DataLoader
import loaders.DataLoaderFactory
import loaders.ResourceDataLoader
import loaders.UriDataLoader
import loaders.UriFetcherFactory
import measurement.EventInterceptor
import measurement.MeasurementRuntime
import app.profile.MeasurementService
import priority.EventPriority
import providers.ValueProvider
import recycler.BoundsCallback
import recycler.ItemLayoutManager
import recycler.ItemLayoutParams
import runnables.TaggedRunnable
import scheduling.SchedulerConfig
import scheduling.SchedulingConfig
import scheduling.SchedulingFlag
import sessions.SessionSettingsSource
import settings.CrashSettingsProvider
import state.StateFactory
import state.ValueState
import storage.ContextStore
import support.EditTextWrapper
import support.TaggedCallback
import text.TextConcat
import textinput.TextInputHost
import texts.StyledText
import texts.TextRanges
import timeconv.DurationMath
import timespan.SpanUnit
import timespan.TimeSpan
import tokenclient.TokenProvider
import tokens.RefreshListener
import tokens.TokenRefresher
import treewalk.TreeWalker
import vectors.VectorFactory
import viewjson.ViewStateJson
import viewtree.ChildVisitor
import viewtree.NodeProcessor

import com.ai.chatbot.image.generator.MyApp
import com.quadevex.mainadsmodule.app_update.UpdateListener
import com.quadevex.mainadsmodule.interfaces.OnInitialized
import com.bumptech.glide.load.data.a_2
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.j
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.common.api.internal.c_2
import com.google.android.gms.common.api.internal.s_2
import com.google.android.gms.common.internal.f_2
import com.google.android.gms.common.internal.t_2
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource

import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections
import java.util.Optional
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeoutException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/** Multi-purpose holder: [kind] selects the role this instance plays, [payload] holds that role's state. */
class TaggedHolder(@JvmField var payload: Any?, @JvmField val kind: Int) :
    AnimatedValue,
    SessionSettingsSource, s_2,
    ApiCallback,
    ApiCallAdapter,
    BodyConverter,
    OnFailureListener,
    NodeProcessor,
    ValueFactory,
    AnalyticsEventReceiver,
    BreadcrumbSource,
    DataLoaderFactory,
    AssetFetcherFactory,
    UriFetcherFactory,
    EventInterceptor,
    OnInitialized,
    BoundsCallback {

    companion object {
        /**
         * Shared instance, set by getInstance on first use; it is a public var, so other code can
         * also replace it.
         */
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Produces {"name": str, "parameters": {...}} with one parameter entry per bundle key. For
         * example, name "open" with key "a" = 1 gives JSON holding name "open" and parameters
         * {"a":1}. JSONObject.put can throw JSONException, and callers must handle it, as
         * recordBreadcrumb does.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(bundle: Bundle, str: String): String {
            val jsonObject = JSONObject()
            val jsonObject2 = JSONObject()
            for (key in bundle.keySet()) {
                jsonObject2.put(key, bundle[key])
            }
            jsonObject.put("name", str)
            jsonObject.put("parameters", jsonObject2)
            return jsonObject.toString()
        }

        /**
         * Because appContext is a Context, this call resolves to the (Context, Int) constructor,
         * not the primary one. With kind 0 it loads SignInStorage and reads the saved account and
         * options, which is the payload that clearPreferences later expects. Only the application
         * context is passed on, not the caller's context.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TaggedHolder {
            val appContext = context.applicationContext
            // Creation happens while holding the class lock, so concurrent first calls all get the
            // same single instance.
            synchronized(TaggedHolder::class.java) {
                return instance ?: TaggedHolder(appContext, 0).also {
                    instance = it
                }
            }
        }
    }

    /**
     * Kind 14 keeps the location buffer that viewBoundsJson fills. Kind 15 takes the shared
     * ClockSource. Kind 25 builds ad request options. Any other kind gets a helper chosen by API
     * level.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            14 -> payload = IntArray(2)
            15 -> payload = ClockSource.instance
            25 -> {
                val options = AdRequestOptions()
                payload = options
                // This pre-registered test device is the same one putAdMobExtras removes when the
                // extras ask for live ads on an emulator.
                options.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
            else -> payload = if (Build.VERSION.SDK_INT >= 28) PlatformHelper(7) else TaggedHelper(7)
        }
    }

    /**
     * Leaves payload null; the Boolean only selects this overload. The caller must assign payload
     * before using any method that casts it.
     */
    constructor(kind: Int, unused: Boolean) : this(null, kind)

    /**
     * Kind 13 first checks that the app is not deleted, then stores a TokenRefresher for it,
     * passes the Application to c_2.b and registers a RefreshListener bound to this instance.
     */
    constructor(app: AppInstance) : this(null, 13) {
        app.checkNotDeleted()
        val refresher = TokenRefresher(app)
        payload = refresher
        c_2.b(app.context.applicationContext as Application)
        c_2.e.a(RefreshListener(this, 0))
    }

    /**
     * Kind 2 reads the app's manifest meta-data and falls back to an empty Bundle, so the session
     * getters find no keys and return null instead of failing. Kind 17 wraps the context in a
     * ContextStore. Every other kind loads SignInStorage and immediately reads the saved account
     * and options.
     */
    constructor(context: Context, kind: Int) : this(null, kind) {
        if (kind != 2) {
            if (kind != 17) {
                val storage = SignInStorage.getInstance(context)
                this.payload = storage
                storage.readSavedAccount()
                storage.readSavedOptions()
            } else {
                this.payload = ContextStore(context)
            }
        } else {
            val metaData: Bundle? =
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA,
                ).metaData
            this.payload = metaData ?: Bundle.EMPTY
        }
    }

    /**
     * Kind 7 keeps only the view as payload; the host is not stored.
     */
    constructor(view: View, host: TextInputHost) : this(null, 7) {
        // Most objects below are created and discarded; only their construction runs.
        InputConnectionState(view, 0)
        Choreographer.getInstance()
        payload = view
        val emptyRange = TextRanges.ZERO
        val emptyText = StyledText("", 0)
        EditingValue(emptyText, emptyRange, null)
        ImeOptions.defaultAction
        ArrayList<Any>()
        Lazies.create(TaggedFunction(this, 14))
        CursorAnchorInfo.Builder()
        VectorFactory.create()
        Matrix()
    }

    /**
     * Kind 5 wraps the field in an EditTextWrapper after the explicit not-null check.
     */
    constructor(text: EditText) : this(null, 5) {
        Checks.checkNotNull(text, "editText cannot be null")
        payload = EditTextWrapper(text)
    }

    /**
     * Below API 27 the call does nothing and payload is never cast, so there payload need not be
     * an AutofillManager.
     */
    fun notifyVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) {
            (payload as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    /**
     * Requires a SignInStorage payload, as built by getInstance. The clear runs while holding the
     * storage's own lock, so it does not interleave with other users of that lock. The finally
     * block releases the lock even if the edit throws, and apply() saves the change
     * asynchronously.
     */
    @Synchronized
    fun clearPreferences() {
        val storage = payload as SignInStorage
        val lock = storage.lock
        lock.lock()
        try {
            storage.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * A null or empty appId never queues the event: it is dropped, with a warning only when the
     * service has a runtime. With an appId, the event goes to the service scheduler inside a
     * kind-8 TaggedRunnable instead of being logged inline.
     */
    override fun logAnalyticsEvent(appId: String?, eventName: String?, bundle: Bundle?) {
        if (TextUtils.isEmpty(appId)) {
            val runtime = (payload as MeasurementService).runtime
            if (runtime != null) {
                val logger = runtime.logger
                // The logger is checked for initialization before its warning channel is used.
                MeasurementRuntime.ensureInitialized(logger)
                logger.warning.log("AppId not known when logging event", eventName)
                return
            }
            return
        }
        (payload as MeasurementService).scheduler().post(TaggedRunnable(this, appId, eventName, bundle, 8))
    }

    /**
     * o1 must be a TelemetryClient and o2 a TaskCompletionSource. The payload, cast to t_2, is
     * written into the parcel obtained from the service, and the parcel is sent with code 1. The
     * source completes with null only after zad returns; if any step throws, the source is left
     * pending.
     */
    override fun accept(o1: Any, o2: Any) {
        val client: f_2 = o1 as TelemetryClient
        val source = o2 as TaskCompletionSource<Void?>
        val service: zaa = client.service as TelemetryService
        val parcel = service.zaa()
        zac.zac(parcel, payload as t_2)
        service.zad(1, parcel)
        source.setResult(null)
    }

    /**
     * Publishes a two-entry map, holding isCompulsory and versionCode from the listener, to the
     * app's updateState.
     */
    override fun onInitialized(updateListener: UpdateListener) {
        val hashMap: MutableMap<String, Any?> = HashMap()
        hashMap["isCompulsory"] = updateListener.isUpdateCompulsory()
        hashMap["versionCode"] = updateListener.LiveAppVersion()
        (payload as MyApp).updateState.publish(hashMap)
    }

    override suspend fun returnUnit() {
    }

    /**
     * A successful raw response completes the future with the body. Any other response, for
     * example a 404, completes it exceptionally with an HttpStatusException carrying the response,
     * so callers never see a null body for an HTTP error.
     */
    override fun onResponse(call: RequestCall, response: ApiResponse) {
        val successful = response.raw.isSuccessful
        val future = payload as CompletableFuture<Any?>
        if (successful) {
            future.complete(response.body)
        } else {
            future.completeExceptionally(HttpStatusException(response))
        }
    }

    /**
     * Payload must be a java.lang.reflect.Type for this role.
     */
    override fun payloadType(): Type = payload as Type

    /**
     * A transport failure completes the same future exceptionally with the throwable itself.
     */
    override fun onFailure(call: RequestCall, th: Throwable) {
        (payload as CompletableFuture<*>).completeExceptionally(th)
    }

    /**
     * The child is looked up first so it can be passed to recyclerView.o and have its animation
     * cleared before removal. removeViewAt still runs when getChildAt returned null.
     */
    fun removeChildAt(position: Int) {
        val recyclerView = payload as RecyclerView
        val childAt = recyclerView.getChildAt(position)
        if (childAt != null) {
            recyclerView.o(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(position)
    }

    /**
     * Delegates to the layout manager held in payload.
     */
    override fun getChildAt(index: Int): View? = (payload as ItemLayoutManager).getChildAt(index)

    override fun childCount(): Int = (payload as ItemLayoutManager).getPaddingLeft()

    /**
     * Stores the bundle under the adapter's class name, replacing any bundle stored earlier under
     * that key. A missing _emulatorLiveAds key reads as false, so the test device added by the
     * kind-25 constructor stays registered.
     */
    fun putAdMobExtras(bundle: Bundle) {
        val options = payload as AdRequestOptions
        val name = AdMobAdapter::class.java.name
        val extras = options.networkExtras
        extras.putBundle(name, bundle)
        if (bundle.getBoolean("_emulatorLiveAds")) {
            options.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    /**
     * Layout width minus right padding; for example, width 1080 with right padding 24 gives 1056.
     */
    override fun getScrollRange(): Int {
        val layoutManager = payload as ItemLayoutManager
        return layoutManager.layoutWidth - layoutManager.getPaddingRight()
    }

    /**
     * Kind 19 wraps the AssetManager payload and passes this instance along. Kind 20 asks the
     * composite factory for a Uri to AssetFileDescriptor loader and pairs it with the Resources
     * payload. Every other kind returns a UriDataLoader built on this instance.
     */
    override fun createFetcher(factory: CompositeLoaderFactory): DataLoader {
        return when (kind) {
            19 -> {
                val assets = payload as AssetManager
                ResourceDataLoader(0, assets, this)
            }
            20 -> {
                val loader = factory.build(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = payload as Resources
                ResourceDataLoader(resources, loader)
            }
            else -> UriDataLoader(this)
        }
    }

    /**
     * Only AppException reschedules a refresh; any other exception is ignored. The payload must be
     * a TokenProvider whose refresher is a TokenRefresher.
     */
    override fun onFailure(exc: Exception) {
        if (exc is AppException) {
            val logger = TokenRefresher.logger
            logger.log("Failure to refresh token; scheduling refresh after failure")
            val refresher = (payload as TokenProvider).refresher as TokenRefresher
            val delay = refresher.delaySeconds.toInt()
            // Double the retry delay up to 960 seconds; any other value restarts at 30.
            refresher.delaySeconds = if (delay == 30 || delay == 60 || delay == 120 || delay == 240 || delay == 480) {
                2L * refresher.delaySeconds
            } else {
                if (delay == 960) 960L else 30L
            }
            // Trace: a delay of 240 becomes 480, so the next refresh is set to now plus 480000 ms,
            // and the task is posted with that same 480000 ms delay. The logged time therefore
            // matches the actual post.
            val currentTimeMillis = System.currentTimeMillis()
            refresher.nextRefreshTime = refresher.delaySeconds * 1000L + currentTimeMillis
            logger.log(TextConcat.prefixed(refresher.nextRefreshTime, "Scheduling refresh for "))
            refresher.handler.postDelayed(refresher.refreshTask, refresher.delaySeconds * 1000L)
        }
    }

    /**
     * True only for exactly one keyframe that is also static. An empty list returns false without
     * indexing, because the size check comes first.
     */
    override fun hasSingleItem(): Boolean {
        val list = payload as List<*>
        return list.size == 1 && (list[0] as Keyframe).isStatic()
    }

    override fun openContentStream(uri: Uri): e_2 {
        return a_2(payload as ContentResolver, uri, 0)
    }

    /**
     * A view that is not a ViewGroup is skipped with no visits. Every visit casts the visitor to
     * TreeWalker and passes this instance as the processor.
     */
    override fun visitChildrenInOrder(view: View, json: JSONObject, visitor: ChildVisitor, inPlace: Boolean, flat: Boolean) {
        if (view !is ViewGroup) return
        val viewGroup = view
        // Children are grouped by z and the groups are visited in ascending z order, keeping
        // child-index order within a group. For example, A(z=2), B(z=0), C(z=2) are visited as B,
        // A, C.
        if (inPlace) {
            val hashMap = HashMap<Float, ArrayList<View>>()
            for (i in 0 until viewGroup.childCount) {
                val childAt = viewGroup.getChildAt(i)
                var list = hashMap[childAt.z]
                if (list == null) {
                    list = ArrayList()
                    hashMap[childAt.z] = list
                }
                list.add(childAt)
            }
            val arrayList = ArrayList(hashMap.keys)
            Collections.sort(arrayList)
            val it = arrayList.iterator()
            while (it.hasNext()) {
                for (child in hashMap[it.next()]!!) {
                    (visitor as TreeWalker).visit(child, this, json, flat)
                }
            }
        } else {
            // Without inPlace, children are visited in plain index order, ignoring z.
            for (i2 in 0 until viewGroup.childCount) {
                val childAt = viewGroup.getChildAt(i2)
                (visitor as TreeWalker).visit(childAt, this, json, flat)
            }
        }
    }

    /**
     * Returns the CallFuture at once, without waiting. The kind-11 TaggedCallback completes the
     * future later, when the call finishes.
     */
    override fun enqueueCall(call: PendingCall): Any {
        val future = CallFuture(call)
        call.enqueue(TaggedCallback(future, 11))
        return future
    }

    override fun onFailed() {
    }

    /**
     * Example: left 100, decoration inset 8 and left margin 16 give 76.
     */
    override fun leftOffset(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.left - (view.layoutParams as ItemLayoutParams).decorInsets.left - layoutParams.leftMargin
    }

    /**
     * When loadState() returns 1, the result is a fixed true state. Otherwise it returns a mutable
     * state starting at false and registers a callback holding that state, so the value can change
     * once loading finishes.
     */
    fun requestTaskVisibility(): ValueState {
        val loader = EmojiLoader.get()
        return if (loader.loadState() == 1) {
            ConstantState(true)
        } else {
            val state = StateFactory.newMutableState(false)
            loader.registerInitCallback(LoadStateCallback(state, this))
            state
        }
    }

    /**
     * Payload stays null until registerBreadcrumbReceiver runs; until then events are dropped. The
     * message is "$A$:" followed by the event JSON, stamped with the milliseconds since the core
     * started (start 1000, now 4500 gives 3500), and written on the worker. A serialization
     * failure is logged and the event is dropped.
     */
    override fun recordBreadcrumb(bundle: Bundle, str: String) {
        val handler = payload as BreadcrumbHandler?
        if (handler != null) {
            try {
                val message = "\$A\$:" + serializeEvent(bundle, str)
                val core = handler.core
                val elapsed = System.currentTimeMillis() - core.startTime
                core.executors.worker.submit(BreadcrumbWriteTask(core, elapsed, message, 0))
            } catch (unused: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Replaces payload, so any earlier handler stops receiving breadcrumbs. The debug line is
     * written only when DEBUG (3) is loggable for the tag.
     */
    override fun registerBreadcrumbReceiver(handler: BreadcrumbHandler) {
        this.payload = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * The first keyframe alone decides the animation type. An empty list throws from list[0].
     */
    override fun createImageSource(): KeyframeAnimation {
        val list = payload as List<*>
        return if ((list[0] as Keyframe).isStatic()) {
            TaggedKeyframeAnimation(list, 1)
        } else {
            InterpolatedKeyframeAnimation(list)
        }
    }

    /**
     * Returns the payload list itself, not a copy.
     */
    override fun getKeyframes(): List<*> = payload as List<*>

    /**
     * Null when the key is absent. Otherwise the value is read as seconds, so 1800 becomes a span
     * of 1800 seconds. Bundle.getInt returns 0 if the stored value is not an int.
     */
    override fun sessionRestartTimeout(): TimeSpan? {
        val bundle = payload as Bundle
        return if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            TimeSpan(DurationMath.toDuration(bundle.getInt("firebase_sessions_sessions_restart_timeout"), SpanUnit.SECONDS))
        } else {
            null
        }
    }

    /**
     * Null when the key is absent; otherwise the stored double is returned unchanged.
     */
    override fun samplingRate(): Double? {
        val bundle = payload as Bundle
        return if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            bundle.getDouble("firebase_sessions_sampling_rate")
        } else {
            null
        }
    }

    override fun openAssetStream(manager: AssetManager, path: String): e_2 {
        return j(manager, path, 0)
    }

    /**
     * A null view gives all-zero bounds. Otherwise the kind-14 IntArray receives the on-screen x
     * and y, and the same array is overwritten on every call. A view at (40, 200) sized 300x100
     * gives bounds(40, 200, 300, 100).
     */
    override fun viewBoundsJson(view: View?): JSONObject {
        if (view == null) return ViewStateJson.bounds(0, 0, 0, 0)
        val width = view.width
        val height = view.height
        val location = payload as IntArray
        view.getLocationOnScreen(location)
        return ViewStateJson.bounds(location[0], location[1], width, height)
    }

    /**
     * Holding the controller's lock means only one uncaught exception is handled at a time. The
     * thread must be non-null, because of the !!. The caller's thread blocks until the chained
     * task finishes or TaskUtils.await gives up; a timeout or other failure is logged and the
     * method returns normally.
     */
    fun handleUncaughtException(settingsProvider: CrashSettingsProvider, thread: Thread?, th: Throwable?) {
        val controller = payload as CrashController
        synchronized(controller) {
            val format = String.format("Handling uncaught exception \"%s\" from thread %s", th, thread!!.name)
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", format, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.executors.worker
            val task = UncaughtExceptionTask(controller, currentTimeMillis, th, thread, settingsProvider)
            // The task is appended after the worker's current tail while holding worker.lock, and
            // the tail is replaced, so tasks run in submission order and the next task chains
            // after this one.
            val continueWithTask = synchronized(worker.lock) {
                val next = worker.tail.continueWithTask(worker.executor, TaggedContinuation(task, 13))
                worker.tail = next
                next
            }
            try {
                TaskUtils.await(continueWithTask)
            } catch (unused: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (th2: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", th2)
            }
        }
    }

    /**
     * Delegates to the BodyConverter payload and wraps its result, so a null result becomes
     * Optional.empty().
     */
    override fun optionalBody(value: Any): Any? {
        val body = value as ResponseBody
        return Optional.ofNullable((payload as BodyConverter).optionalBody(body))
    }

    override fun rightOffset(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return view.right + (view.layoutParams as ItemLayoutParams).decorInsets.right + layoutParams.rightMargin
    }

    /**
     * Builds one SchedulingConfig per priority. DEFAULT gets 30000 and 86400000 with no flags,
     * HIGHEST gets 1000 and 86400000 with no flags, and VERY_LOW gets 86400000 twice and requires
     * DEVICE_IDLE.
     */
    override fun get(): Any {
        val clock = (payload as ValueProvider).get() as TimeClock?
        val map = HashMap<EventPriority, SchedulingConfig>()
        val defaultPriority = EventPriority.DEFAULT
        val defaultFlags = Collections.emptySet<SchedulingFlag>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[defaultPriority] = SchedulingConfig(30000L, 86400000L, defaultFlags)
        val highestPriority = EventPriority.HIGHEST
        val highestFlags = Collections.emptySet<SchedulingFlag>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[highestPriority] = SchedulingConfig(1000L, 86400000L, highestFlags)
        val veryLowPriority = EventPriority.VERY_LOW
        if (Collections.emptySet<SchedulingFlag>() == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlags = arrayOf(SchedulingFlag.DEVICE_IDLE)
        val veryLowFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(*idleFlags)))
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[veryLowPriority] = SchedulingConfig(86400000L, 86400000L, veryLowFlags)
        // The clock is checked only after the map is built; a provider returning null throws here.
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        // If EventPriority has more values than the three configured above, construction fails.
        if (map.keys.size < EventPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return SchedulerConfig(clock, map)
    }

    /**
     * Null when the key is absent. Bundle.getBoolean returns false if the stored value is not a
     * boolean.
     */
    override fun isSessionsEnabled(): Boolean? {
        val bundle = payload as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) {
            bundle.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }
}
