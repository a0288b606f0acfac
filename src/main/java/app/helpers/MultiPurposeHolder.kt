/*
 * Keeps one of several unrelated small behaviours in a single class, chosen by the fixed kind code
 * and backed by the shared intValue and data fields, whose meaning changes with kind. The bitmap
 * cache methods keep a map from each key to a list of weakly held entries. Both get and set count
 * calls in intValue so that cleanUp runs once eleven calls have been counted. The LongArray
 * methods treat intValue as the used length, replaceAll treats it as a cap, and transcode treats
 * it as compression quality. Each method casts data to the type it expects, so calling it on a
 * holder of another kind throws ClassCastException.
 */
package app.helpers

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.util.JsonWriter
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.AbsListView
import androidx.appcompat.app.AlertController
import animstate.AnimState
import animstate.EndReasons
import bitmapcache.BitmapCache
import bitmapcache.CacheEntry
import bitmapcache.CacheEntry2
import bitmapcache.CacheKey
import byteresources.ByteArrayResource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import e1.t_2
import e1.v_2
import e1.w_2
import h.c_2
import h.d_2
import h.e_2
import h.g_2
import jsonio.JsonHelper
import jsonio.JsonWritable
import loadoptions.LoadOptions
import resources.Resource
import transcoding.Transcoder
import viewcommands.ViewCommand
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.LinkedList
import org.xmlpull.v1.XmlPullParserException

/**
 * Holds one of several small behaviours; [kind] tells which one, and [intValue] and [data]
 * keep that behaviour's state.
 */
class MultiPurposeHolder :
    BitmapCache, JsonWritable, Transcoder, ViewCommand {

    /**
     * Fixed at construction. The kind-only constructor uses it to pick the initial intValue and
     * data, and toString checks it for 14.
     */
    val kind: Int
    /**
     * Its meaning depends on kind: a call counter for the cache (3), the used length for the
     * LongArray set, the cap for replaceAll (5 starts at 128), the quality for transcode (8 starts
     * at 100), a theme id (10) or a resource id (7).
     */
    var intValue: Int = 0
    /**
     * Its type is never checked against kind; each method simply casts it.
     */
    var data: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Each branch returns at once. Any kind not listed here, such as 0, gets an empty
        // StringBuilder and intValue 0.
        when (kind) {
            3 -> {
                // Kind 3 is the bitmap cache: each key maps to a list of entries whose bitmaps are
                // held weakly.
                data = LinkedHashMap<CacheKey, ArrayList<CacheEntry2>>()
                return
            }
            5 -> {
                data = ArrayList<Any?>()
                intValue = 128
                return
            }
            6 -> {
                data = LinkedList<Any?>()
                intValue = 16
                return
            }
            8 -> {
                val format = Bitmap.CompressFormat.JPEG
                data = format
                intValue = 100
                return
            }
            // Kind 12 keeps the defaults: intValue 0 and data null.
            12 -> return
            13 -> {
                intValue = 1
                // A one-element list holding null, with intValue set to 1, equal to that list's
                // size.
                data = Collections.singletonList<Any?>(null)
                return
            }
            else -> {
                intValue = 0
                data = StringBuilder()
                return
            }
        }
    }

    /**
     * Shares the holder's lock with get and set, so a cleanUp triggered by trimming does not
     * interleave with them.
     */
    @Synchronized
    override fun trimMemory(level: Int) {
        // Levels from 10 upward run cleanUp, except exactly 20. So level 15 cleans, 20 does not,
        // and 80 cleans.
        if (level >= 10 && level != 20) {
            cleanUp()
        }
    }

    @Synchronized
    override fun get(key: CacheKey): CacheEntry? {
        val entries = (data as LinkedHashMap<CacheKey, ArrayList<CacheEntry2>>)[key]
        var result: CacheEntry? = null
        if (entries == null) {
            return null
        }
        // Walks the list in stored order and returns the first entry whose bitmap is still
        // reachable, wrapped with its extras. Collected entries are only skipped here; cleanUp is
        // what removes them.
        val n = entries.size
        var i = 0
        while (i < n) {
            val entry = entries[i]
            val bitmap: Bitmap? = entry.bitmapRef.get()
            val possibleResult =
                if (bitmap != null) CacheEntry(bitmap, entry.extras) else null
            if (possibleResult != null) {
                result = possibleResult
                break
            }
            i++
        }
        // The post-increment compares the old count. Starting from 0, the eleventh counted get or
        // set sees 10 and triggers cleanUp, which resets the counter to 0.
        if (intValue++ >= 10) cleanUp()
        return result
    }

    /**
     * Passes intValue to the behaviour held in data and always reports the command as handled.
     */
    override fun perform(view: View): Boolean {
        (data as BottomSheetBehavior<*>).I(intValue)
        return true
    }

    /**
     * Appends only values not already present, so the first intValue slots hold no duplicates.
     */
    fun add(value: Long) {
        if (!contains(value)) {
            var index = intValue
            var array = data as LongArray
            // When full, capacity grows to the larger of one past the count and double the size. A
            // full array of 4 becomes 8, and an empty array of 0 becomes 1.
            if (index >= array.size) {
                array = array.copyOf(Math.max(index + 1, array.size * 2))
                data = array
            }
            array[index] = value
            if (index >= intValue) {
                index++
                intValue = index
            }
        }
    }

    /** Drops entries whose bitmaps have been collected. */
    fun cleanUp() {
        // Resets the call counter shared with get and set, so the next cleanup waits for eleven
        // more counted calls.
        intValue = 0
        val itr = (data as LinkedHashMap<CacheKey, ArrayList<CacheEntry2>>).values.iterator()
        while (itr.hasNext()) {
            val entries = itr.next()
            // Empty lists, and single-entry lists whose bitmap is gone, are dropped through the
            // iterator. A live single entry is kept.
            if (entries.size <= 1) {
                val entry = entries.firstOrNull()
                val bitmap = entry?.bitmapRef?.get()
                if (bitmap == null) itr.remove()
                continue
            }
            val n = entries.size
            var removed = 0
            var i = 0
            while (i < n) {
                // Each removal shifts later entries left, so the read position is i minus
                // removals. For [dead, live, dead]: i=0 removes index 0, i=1 reads index 0 (live),
                // and i=2 reads index 1 and removes it, leaving [live].
                val index = i - removed
                if (entries[index].bitmapRef.get() == null) {
                    entries.removeAt(index)
                    removed++
                }
                i++
            }
            // A key whose list has emptied is removed, so the map keeps no empty lists.
            if (entries.isEmpty()) itr.remove()
        }
    }

    /**
     * Compresses with the format held in data and the quality held in intValue; for kind 8 that is
     * JPEG at 100.
     */
    override fun transcode(resource: Resource, options: LoadOptions): Resource {
        val stream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(data as Bitmap.CompressFormat, intValue, stream)
        // The source resource is recycled only after compress has written its bytes. The result
        // wraps a copy of the stream's bytes.
        resource.recycle()
        return ByteArrayResource(stream.toByteArray())
    }

    /**
     * Scans only the first intValue slots. Slots past the count may still hold old values left by
     * remove, and these are ignored.
     */
    fun contains(value: Long): Boolean {
        val n = intValue
        var j = 0
        while (j < n) {
            if ((data as LongArray)[j] == value) {
                return true
            }
            j++
        }
        return false
    }

    /**
     * Create the AlertDialog with the given arguments.
     */
    fun create(): g_2 {
        // Builds the dialog from the parameters in data and the theme id in intValue, then copies
        // those parameters onto the dialog's f object.
        val params = data as d_2
        val dialog = g_2(params.a, intValue)
        val customTitleView: View? = params.e
        val controller = dialog.f
        // A custom title view takes precedence; when it is set, the title and icon are not applied
        // at all.
        if (customTitleView != null) {
            controller.o = customTitleView
        } else {
            val title = params.d
            if (title != null) {
                controller.d = title
                val titleView = controller.m
                if (titleView != null) {
                    titleView.text = title
                }
            }
            val icon = params.c
            if (icon != null) {
                controller.k = icon
                controller.j = 0
                val iconView = controller.l
                if (iconView != null) {
                    iconView.visibility = View.VISIBLE
                    controller.l.setImageDrawable(icon)
                }
            }
        }

        // The list view is inflated and attached only when params.g is set.
        if (params.g != null) {
            val listView = params.b.inflate(
                controller.s, null
            ) as AlertController.RecycleListView
            val layout = if (params.i) controller.t else controller.u
            val adapter = params.g
            controller.p = adapter ?: e_2(params.a, layout, android.R.id.text1, null as Array<Any?>?)
            controller.q = params.j
            // The item click listener is set only when params.h is present. Single-choice mode is
            // set only when params.i is true, and params.i also selects layout t over u.
            if (params.h != null) {
                listView.setOnItemClickListener(c_2(params, controller))
            }
            if (params.i) {
                listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
            }
            controller.e = listView
        }

        // Whatever the parameters, the dialog is cancelable, cancels on an outside touch and has
        // its cancel and dismiss listeners cleared. Only the key listener comes from the
        // parameters.
        dialog.setCancelable(true)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener(null)
        dialog.setOnDismissListener(null)
        val keyListener = params.f
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener)
        }
        return dialog
    }

    @Synchronized
    override fun set(
        key: CacheKey,
        resource: Bitmap,
        params: Map<String?, String?>,
        loadedFromFile: Int
    ) {
        val entries = data as LinkedHashMap<CacheKey, ArrayList<CacheEntry2>>
        var internalList = entries[key]
        // The first bitmap stored for a key creates that key's list.
        if (internalList == null) {
            internalList = ArrayList()
            entries[key] = internalList
        }
        // The identity hash allows a cheap integer check before the weakly held bitmap is compared
        // by reference.
        val resourceIdentity: Int = System.identityHashCode(resource)
        val newValue = CacheEntry2(
            resourceIdentity,
            WeakReference(resource),
            params,
            loadedFromFile
        )
        val listSize: Int = internalList.size
        var i = 0
        while (true) {
            if (i >= listSize) {
                internalList.add(newValue)
                break
            }
            val oldValue = internalList[i]
            // Entries whose size exceeds loadedFromFile are skipped, so the new entry lands before
            // the first entry whose size is not greater. With sizes [5, 3, 1] and loadedFromFile
            // 3, it goes to index 1.
            if (loadedFromFile < oldValue.size) {
                i++
                continue
            }
            // The same bitmap already stored at this position is replaced in place.
            if (oldValue.identityHashCode == resourceIdentity && oldValue.bitmapRef.get() === resource) {
                internalList[i] = newValue
            } else {
                // A different bitmap at that position is pushed back. In the example above, the
                // new entry sits at index 1, followed by the old entries sized 3 and 1.
                internalList.add(i, newValue)
            }
            break
        }
        // Counts this call toward the same cleanup threshold that get uses.
        if (intValue++ >= 10) cleanUp()
    }

    @Synchronized
    fun snapshot(): List<*> {
        // Copies under the holder's lock, so a later replaceAll does not change a snapshot already
        // returned; the snapshot itself cannot be modified.
        return Collections.unmodifiableList(ArrayList(data as ArrayList<*>))
    }

    @Throws(IOException::class)
    override fun writeTo(jsonWriter: JsonWriter) {
        // Writes "params": {"firstline": {"code": intValue}, then whatever JsonHelper.writeMap
        // writes for the map in data, and only then closes params.
        jsonWriter.name("params").beginObject()
        jsonWriter.name("firstline").beginObject()
        jsonWriter.name("code").value(intValue.toLong())
        jsonWriter.endObject()

        JsonHelper.writeMap(jsonWriter, data as Map<*, *>)
        jsonWriter.endObject()
    }

    /**
     * Removes only the first match by shifting later values left. Values [4, 7, 9] with count 3,
     * after removing 7, read [4, 9] with count 2. A value that is absent changes nothing.
     */
    fun remove(value: Long) {
        val n = intValue
        var j = 0
        while (j < n) {
            if (value == (data as LongArray)[j]) {
                val copyN = intValue - 1
                while (j < copyN) {
                    val array = data as LongArray
                    array[j] = array[j + 1]
                    j++
                }
                intValue--
                return
            }
            j++
        }
    }

    /** Returns the layout id for the given state, or -1 when the state is unknown. */
    fun resolveLayout(stateId: Int): Int {
        // Variants are tested with -1f for both arguments. The first variant whose a returns true
        // supplies its e; if none matches, the state's c is returned; an unknown state gives -1.
        var result = -1
        val dimension = -1f
        // With stateId -1, the first stored state is used rather than a lookup of id -1. Any other
        // id is looked up directly.
        val states = data as SparseArray<*>
        var index = 0
        val state: v_2?
        if (-1 == stateId) {
            state = (if (stateId == -1) states.valueAt(0) else states.get(-1)) as v_2?
            if (state == null) {
                return result
            }
            while (true) {
                val variants = state.b
                if (index >= variants.size) {
                    index = -1
                    break
                }
                if ((variants[index] as w_2).a(dimension, dimension)) {
                    break
                }
                index++
            }
            if (-1 == index) {
                return result
            }
            if (index == -1) {
                return state.c
            }
        } else {
            state = states.get(stateId) as v_2?
            if (state == null) {
                return result
            }
            while (true) {
                val variants = state.b
                if (index >= variants.size) {
                    index = -1
                    break
                }
                if ((variants[index] as w_2).a(dimension, dimension)) {
                    break
                }
                index++
            }
            if (index == -1) {
                return state.c
            }
        }
        result = (state.b[index] as w_2).e
        return result
    }

    @Synchronized
    fun replaceAll(list: List<*>): Boolean {
        (data as ArrayList<Any?>).clear()
        // Clears first, then keeps at most intValue entries. A list of 200 with a cap of 128 keeps
        // its first 128 and logs a warning; a list of 128 or fewer is added whole.
        if (list.size > intValue) {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored 0 entries when adding rollout assignments. Maximum allowable: " + intValue,
                null
            )
            val limited = list.subList(0, intValue)
            return (data as ArrayList<Any?>).addAll(limited)
        }
        return (data as ArrayList<Any?>).addAll(list)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 14 reads intValue as an end-reason code named through EndReasons and data as
            // the end AnimState. Other kinds use the default from Any.
            14 -> "AnimationResult(endReason=" + EndReasons.nameOf(intValue) + ", endState=" + (data as AnimState) + ")"
            else -> super.toString()
        }
    }

    /**
     * Sets all three fields directly, with no per-kind setup. data must already have the type the
     * called methods cast to, such as a LongArray for add, contains and remove.
     */
    constructor(intValue: Int, kind: Int, data: Any?) {
        this.kind = kind
        this.data = data
        this.intValue = intValue
    }

    /**
     * Kind 11 pairs a code with a map, and writeTo emits them as firstline.code followed by the
     * map.
     */
    constructor(code: Int, params: Map<*, *>) {
        kind = 11
        intValue = code
        data = params
    }

    /**
     * Kind 10 stores the theme id from g_2.g(context, 0) in intValue for create(). It wraps the
     * context in the theme returned by a second g_2.g call to build the parameters kept in data.
     */
    constructor(context: Context) {
        kind = 10
        val theme = g_2.g(context, 0)
        data = d_2(ContextThemeWrapper(context, g_2.g(context, theme)))
        intValue = theme
    }

    constructor(context: Context, parser: XmlResourceParser) {
        kind = 7
        // Defaults to -1 and takes the resource id of styled attribute index 0 when that attribute
        // is present.
        intValue = -1
        data = SparseArray<v_2>()
        val array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), t_2.r)
        val indexCount = array.indexCount
        for (i in 0 until indexCount) {
            val index = array.getIndex(i)
            if (index == 0) {
                intValue = array.getResourceId(index, intValue)
            }
        }
        array.recycle()
        // Walks the pull-parser events. A State start tag creates a state stored under its a, and
        // a Variant start tag is appended to the most recent state. The walk stops at the end of
        // the document or at the StateSet end tag.
        try {
            var eventType = parser.eventType
            var state: v_2? = null
            while (true) {
                var tag = 1
                if (eventType == 1) {
                    return
                }
                if (eventType != 2) {
                    if (eventType == 3 && "StateSet" == parser.name) {
                        return
                    }
                } else {
                    tag = when (parser.name) {
                        "State" -> 2
                        "LayoutDescription" -> 0
                        "StateSet" -> tag
                        "Variant" -> 3
                        else -> -1
                    }
                    if (tag != 2) {
                        if (tag == 3) {
                            val variant = w_2(context, parser)
                            // A Variant seen before any State is parsed and then dropped.
                            if (state != null) {
                                state.b.add(variant)
                            }
                        }
                    } else {
                        state = v_2(context, parser)
                        (data as SparseArray<v_2>).put(state.a, state)
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            // A parse error is logged and ends the walk; states read before the error stay in
            // data.
            Log.e("ConstraintLayoutStates", "Error parsing XML resource", e)
        } catch (e: IOException) {
            Log.e("ConstraintLayoutStates", "Error parsing XML resource", e)
        }
    }

    /**
     * Kind 13 keeps the given list itself, not a copy, with intValue 0.
     */
    constructor(list: ArrayList<*>) {
        kind = 13
        intValue = 0
        data = list
    }
}
