/*
 * Parcelable pair of an optional Intent and a result code, with its CREATOR supplied by
 * WorkSpec(6).
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.common.WorkSpec

class ActivityResult(
    val data: Intent?,
    val resultCode: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The parcel holds the code, then a 1 or 0 presence flag, and the Intent only when the
        // flag is 1, so reading must follow that order.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    /**
     * Known codes print by name and others print as numbers, so a code of 5 gives resultCode=5.
     */
    override fun toString(): String = "ActivityResult{" +
            "resultCode=" + when (resultCode) {
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                Activity.RESULT_OK -> "RESULT_OK"
                else -> resultCode.toString()
            } + ", data=" + this.data + "}"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = WorkSpec(6)
    }
}
