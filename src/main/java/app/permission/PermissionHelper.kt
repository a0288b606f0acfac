package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for one runtime permission for an activity: the activity registers permissionLauncher and
 * sets onResult, which receives a [PermissionResult].
 */
class PermissionHelper {
    lateinit var activity: Activity
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    lateinit var permission: String
    lateinit var onResult: (Any?) -> Unit

    fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun isGranted(permission: String) = hasPermission(permission)

    /** After a refusal the system offers a rationale only while it would still show its prompt. */
    fun deniedResult(): PermissionResult =
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) PermissionResult.Denied
        else PermissionResult.PermanentlyDenied
}
