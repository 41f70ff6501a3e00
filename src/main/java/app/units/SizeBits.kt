package app.units

import androidx.compose.ui.unit.Constraints

/** Compose's Constraints packed in a Long, as R8 lowered them: the maximum width and height; 0 is none yet. */
object SizeBits {
    fun isUnset(bits: Long) = bits == 0L || Constraints(bits).isZero

    fun width(bits: Long) = Constraints(bits).maxWidth

    fun height(bits: Long) = Constraints(bits).maxHeight
}
