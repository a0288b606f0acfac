package app.receiver

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import app.broadcast.ChangeReceiver
import androidx.collection.SimpleArrayMap
import app.delegate.UiDelegate
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.loader.Encoder
import app.loader.Loader
import app.loader.LoaderFactory
*/
import androidx.core.internal.view.SupportMenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS
import java.io.File

/**
 * Shared base whose two fields hold different kinds of values depending on the constructor used.
 */
public abstract class ReceiverHolder {

    @JvmField
    var messageManager: Any? = null

    @JvmField
    var client: Any? = null

    /**
     * This constructor stores a two-element array in messageManager, which getRange reuses on
     * every call.
     */
    constructor() {
        this.messageManager = IntArray(2)
    }

    constructor(context: Context) {
        this.client = context
    }

    constructor(context: Context, modelClass: Class<*>) {
        this.client = context
        this.messageManager = modelClass
    }

    constructor(delegate: UiDelegate) {
        this.messageManager = delegate
    }

    /**
     * If the receiver is not registered, the IllegalArgumentException is ignored. client is
     * cleared either way, so the next registerReceiver creates a fresh ChangeReceiver.
     */
    fun unregisterReceiver() {
        val receiver = this.client as ChangeReceiver?
        if (receiver != null) {
            try {
                (this.messageManager as UiDelegate).context.unregisterReceiver(receiver)
            } catch (ignored: IllegalArgumentException) {
            }
            this.client = null
        }
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    override fun build(factory: LoaderFactory): Loader {
        // build needs messageManager to be a Class and client a Context or null, as set by the
        // (Context, Class) constructor.
        val modelClass = this.messageManager as Class<*>?
        val fileLoader = factory.get(File::class.java, modelClass)
        val uriLoader = factory.get(Uri::class.java, modelClass)
        return FileUriLoader(this.client as Context?, fileLoader, uriLoader, modelClass)
    }
    */

    fun wrapMenuItem(item: MenuItem): MenuItem {
        // Only SupportMenuItem is wrapped. The map is created on first use and caches one wrapper
        // per item, so repeated calls return the same wrapper.
        if (item is SupportMenuItem) {
            if (this.messageManager == null) {
                this.messageManager = SimpleArrayMap<Any, Any>()
            }
            val items = this.messageManager as SimpleArrayMap<Any, Any>
            var wrapped = items.get(item) as MenuItem?
            if (wrapped == null) {
                wrapped = MenuItemWrapperICS(this.client as Context?, item)
                items.put(item, wrapped)
            }
            return wrapped
        }
        return item
    }

    // Reuses the shared two-element array; returns null for an empty or invalid range.
    fun getRange(start: Int, end: Int): IntArray? {
        // A negative bound or start == end gives null. getRange(2, 5) writes [2, 5] into the
        // shared array, and the next call overwrites it, so copy the result before calling again.
        if (start >= 0 && end >= 0 && start != end) {
            val range = this.messageManager as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    fun getText(): String {
        val text = this.client as String?
        if (text == null) {
            // Thrown when client holds no String.
            throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
        return text
    }

    fun registerReceiver() {
        // Unregistering first keeps one receiver from being registered twice. If the filter has no
        // actions, nothing is registered and client stays null.
        unregisterReceiver()
        val i = createFilter()
        if (i.countActions() == 0) {
            return
        }
        if (this.client == null) {
            this.client = ChangeReceiver(this, 3)
        }
        (this.messageManager as UiDelegate).context.registerReceiver(this.client as ChangeReceiver?, i)
    }

    abstract fun createFilter(): IntentFilter

    abstract fun lookup(index: Int): IntArray?

    abstract fun getCount(): Int

    abstract fun onEvent()

    abstract fun resolve(index: Int): IntArray?

}
