/*
 * Applies a fill or stroke paint style to the TextPaint that text is drawn with, chosen from the
 * style value the span holds. UpdateAppearance marks the span as changing appearance without
 * changing text metrics. A null paint is left untouched.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import com.google.android.gms.internal.measurement.q6_2
import w1.f_2
import w1.h_2
import w1.i

class PaintStyleSpan(@JvmField val style: f_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null) {
            if (style == h_2.a) {
                paint.style = Paint.Style.FILL
            } else if (style is i) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.a
                paint.strokeMiter = style.b
                // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL; any other code falls back
                // to MITER.
                paint.strokeJoin = when (style.d) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE; any other code falls back to
                // BUTT.
                paint.strokeCap = when (style.c) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any path effect left on the shared paint, such as dashing.
                paint.pathEffect = null
            } else throw q6_2(0)
        }
    }
}
