/*
 * Writes values into an Android Parcel. writeLong turns a packed long into a one-byte code derived
 * from its raw type, then writes a float value when that raw type is non-zero.
 */
package app.text2;

import android.os.Parcel;

import unit.InstantValue;
import unit.UnitType;

public final class ParcelWriter {
    /**
     * Must hold a Parcel before any write, because every write method casts it.
     */
    public Object parcel;

    public ParcelWriter() {
    }

    public ParcelWriter(Parcel handle) {
        this();
        this.parcel = handle;
    }

    public void writeByte2(byte value) {
        ((Parcel) parcel).writeByte(value);
    }

    public void writeFloat2(float value) {
        ((Parcel) parcel).writeFloat(value);
    }

    public void writeLong(long j) {
        byte b;
        long b2 = InstantValue.rawType(j);
        // Raw type 0 and the two other listed raw types map to bytes 0, 1 and 2 in that order; any
        // unlisted raw type is also written as 0.
        if (UnitType.equal(b2, 0)) {
            b = 0;
        } else if (UnitType.equal(b2, 4294967296L)) {
            b = 1;
        } else if (UnitType.equal(b2, 8589934592L)) {
            b = 2;
        } else {
            b = 0;
        }
        writeByte2(b);

        long b3 = InstantValue.rawType(j);
        // The float is written only for a non-zero raw type, so a raw type of 0 makes the single
        // byte the whole record.
        if (!UnitType.equal(b3, 0)) {
            writeFloat2(InstantValue.value(j));
        }
    }
}
