/*
 * Unchecked error whose message appends the parcel's read position and size, e.g. "bad tag Parcel:
 * pos=8 size=16".
 */
package app.parcel;

import android.os.Parcel;

public final class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
