/*
 * Adapts one object to many unrelated callback and provider interfaces: each method casts the
 * shared delegate to the type it needs and forwards to it, and a few methods branch on type. The
 * constructors pick the delegate and type, so only the methods matching that pairing can be used.
 * A wrong pairing fails on the cast. logBundle, hasSession and isSessionExpired share state: the
 * first saves a URI and a time in the service's prefs, and the other two read that time back.
 * getCacheDir, writeCacheFile and cacheFileName work together to name and write cache files in one
 * directory.
 */
package app.bridge

import adapter.VideoHost

import app.chat.model.SinkHolder

import authcore.RecaptchaConfigError

import builders.ProfileBuilder

import collections.CollectionHelpers

import component.LoggingComponent

import contexts.ContextProvider

import device.UiState

import disk.CacheHolder

import encoding.EncodeOptions
import encoding.FileEncoder

import http.ApiCallback
import http.ApiResponse
import http.CallRequest

import injection.TransportFactoryProvider

import loader.BridgeFactory
import loader.BridgeListener
import loader.BridgeLoader
import loader.BridgeRequest
import loader.ImageResult
import loader.LoaderSource
import loader.UriFetcherFactory

import logging.ErrorLogger

import media.BitmapCache

import memory.CacheEntry
import memory.CacheKey
import memory.ImageCacheSink
import memory.MemoryCacheStore

import modes.ViewFinder

import network.ContextHolder

import omidjson.DeviceInfo
import omidjson.DeviceModes

import ordinals.ListUtils

import payload.PayloadFactory

import pipeline.ProfileData
import pipeline.ProfileResult
import pipeline.ProfileSource

import pool.BufferPool

import profileinstall.ProfileCallback

import providers.ValueProvider

import registry.ViewRegistry

import app.profile.AppService
import app.profile.EventLogger
import app.profile.Flags
import app.profile.MeasurementService
import scion.ResponseLogger
import app.profile.ServiceLogger
import scion.UnexpectedCallHandler
import app.profile.ValueParser
import app.profile.ValueType

import app.imageresult.RefreshCallbackHolder
import app.imageresult.ResultHandler
import sessions.SessionEvent

import sources.SourceConfig

import stages.ProfileStage

import store.ConfigKey
import store.ConfigStore

import timing.TimestampSource

import transport.EventFormat
import transport.EventPriority
import transport.Request

import transportimpl.TransportFactoryImpl

import treewalk.TreeWalker

import util.SharedUtils

import version.VersionInfo

import walker.ViewTracker
import walker.ViewVisitor

import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.m_2
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.common.internal.I_2
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient

import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.profileinstaller.ProfileInstallReceiver

import org.json.JSONException
import org.json.JSONObject

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.CompletableFuture

import kotlin.coroutines.Continuation as CoroutineContinuation

/**
 * The delegate is held untyped, and each method casts it to the single type that method needs. A
 * method called on an instance built with a different delegate throws ClassCastException. Only
 * onFailure, onResponse and createRequest read type to choose a branch.
 */
class DelegatingCallback(
    @JvmField var delegate: Any?,
    @JvmField val type: Int,
) : MediaViewListener, ProfileCallback, ApiCallback, Continuation<Any?, Any?>, ViewTracker, PayloadFactory,
    MemoryCacheStore, ValueProvider, LoaderSource, FileEncoder, UriFetcherFactory, zzv, UnexpectedCallHandler,
    ResponseLogger, TimestampSource {

    /**
     * Type 21 gets a BridgeFactory(7) as delegate, which createRequest later casts when type is
     * 21. Every other type gets an empty ArrayDeque.
     */
    constructor(type: Int) : this(if (type == 21) BridgeFactory(7) else ArrayDeque<Any?>(), type)

    /**
     * The marker is ignored and the delegate starts as null, so any cast fails until a value is
     * assigned to the public delegate field.
     */
    constructor(type: Int, marker: Boolean) : this(null, type)

    /**
     * Uses type 20, with the result of CollectionHelpers.toList over the source items as the
     * delegate.
     */
    constructor(source: SourceConfig) : this(CollectionHelpers.toList(source.items), 20)

    /**
     * A null video listener makes this a no-op. A delegate that is not a VideoHost throws.
     */
    override fun onComplete(mediaView: MediaView) {
        (delegate as VideoHost).videoListener?.onVideoComplete()
    }

    override fun onEnterFullscreen(mediaView: MediaView) {
    }

    override fun onExitFullscreen(mediaView: MediaView) {
    }

    /**
     * Type 11 means the delegate is a CompletableFuture, which is completed exceptionally. Every
     * other type treats it as a suspended coroutine and resumes it with the failure, so the
     * awaiting code throws t.
     */
    override fun onFailure(call: CallRequest, t: Throwable) {
        when (type) {
            11 -> (delegate as CompletableFuture<*>).completeExceptionally(t)
            else -> (delegate as CoroutineContinuation<ApiResponse>).resumeWith(Result.failure(t))
        }
    }

    override fun onFullscreenBackground(mediaView: MediaView) {
    }

    override fun onFullscreenForeground(mediaView: MediaView) {
    }

    override fun onIdle(level: Int) {
    }

    override fun onPause(mediaView: MediaView) {
    }

    override fun onPlay(mediaView: MediaView) {
    }

    /**
     * Same split as onFailure. Only one of the two callbacks may arrive per call, because a
     * coroutine continuation can be resumed only once.
     */
    override fun onResponse(call: CallRequest, response: ApiResponse) {
        when (type) {
            11 -> (delegate as CompletableFuture<ApiResponse>).complete(response)
            else -> (delegate as CoroutineContinuation<ApiResponse>).resumeWith(Result.success(response))
        }
    }

    override fun onVolumeChange(mediaView: MediaView, volume: Float) {
    }

    /**
     * On success the task result is the client and the delegate is the action it executes, so the
     * returned task is that execution's task.
     */
    override fun then(task: Task<Any?>): Any? =
        if (task.isSuccessful) {
            (task.result as RecaptchaTasksClient).executeTask(delegate as RecaptchaAction)
        } else {
            val exception = task.exception
            I_2.h(exception)
            // A config error is logged at INFO when that level is enabled and then swallowed, so
            // the chain continues with an already completed task instead of failing.
            if (exception is RecaptchaConfigError) {
                if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                    Log.i(
                        "RecaptchaHandler",
                        "Ignoring error related to fetching recaptcha config - " + exception.message,
                    )
                }
                Tasks.forResult("")
            } else {
                // Any other failure is passed on as a failed task. The !! relies on a failed task
                // carrying an exception.
                Tasks.forException<Any?>(exception!!)
            }
        }

    /**
     * Chooses one of the delegate's loggers from the level ordinal and the two flags, then logs
     * the name with its parameters.
     */
    override fun zza(
        typeId: zzs,
        name: String,
        params: List<Any?>,
        immediate: Boolean,
        defaultEvent: Boolean,
    ) {
        val delegate: LoggingComponent = delegate as AppService
        // The log level is picked by the ordinal of the level enum
        val logger = when (typeId.ordinal) {
            0 -> delegate.zzj().debug
            // For ordinal 1, immediate wins over defaultEvent. For example, immediate false and
            // defaultEvent false picks nonDefaultError.
            1 -> {
                val logger = delegate.zzj()
                if (immediate) {
                    logger.immediateError
                } else if (!defaultEvent) {
                    logger.nonDefaultError
                } else {
                    logger.error
                }
            }
            // Ordinal 4 makes the same three-way choice among the warning loggers.
            4 -> {
                val logger = delegate.zzj()
                if (immediate) {
                    logger.immediateWarning
                } else if (!defaultEvent) {
                    logger.nonDefaultWarning
                } else {
                    logger.warning
                }
            }
            // Ordinal 3 gives verbose. Ordinal 2 and any other value fall through to info.
            3 -> delegate.zzj().verbose
            else -> delegate.zzj().info
        }

        // The parameter count picks the overload, and the name always goes first. With
        // no parameters, or more than three, only the name is logged and the parameters are
        // dropped.
        when (params.size) {
            1 -> logger.log(name, params[0])
            2 -> logger.log(name, params[0], params[1])
            3 -> logger.log(name, params[0], params[1], params[2])
            else -> logger.log(name)
        }
    }

    /**
     * The explicit check turns a null package name into a NullPointerException with a fixed
     * message instead of returning null.
     */
    override fun get(): Any {
        val packageName = ((delegate as ContextProvider).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Each of the builder's seven fields is cast to its stage, source, data or sink type. A field
     * of the wrong type throws here, before the result exists.
     */
    override fun buildPayload(): Any {
        val builder = delegate as ProfileBuilder
        return ProfileResult(
            builder.firstStage as ProfileStage,
            builder.secondStage as ProfileStage,
            builder.thirdStage as ProfileStage,
            builder.fourthStage as ProfileStage,
            builder.source as ProfileSource,
            builder.data as ProfileData,
            builder.sink as SinkHolder,
        )
    }

    /**
     * The byte size is computed from the bitmap first, so the sink receives it along with the key
     * and extras.
     */
    override fun putBitmap(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        val sizeInBytes = SharedUtils.allocationSize(bitmap)
        (delegate as ImageCacheSink).put(key, bitmap, extras, sizeInBytes)
    }

    override fun lookupCache(lookupKey: CacheKey): CacheEntry? = null

    override fun openUri(uri: Uri): e_2 =
        m_2(1, uri, delegate as ContentResolver)

    /**
     * Type 21 builds a request over the BridgeFactory delegate set by the single-int constructor.
     * Other types return a listener that wraps this instance.
     */
    override fun createRequest(result: ImageResult): BridgeLoader =
        if (type == 21) {
            BridgeRequest(delegate as BridgeFactory, 1)
        } else {
            BridgeListener(this)
        }

    override fun getTimestamp(): Long = (delegate as BitmapCache).timestamp

    /**
     * Gets a transport from the delegate's factory and schedules the event at default priority,
     * with ResultHandler(12) receiving the outcome.
     */
    fun sendSession(event: SessionEvent?) {
        ((delegate as TransportFactoryProvider).get() as TransportFactoryImpl).getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            EventFormat("json"),
            RefreshCallbackHolder(this, 0),
        ).schedule(
            Request(
                event,
                EventPriority.DEFAULT,
            ),
            ResultHandler(12),
        )
    }

    /**
     * Must run on the scheduler's worker thread, which is checked after ensureReady. When the
     * service does not skip, it saves the bundle as a URI string plus the time it was saved.
     */
    fun logBundle(name: String?, params: Bundle) {
        val logger = delegate as MeasurementService

        val scheduler = logger.scheduler
        MeasurementService.ensureReady(scheduler)
        scheduler.checkOnWorkerThread()

        if (!logger.shouldSkip()) {
            // The bundle is stored as a URI whose path is the name and whose query holds the entries
            val message = if (params.isEmpty) {
                null
            } else {
                // A null or empty name becomes auto. For example, a null name with bundle entry
                // a=1 builds auto?a=1.
                val eventName = if (name != null && name.isNotEmpty()) name else "auto"
                val builder = Uri.Builder()
                builder.path(eventName)
                for (key in params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key))
                }
                builder.build().toString()
            }

            // An empty bundle gives a null message, so nothing is written and the earlier URI and
            // time stay as they were.
            if (!TextUtils.isEmpty(message)) {
                val helper = logger.prefs
                MeasurementService.ensureInitialized(helper)
                helper.cachedUri.set(message!!)

                MeasurementService.ensureInitialized(helper)
                // The time is taken from the wall clock right after the URI is stored, and it is
                // what hasSession and isSessionExpired test.
                val timestamp = System.currentTimeMillis()
                helper.cachedUriTime.set(timestamp)
            }
        }
    }

    /**
     * A session counts only once logBundle has stored a positive time. A stored 0 or less counts
     * as none.
     */
    fun hasSession(): Boolean {
        val helper = (delegate as MeasurementService).prefs
        MeasurementService.ensureInitialized(helper)
        return helper.cachedUriTime.get() > 0L
    }

    /**
     * Elapsed wall-clock time is compared with the configured expiry. For example, saved at 1,000
     * and now 61,000 gives 60,000, which expires only if the limit is below 60,000. A clock that
     * moved backwards gives a negative duration, which never expires.
     */
    fun isSessionExpired(): Boolean {
        if (!hasSession()) {
            return false
        }

        val logger = delegate as MeasurementService
        val currentTimeMillis = System.currentTimeMillis()
        val helper = logger.prefs
        MeasurementService.ensureInitialized(helper)
        val duration = currentTimeMillis - helper.cachedUriTime.get()
        val flag = Flags.sessionExpiry
        return duration > logger.config.getLong(null, flag)
    }

    /**
     * Codes 6, 7 and 8 are logged as errors together with the exception, and all other codes at
     * debug. An unlisted code such as 9 has no name. The raw code is always handed to the
     * receiver.
     */
    override fun onInstallResult(result: Int, exception: Any?) {
        val resultName = when (result) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (result == 6 || result == 7 || result == 8) {
            // The exception must be a Throwable or null, or the cast throws.
            Log.e("ProfileInstaller", resultName, exception as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
        (delegate as ProfileInstallReceiver).setResultCode(result)
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Under the config store's lock, the holder is finished first and then its key's id is looked
     * up, so code holding the same lock cannot run between the two steps. No entry gives null.
     */
    fun getResource(): ViewInfo? {
        val store = delegate as CacheHolder
        val configStore = store.configStore as ConfigStore
        val file2 = synchronized(configStore) {
            store.finish(true)
            val file = (store.configKey as ConfigKey).id
            configStore.lookup(file)
        }
        return file2?.let { ViewInfo(it, 1) }
    }

    /**
     * Passes all five arguments unchanged to the delegate's handleResponse.
     */
    override fun writeLog(
        methodId: String?,
        statusCode: Int,
        error: Throwable?,
        extras: ByteArray?,
        headers: Map<String?, List<String>?>?,
    ) {
        (delegate as ServiceLogger).handleResponse(
            methodId,
            statusCode,
            error,
            extras,
            headers,
        )
    }

    /**
     * Gathers each distinct root view of the registered sessions whose view is attached, shown and
     * not under a zero-alpha ancestor, orders the roots by z, and walks each one with the
     * listener.
     */
    override fun collectViews(
        manager: View,
        state: JSONObject,
        listener: ViewVisitor,
        saveState: Boolean,
        indexToRestore: Boolean,
    ) {
        val roots = ArrayList<View>()
        val registry = ViewRegistry.instance
        if (registry != null) {
            val wrappers = Collections.unmodifiableCollection(registry.sessions)
            // Identity keys make roots match by reference rather than equals. The capacity is
            // sized from the session count.
            val visited = IdentityHashMap<View, View?>(wrappers.size * 2 + 3)

            for (wrapper in wrappers) {
                // Sessions whose view reference has been cleared are skipped.
                val view = wrapper.viewRef.get() as View? ?: continue

                if (!view.isAttachedToWindow || !view.isShown) {
                    continue
                }

                // Skip views hidden by a fully transparent ancestor
                var parent: View? = view
                var skip = false
                while (parent != null) {
                    if (parent.alpha == 0.0f) {
                        skip = true
                        break
                    }
                    // Climbing stops at the first parent that is not a View.
                    parent = parent.parent as? View
                }
                if (skip) {
                    continue
                }

                val root = view.rootView ?: continue
                // Several sessions can share one window, so each root is walked at most once.
                if (visited.containsKey(root)) {
                    continue
                }

                visited[root] = root
                // Keep the roots ordered by their z value
                val depth = root.z
                // This is an insertion sort from the end. A root moves before roots with a higher
                // z but stays after equal ones, so ties keep registration order. Roots with z 0,
                // 2, then 1 end as 0, 1, 2.
                var index = roots.size
                while (index > 0 && roots[index - 1].z > depth) {
                    index--
                }
                roots.add(index, root)
            }
        }

        // With no registry the list is empty and nothing is walked. Otherwise lower-z roots are
        // walked first.
        for (root in roots) {
            (listener as TreeWalker).visit(
                root,
                delegate as ViewTracker,
                state,
                indexToRestore,
            )
        }
    }

    override fun collectDeviceInfo(view: View): JSONObject {
        var outputDeviceConnected = false
        val deviceInfo = DeviceInfo.create(0, 0, 0, 0)
        val manager = UiState.uiModeManager
        // Only a television UI mode uses ViewFinder.mode. A missing manager, the normal mode and
        // any other mode all use 2.
        val type = if (manager != null) {
            val currentModeType = manager.currentModeType
            if (currentModeType != Configuration.UI_MODE_TYPE_NORMAL) {
                if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                    ViewFinder.mode
                } else {
                    2
                }
            } else {
                2
            }
        } else {
            2
        }

        // The chosen value's ordinal indexes DeviceModes.values, and only an entry equal to 1 sets
        // the flag.
        when (DeviceModes.values[ListUtils.ordinalOf(type)]) {
            1 -> outputDeviceConnected = true
            else -> {
            }
        }

        // A JSON failure is logged, and the object is returned without the key.
        try {
            deviceInfo.put("noOutputDevice", outputDeviceConnected)
        } catch (e: JSONException) {
            ErrorLogger.logError("Error with setting output device status", e)
        }

        return deviceInfo
    }

    fun getCacheDir(): File {
        val context = delegate as ContextHolder
        val dir = File(context.appContext.cacheDir, "lottie_network_cache")
        // A plain file at the cache path is deleted so that a directory can be created there.
        if (dir.isFile) {
            dir.delete()
        }

        if (!dir.exists()) {
            dir.mkdirs()
        }

        return dir
    }

    /**
     * Copies the stream in 1 KB chunks into the cache directory, under the name cacheFileName
     * builds with hasExtension true. The input is closed in finally even if the copy fails, and
     * use closes the output.
     */
    @Throws(IOException::class)
    fun writeCacheFile(url: String, stream: InputStream, extension: ResultHost): File {
        val filename = cacheFileName(url, extension, true)
        val file = File(getCacheDir(), filename)

        try {
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                while (stream.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }

                output.flush()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Borrows a 64 KB buffer from the pooled delegate and returns it in finally on every path. An
     * IOException is logged at DEBUG when enabled and yields false instead of propagating.
     */
    override fun encodeStream(source: Any?, destination: File?, options: EncodeOptions?): Boolean {
        val stream: InputStream = source as InputStream
        val pool = delegate as BufferPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var output: OutputStream? = null

        try {
            output = FileOutputStream(destination)
            var read: Int
            while (stream.read(buffer).also { read = it } != -1) {
                output.write(buffer, 0, read)
            }

            output.close()
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }

            return false
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }

            pool.put(buffer)
        }
    }

    /**
     * Only a null or empty package name is logged, as an _err event with origin auto and the
     * current time. A non-empty one throws.
     */
    override fun logUnexpectedCall(packageName: String?, eventName: String?, params: Bundle?) {
        val logger = delegate as EventLogger
        if (TextUtils.isEmpty(packageName)) {
            logger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
        } else {
            throw IllegalStateException("Unexpected call on client side")
        }
    }

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, format: ResultHost, hasExtension: Boolean): String {
            val extension = format.extension
            val cleanedUrl = url.replace(Regex("\\W+"), "")
            return "lottie_cache_$cleanedUrl" + (if (hasExtension) ".temp$extension" else extension)
        }

        @JvmStatic
        fun fromLetter(type: String?): DelegatingCallback =
            DelegatingCallback(
                if (!TextUtils.isEmpty(type) && type!!.length <= 1) {
                    ValueParser.parse(type[0])
                } else {
                    ValueType.UNINITIALIZED
                },
                24,
            )

        @JvmStatic
        fun parseVersion(version: String?): VersionInfo? {
            if (TextUtils.isEmpty(version)) {
                return null
            }

            val versionString = version!!
            val totalLength = versionString.length
            var endIndex = totalLength - 1

            // The number ends at the last digit; anything after it is the suffix
            while (endIndex > -1) {
                if (Character.isDigit(versionString[endIndex])) {
                    // A prefix that does not parse, such as 1.2.3, returns null at once rather
                    // than trying an earlier digit.
                    return try {
                        val numericVersion = versionString.substring(0, endIndex + 1).toFloat()
                        val suffix = if (endIndex == totalLength - 1) {
                            null
                        } else {
                            versionString.substring(endIndex + 1, totalLength)
                        }

                        VersionInfo(suffix, numericVersion)
                    } catch (e: NumberFormatException) {
                        null
                    }
                }

                endIndex--
            }

            return null
        }
    }
}
