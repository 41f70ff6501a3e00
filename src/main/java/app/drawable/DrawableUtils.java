package app.drawable;

import android.graphics.drawable.Drawable;

import app.config3.StringSupplier;
import app.net.status.NetworkUtilsKt;

import ie.j_2;

public abstract class DrawableUtils {
    /**
     * The Handler is built on first access; NONE mode means that first creation is not
     * synchronized.
     */
    public static final Object mainHandler = NetworkUtilsKt.lazyWithMode(j_2.NONE, new StringSupplier(6));

    // Packs width and height as two float bit patterns into one long; a missing size gives the unspecified value.
    public static final long packIntrinsicSize(Drawable drawable) {
        // Width 2 and height 3 give 0x40000000 and 0x40400000, packed as 0x4000000040400000; a
        // negative width or height gives the sentinel.
        return (drawable.getIntrinsicWidth() < 0 || drawable.getIntrinsicHeight() < 0) ? 9205357640488583168L : ((long) Float.floatToRawIntBits((float) drawable.getIntrinsicWidth()) << 32) | (Float.floatToRawIntBits((float) drawable.getIntrinsicHeight()) & 0xffffffffL);
    }
}
