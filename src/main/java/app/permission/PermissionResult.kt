package app.permission

/**
 * The outcome of a runtime-permission request, as DialogResultHandler tells them apart. Open to Java:
 * the first commit's singletons `app.ui.loading.EmptyLambda` (the granted outcome VoiceChatActivity first
 * passed), `IdleLambda` and `UnitLambda` are decompiled copies of these objects, built beside them.
 */
abstract class PermissionResult {
    object Granted : PermissionResult()

    /** Refused, and the system prompt may be shown again. */
    object Denied : PermissionResult()

    /** Refused for good: the system prompt no longer appears, only the app's settings page can grant it. */
    object PermanentlyDenied : PermissionResult()
}
