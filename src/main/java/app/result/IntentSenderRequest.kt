/*
 * Parcelable request carrying an IntentSender, an optional fill-in Intent and two flag ints, with
 * its CREATOR coming from WorkSpec(7).
 */
package app.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.common.WorkSpec

class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in this order: sender, fill-in Intent (possibly null), mask, then
        // values. Reading must use the same order.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = WorkSpec(7)
    }
}
