@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unit

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/** Compose's TextUnit members for Java callers, under the names that R8 gave them: a packed unit's type and value. */
object InstantValue {
    @JvmStatic
    fun rawType(packed: Long): Long = TextUnit(packed).rawType

    @JvmStatic
    fun value(packed: Long): Float = TextUnit(packed).value
}

/** Compose's TextUnitType equality on packed types. */
object UnitType {
    @JvmStatic
    fun equal(first: Long, second: Long) = TextUnitType(first) == TextUnitType(second)
}
