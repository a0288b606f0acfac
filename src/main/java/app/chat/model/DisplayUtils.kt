package app.chat.model

/**
 * NewsDatabase_Impl registers this class as the news table's DAO class, which has no queries. The
 * screens' display helpers that the code calls on it (setFullScreen, setLoading, setAdLoading) go here too.
 */
object DisplayUtils
