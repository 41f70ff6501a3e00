/*
 * Extends TextPaint with cached text styling: decoration, shadow, draw style, brush and solid
 * color. Each setter returns early on null or on the value already held, so the platform paint is
 * touched only on real changes. A PaintAdapter wrapping this paint is created on first use and
 * shared by the setters that need it. A solid color and a shader brush exclude each other, so
 * setting one clears the stored fields of the other.
 */
package app.core2

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import com.google.android.gms.internal.measurement.e4
import com.google.android.gms.internal.measurement.q6_2
import drawing.FillStyle
import drawing.PaintStyle
import drawing.StrokeStyle
import geometry.PackedSize
import graphics.Brush
import graphics.Color
import graphics.CursorAnchor
import graphics.GraphicsHelpers
import graphics.ShaderBrush
import graphics.SolidColor
import paint.PaintAdapter
import runtime.DerivedState
import runtime.SnapshotStates
import text.TextDecoration

class StyledTextPaint(
    flags: Int
) : TextPaint(flags) {

    @JvmField
    var textDecoration: TextDecoration? = null

    @JvmField
    var shadow: CursorAnchor? = null

    @JvmField
    var drawStyle: PaintStyle? = null

    @JvmField
    var colorInt: Int = 0

    @JvmField
    var nativePaint: PaintAdapter? = null

    /**
     * Creates the adapter on the first call and reuses it afterwards.
     */
    fun getNativePaint(): PaintAdapter {
        return nativePaint ?: PaintAdapter(this).also { nativePaint = it }
    }

    /**
     * Forwards a changed value to the adapter's setBlendMode and records it in colorInt; an equal
     * value returns at once.
     */
    fun setColorInt(color: Int) {
        if (color == colorInt) {
            return
        }
        getNativePaint().setBlendMode(color)
        colorInt = color
    }

    @JvmField
    var brush: Brush? = null

    @JvmField
    var brushSize: PackedSize? = null

    @JvmField
    var shaderState: DerivedState? = null

    @JvmField
    var solidColor: Color? = null

    /**
     * A null brush clears the brush, the size, the derived shader state and the paint's shader. A
     * solid brush goes through setSolidColor, a shader brush reuses or rebuilds its derived
     * shader, and any other brush type throws.
     */
    fun setBrush(brush: Brush?, size: Long, alpha: Float) {
        if (brush == null) {
            this.shaderState = null
            this.brush = null
            this.brushSize = null
            shader = null
            return
        }
        when (brush) {
            is SolidColor -> setSolidColor(e4.p(alpha, brush.value))
            is ShaderBrush -> {
                if (this.brush != brush || this.brushSize == null || !PackedSize.sameAs(this.brushSize!!.packed, size)) {
                    // Rebuild the shader only when the brush or the size changed.
                    // Sizes equal to this sentinel never build a shader.
                    if (size != 9205357640488583168L) {
                        this.brush = brush
                        brushSize = PackedSize(size)
                        // The shader comes from derived snapshot state wrapping a kind-0
                        // DeferredAction, which calls the brush's createShader with this size.
                        shaderState =
                            SnapshotStates.derivedOf(DeferredAction(brush, size, 0))
                    }
                }
                getNativePaint().setShader(shaderState?.value as Shader?)
                // Clearing solidColor lets a later setSolidColor with the previous color apply
                // again instead of being skipped.
                solidColor = null
                PaintAlpha.applyAlpha(this, alpha)
            }
            else -> throw q6_2(0)
        }
    }

    /**
     * Applies a color only when it differs from the stored one. Applying it also drops all shader
     * brush state, so the shader no longer overrides the color.
     */
    fun setSolidColor(color: Long) {
        // 16L is skipped and leaves the current color untouched
        if (solidColor?.let { Color.valueEquals(it.value, color) }
            != true && color != 16L) {
            solidColor = Color(color)
            setColor(GraphicsHelpers.toArgb(color))
            shaderState = null
            brushSize = null
            brush = null
            shader = null
        }
    }

    /**
     * Null or an unchanged style is ignored. Fill sets the FILL style; a stroke style copies
     * width, miter, join and cap and clears the path effect; any other style throws.
     */
    fun setDrawStyle(newDrawStyle: PaintStyle?) {
        if (newDrawStyle == null || drawStyle == newDrawStyle) {
            return
        }
        drawStyle = newDrawStyle
        if (newDrawStyle == FillStyle.INSTANCE) {
            style = Paint.Style.FILL
        } else if (newDrawStyle is StrokeStyle) {
            val newPathEffect = newDrawStyle

            getNativePaint().setStyle(1)
            getNativePaint().setStrokeWidth(newPathEffect.width)
            (getNativePaint().internalPaint as Paint).strokeMiter = newPathEffect.miter
            getNativePaint().setStrokeJoin(newPathEffect.join)
            getNativePaint().setStrokeCap(newPathEffect.cap)
            (getNativePaint().internalPaint as Paint).pathEffect = null
        } else {
            throw q6_2(0)
        }
    }

    fun setShadow(shadow: CursorAnchor?) {
        if (shadow == null || this.shadow == shadow) {
            return
        }
        this.shadow = shadow
        if (this.shadow == CursorAnchor.NONE) {
            clearShadowLayer()
        } else {
            // The packed offset holds the x shift as float bits in its high 32 bits and the y
            // shift in its low 32 bits; these are passed as dx and dy.
            setShadowLayer(
                // A zero blur radius is passed as the smallest value >0 (~1.4E-45f)
                if (this.shadow!!.blurRadius == 0.0f) Float.MIN_VALUE else this.shadow!!.blurRadius,
                java.lang.Float.intBitsToFloat((this.shadow!!.offset shr 32).toInt()),
                java.lang.Float.intBitsToFloat((this.shadow!!.offset and 0xffffffffL).toInt()),
                GraphicsHelpers.toArgb(this.shadow!!.color)
            )
        }
    }

    fun setTextDecoration(textDecoration: TextDecoration?) {
        if (textDecoration == null || this.textDecoration == textDecoration) {
            return
        }
        // Example: mask 3 turns on both underline and strike-through, while mask 1 turns on only
        // underline.
        this.textDecoration = textDecoration
        // bit 1 is underline, bit 2 is strike-through
        isUnderlineText = (this.textDecoration!!.mask or 1) ==
                this.textDecoration!!.mask
        isStrikeThruText = (this.textDecoration!!.mask or 2) ==
                this.textDecoration!!.mask
    }

}
