/*
 * Shares one Paint, built once at class load, with anti-aliasing and bitmap filtering on.
 */
package app.image;

import android.graphics.Paint;

public abstract class BitmapPaints {
    // 3 = ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG
    public static final Paint DEFAULT_PAINT = new Paint(3);
}
