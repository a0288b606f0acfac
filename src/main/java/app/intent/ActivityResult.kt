package app.intent

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.scroll.IndexedParcelableCreator
*/

/**
 * Result code and optional data [Intent] returned from an activity.
 */
class ActivityResult(
    val resultCode: Int,
    val data: Intent?
) : Parcelable {

    /**
     * Always 0, so no flag describes special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes resultCode, then a presence flag, then the Intent's fields; the reading side must
     * consume them in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 0 flag means data was null and nothing else follows.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> =
            IndexedParcelableCreator(17) as Parcelable.Creator<ActivityResult>
    }
    */

    override fun toString(): String {
        // Only the two standard codes get names; any other value, such as 2, prints as its number.
        val resultString = when (resultCode) {
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            Activity.RESULT_OK -> "RESULT_OK"
            else -> "$resultCode"
        }
        return "ActivityResult{" +
                "resultCode=" + resultString +
                ", data=$data}"
    }
}
