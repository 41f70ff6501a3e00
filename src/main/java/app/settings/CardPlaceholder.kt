/*
 * Always throws: a null card throws NullPointerException after onClick and mod pass their casts,
 * and any non-null card throws ClassCastException.
 */
package app.settings

class CardPlaceholder : xe.s_2 {
    override fun g(
        card: Any?,
        selected: Boolean?,
        onClick: Any?,
        mod: Any?,
        enabled: Boolean?,
        composer: androidx.compose.runtime.Composer?,
        changed: Int?,
    ): Any? {
        if (card == null) {
            onClick as () -> Unit
            mod as n1.r_2
            throw NullPointerException("card")
        }
        // Every non-null card fails its cast.
        throw ClassCastException()
    }
}
