package xe

import androidx.compose.runtime.Composer

/** R8's name for the settings card's lowered composable type, whose invoke it renamed g. */
@Suppress("ClassName")
interface s_2 {
    fun g(card: Any?, selected: Boolean?, onClick: Any?, mod: Any?, enabled: Boolean?, composer: Composer?, changed: Int?): Any?
}
