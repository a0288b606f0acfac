package app.concurrent

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Base of the app's Room databases. RoomSchemaDelegate, which is not a RoomDatabase subclass,
 * reaches Room's protected callbacks, connection and invalidation tracker through it.
 */
abstract class EmojiLoader : RoomDatabase() {
    val callbacks: List<Callback>?
        get() = mCallbacks

    var database: SupportSQLiteDatabase?
        get() = mDatabase
        set(value) {
            mDatabase = value
        }

    fun initInvalidationTracker(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
}
