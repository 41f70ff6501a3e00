package app.common

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.result.ActivityResult
import app.result.IntentSenderRequest

/**
 * The parcel creators of the activity result copies (app/result), by kind: 6 an ActivityResult, any other an
 * IntentSenderRequest. Each reads the fields in the order that its class's writeToParcel wrote them.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class WorkSpec<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = when (kind) {
        6 -> {
            val resultCode = source.readInt()
            ActivityResult(if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source), resultCode)
        }
        else -> IntentSenderRequest(
            source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
            source.readParcelable<Intent>(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt(),
        )
    } as T

    override fun newArray(size: Int): Array<T?> =
        (if (kind == 6) arrayOfNulls<ActivityResult>(size) else arrayOfNulls<IntentSenderRequest>(size)) as Array<T?>
}
