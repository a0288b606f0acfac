package app.intent

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
/* Left out of the build (library internals; README, "Parts of files left out"):
import app.scroll.IndexedParcelableCreator
*/

/**
 * Parcelable holder for an [IntentSender] together with an optional fill-in [Intent]
 * and two flag values.
 */
class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order is sender, fill-in intent, mask, values; a reader must take them back in this
     * exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        // writeParcelable records a null marker when fillInIntent is null, so no separate presence
        // flag is needed.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    /* Left out of the build (library internals; README, "Parts of files left out"):
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            IndexedParcelableCreator(18) as Parcelable.Creator<IntentSenderRequest>
    }
    */
}
