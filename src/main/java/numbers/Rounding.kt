package numbers

import kotlin.math.roundToInt

/** kotlin.math's rounding, under the name that R8 gave it. */
object Rounding {
    @JvmStatic
    fun roundToInt(value: Double) = value.roundToInt()
}
