/*
 * Groups a session's current and first ids, its index and start timestamp.
 */
package app.imageresult

data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long,
)
