package app.pool

/**
 * Both a and h hold lock, so concurrent calls run one at a time.
 */
class SynchronizedPool(maxPoolSize: Int) : Y0.d_2<Any>(maxPoolSize) {
    val lock = Any()

    override fun a(instance: Any): Boolean = synchronized(lock) {
        super.a(instance)
    }

    override fun h(): Any? = synchronized(lock) {
        super.h()
    }
}
