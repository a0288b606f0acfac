package app.pool

import androidx.core.util.Pools

/**
 * Both acquire and release hold lock, so concurrent calls run one at a time.
 */
class SynchronizedPool(maxPoolSize: Int) : Pools.SimplePool<Any>(maxPoolSize) {
    val lock = Any()

    override fun release(instance: Any): Boolean = synchronized(lock) {
        super.release(instance)
    }

    override fun acquire(): Any? = synchronized(lock) {
        super.acquire()
    }
}
