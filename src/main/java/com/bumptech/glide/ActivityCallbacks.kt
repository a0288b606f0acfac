package com.bumptech.glide

import android.content.Intent
import android.util.Log
import android.view.View
import com.ai.chatbot.image.generator.imageGenerator.ImageGenActivity
import com.ai.chatbot.image.generator.imageGenerator.Image_Result_activity
import com.quadevex.mainadsmodule.interfaces.CallBack
import com.quadevex.mainadsmodule.interfaces.InterstitialCallback
/* Left out of the build (library internals; README, "Parts of files left out"):
import action.Action
import adreport.LatencyReporter
import adrequest.AdRequestFactory
import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.JsonWriter
import android.view.ContentInfo
import android.view.WindowInsetsController
import androidx.viewpager2.widget.ViewPager2
import animation.AnimationVector
import animation.VectorizedSpec
import async.PendingResult
import collection.LongSparseArray
import com.google.android.gms.internal.ads.zzfnd
import com.google.android.gms.internal.ads.zzgai
import common.SharedDelegate
import contentapi.ContentBuilderHelper
import emoji.EmojiLoader
import encoding.JsonEncoderConfig
import encoding.JsonEncoderContext
import event.ProcessedPointerEvent
import handler.HandlerFactory
import hostview.ComposeHostView
import input.RawPointerEvent
import insets.InsetsControllerImpl
import json.JsonHelper
import json.JsonSerializable
import listener.ClickListener
import menu.MenuCallback
import menu.MenuModel
import migration.Migration
import panel.PanelState
import panel.WindowDelegate
import platform.PlatformContentInfo
import pointer.PointerChange
import pointer.PointerData
import pointer.PointerSnapshot
import pointer.PositionCalculator
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoWrapper
import viewcompat.InsetsControllerApi30
*/
import java.io.IOException
import java.io.StringWriter
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

// Holds a single delegate object whose type depends on the role the instance is used in.
open class ActivityCallbacks(@JvmField var delegate: Any?) :
    /*
    zzfnd,
    ClickListener,
    MenuCallback,
    */
    InterstitialCallback,
    CallBack
    /*
    ,
    JsonSerializable,
    Action,
    zzgai,
    ContentInfoBuilder,
    EmojiLoader,
    VectorizedSpec
    */
    {

    /* Left out of the build (library internals; README, "Parts of files left out"):
       the library roles (Play-services ads, ViewPager2 accessibility, AppCompat panel
       menus, Compose animation and pointer input, ContentInfoCompat, WindowInsetsControllerCompat,
       Room migrations, Firebase JSON encoding), internals that no served package exposes and no
       job reaches (README). The app's roles follow them.
    /**
     * Picks the delegate by code: 28 gives an async handler on the main looper, 17 a
     * LongSparseArray, 12 a ConcurrentHashMap, and any other value a LinkedHashMap.
     */
    constructor(i: Int) : this(
        when (i) {
            28 -> HandlerFactory.createAsync(Looper.getMainLooper())
            17 -> LongSparseArray<Any>(null)
            12 -> {
                val map = ConcurrentHashMap<Any, Any>()
                // The counter is created but not kept.
                AtomicInteger(0)
                map
            }
            else -> LinkedHashMap<Any, Any>()
        },
    )

    constructor(clip: ClipData, source: Int) : this(ContentBuilderHelper.newBuilder(clip, source))

    /**
     * From API 30 the view-bound InsetsControllerApi30 is used; older versions fall back to
     * InsetsControllerImpl.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerApi30(view, 1)
            controller.view = view
            controller
        } else {
            InsetsControllerImpl(view, 1)
        },
    )

    /**
     * Wraps an existing controller, so no view is attached.
     */
    constructor(insetsController: WindowInsetsController) : this(
        InsetsControllerApi30(null, 1).also { it.insetsController = insetsController },
    )

    */
    constructor() : this(null)

    /*

    /**
     * This and the other ContentInfo setters need the delegate to be a ContentInfo.Builder; any
     * other delegate throws ClassCastException.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(PlatformContentInfo((delegate as ContentInfo.Builder).build()))
    }

    override fun setExtras(source: Bundle?) {
        ContentBuilderHelper.setExtras(delegate as ContentInfo.Builder, source)
    }

    override fun setLinkUri(uri: Uri?) {
        ContentBuilderHelper.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    override fun setFlags(source: Int) {
        ContentBuilderHelper.setFlags(delegate as ContentInfo.Builder, source)
    }

    /**
     * The delegate maps start version to a TreeMap keyed by end version. For example, 1→2 and 1→3
     * both land under key 1 as {2, 3}. An empty call changes nothing.
     */
    public fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val startVersion = migration.startVersion

            @Suppress("UNCHECKED_CAST")
            val targetMap = (delegate as LinkedHashMap<Int, Any>).getOrPut(startVersion) {
                TreeMap<Int, Migration>()
            } as TreeMap<Int, Migration>

            val endVersion = migration.endVersion
            // A second migration with the same start and end versions replaces the first, after a
            // warning.
            if (targetMap.containsKey(endVersion)) {
                Log.w("ROOM", "Overriding migration " + targetMap[endVersion] + " with " + migration)
            }

            targetMap[endVersion] = migration
        }
    }

    /**
     * Needs a JsonEncoderConfig delegate. An IOException does not propagate; the caller gets
     * whatever text was written before it.
     */
    fun serialize(value: Any?): String {
        val jsonWriter = StringWriter()
        try {
            val config = delegate as JsonEncoderConfig
            val context = JsonEncoderContext(
                jsonWriter,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues,
            )
            // The context is closed and the writer flushed before the StringWriter is read, so
            // buffered output reaches the result.
            context.add(value)
            context.close()
            context.writer.flush()
        } catch (ignored: IOException) {
            // Whatever was written before the failure is returned.
        }

        return jsonWriter.toString()
    }

    /**
     * The delegate keeps a snapshot of each pointer that was down in the last event, keyed by
     * pointer id.
     */
    fun produceEvent(rawEvent: RawPointerEvent, positionCalculator: PositionCalculator): ProcessedPointerEvent {
        val pointers = rawEvent.pointers as List<*>
        val size = pointers.size
        val changes = LongSparseArray<PointerChange>(size)
        val count = pointers.size
        for (index in 0 until count) {
            val data = pointers[index] as PointerData
            val id = data.id

            @Suppress("UNCHECKED_CAST")
            val previousPointers = delegate as LongSparseArray<PointerSnapshot>
            val previous = previousPointers.get(id)
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer without a snapshot reports its own uptime and position as the previous
            // ones, and previous down as false. For example, pointer 3 first seen down at uptime
            // 100 gives previous uptime 100. At the next event, uptime 116, it gives previous
            // uptime 100 and previous down true.
            if (previous == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // The snapshot holds a screen position, which is converted to local coordinates on
                // every event. positionCalculator must be a ComposeHostView here.
                previousPosition = (positionCalculator as ComposeHostView).screenToLocal(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                data.id,
                PointerChange(
                    data.id,
                    data.uptime,
                    data.position,
                    data.down,
                    data.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    data.type,
                    data.historical,
                    data.scrollDelta,
                    data.originalEventPosition,
                ),
            )
            // Only pointers that are still down are remembered for the next event.
            if (data.down) {
                previousPointers.put(data.id, PointerSnapshot(data.uptime, data.positionOnScreen, data.down))
            } else {
                // A lifted pointer that appears again is treated as new.
                previousPointers.remove(data.id)
            }
        }
        return ProcessedPointerEvent(changes, rawEvent)
    }

    /**
     * For a submenu, the panel is found through its root menu. Closing is then always forced,
     * after the panel-closed callback. A top-level menu passes allMenusAreClosing through. If no
     * panel matches, nothing happens.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        val rootMenu = menu.getRootMenu()
        val isSubMenu = rootMenu !== menu
        val panel: PanelState? = run {
            val targetMenu = if (isSubMenu) rootMenu else menu

            val windowDelegate = delegate as WindowDelegate
            val panels = windowDelegate.panels
            // A null panel array is treated as empty.
            val length = panels?.size ?: 0
            var found: PanelState? = null
            var i = 0

            while (i < length) {
                val candidate = panels?.get(i)

                if (candidate != null && candidate.menu === targetMenu) {
                    found = candidate
                    break
                }

                i++
            }

            found
        }

        panel?.let {
            val windowDelegate = delegate as WindowDelegate
            if (isSubMenu) {
                windowDelegate.callOnPanelClosed(it.featureId, it, rootMenu)
                windowDelegate.closePanel(it, true)
            } else {
                windowDelegate.closePanel(it, allMenusAreClosing)
            }
        }
    }

    /**
     * Only a root menu reaches the window callback, and only with an action bar, a callback and a
     * window that is not destroyed. The result is true in every case.
     */
    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        if (subMenu === subMenu.getRootMenu()) {
            val windowDelegate = delegate as WindowDelegate
            if (windowDelegate.hasActionBar) {
                val callback = windowDelegate.window.callback
                if (callback != null && !windowDelegate.destroyed) {
                    callback.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    override fun zza(): PendingResult? {
        val factory = delegate as AdRequestFactory
        return factory.createRequest(factory.source, null, "BANNER", null, null, 0, null, Bundle(), null).zzb()
    }

    /**
     * Elapsed time is now minus timestamp in milliseconds, so timestamp must come from
     * System.currentTimeMillis. For example, 1000 and a current time of 1250 give 250.
     */
    override fun zzb(code: Int, timestamp: Long, errorMessage: String?) {
        val reporter = delegate as LatencyReporter
        reporter.tracker.zze(code, System.currentTimeMillis() - timestamp, errorMessage)
    }

    override fun zza(code: Int, timestamp: Long) {
        val reporter = delegate as LatencyReporter
        reporter.tracker.zzd(code, System.currentTimeMillis() - timestamp)
    }

    override fun perform() {
        val shared = delegate as SharedDelegate
        shared.javaClass
    }

    override fun onItemSelected(position: Int) {}

    override fun onStateChanged(state: Int) {}

    /**
     * The animation methods forward unchanged to the SharedDelegate.
     */
    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector? {
        val shared = delegate as SharedDelegate
        return shared.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getDurationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): Long {
        val shared = delegate as SharedDelegate
        return shared.getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    /**
     * The item index comes from the clicked pager but is applied to the delegate's target pager.
     * The click counts as handled in both branches.
     */
    override fun onClick(view: View): Boolean {
        val viewPager2 = view as ViewPager2
        val previousItem = viewPager2.currentItem - 1

        val shared = delegate as SharedDelegate
        val targetPager = shared.target as ViewPager2
        if (targetPager.r) {
            targetPager.c(previousItem, true)
            return true
        }
        return true
    }

    override fun onProgress(position: Int, fraction: Float) {}

    override fun getEndVelocity(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector,
    ): AnimationVector? {
        val shared = delegate as SharedDelegate
        return shared.getEndVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector?,
    ): AnimationVector? {
        val shared = delegate as SharedDelegate
        return shared.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Writes a "params" object inside an object the caller has already opened. With a null
     * delegate it comes out as {"params":{}}.
     */
    override fun writeJson(jsonWriter: JsonWriter) {
        // Loads the helper's shared instance; the value itself is not used.
        JsonHelper.instance
        jsonWriter.name("params").beginObject()

        val string = delegate as String?
        string?.let {
            jsonWriter.name("error_description").value(it)
        }
        jsonWriter.endObject()
    }

    */
    override fun onErrorToLoad(error: String) {

    }

    /**
     * The ad container is shown on load and removed from layout on failure.
     */
    override fun onAdLoaded(view: View) {
        val resultActivity = delegate as Image_Result_activity
        resultActivity.binding.adContainer.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: String) {
        val resultActivity = delegate as Image_Result_activity
        resultActivity.binding.adContainer.visibility = View.GONE
    }

    /**
     * Clears the processing flag and the dialog before opening the result screen.
     */
    override fun onInterstitialDismissed() {
        val imageActivity = delegate as ImageGenActivity
        imageActivity.isProcessing = false
        imageActivity.loadingDialog?.dismiss()
        imageActivity.binding.spinner.isEnabled = true
        imageActivity.startActivity(Intent(imageActivity, Image_Result_activity::class.java))
    }

    override fun onInterstitialError() {
        Log.d("mainInterstitialLoaded", "error")
    }

    /**
     * Does the same as dismissal, and also cancels the pending runnable on uiHandler.
     */
    override fun onInterstitialFailed() {
        val imageActivity = delegate as ImageGenActivity
        imageActivity.isProcessing = false
        imageActivity.loadingDialog?.dismiss()
        imageActivity.uiHandler.removeCallbacks(imageActivity.refreshTask)
        imageActivity.binding.spinner.isEnabled = true
        Log.d("mainInterstitialLoaded", "failed ")
        imageActivity.startActivity(Intent(imageActivity, Image_Result_activity::class.java))
    }

    /**
     * Nothing happens unless interstitialAd is set. The processing flag, runnable and dialog are
     * handled before the ad is shown.
     */
    override fun onInterstitialLoaded() {
        val imageActivity = delegate as ImageGenActivity
        if (imageActivity.interstitialAd != null) {
            Log.e("mainInterstitialLoaded", "onInterstitialLoaded: show number is ${imageActivity.interstitialAd?.showNumber()} ")
            imageActivity.isProcessing = true
            imageActivity.uiHandler.removeCallbacks(imageActivity.refreshTask)
            imageActivity.loadingDialog?.dismiss()
            val interstitialAd = imageActivity.interstitialAd!!
            val showNumber = imageActivity.interstitialAd!!.showNumber()
            interstitialAd.showInterstitial(imageActivity, "image_generator_click", showNumber)
        }
    }

    /**
     * The selected size goes back to 0 once the ad is on screen.
     */
    override fun onInterstitialShown() {
        val imageActivity = delegate as ImageGenActivity
        imageActivity.selectedSize = 0
    }
}
