/*
 * Two-argument callback chosen by kind. Kind 0 records page and href as last page and pushes
 * ManualView, and 1 pushes Markdown for an agreement id and title. The remaining kinds render
 * SettingsScreen with a as the Composer. Kind 2 always renders; higher kinds render only when
 * shouldExecute allows and otherwise skip to the group end.
 */
package app.settings

import app.config2.AppConfigurator
import app.settings.SettingsScreen

class RouteCallbacks(
    val navigator: d5.y_2,
    val kind: Int,
    marker: Byte,
) : (Any?, Any?) -> Any {

    // This overload always selects kind 2; the passed kind is ignored.
    constructor(navigator: d5.y_2, kind: Int) : this(navigator, 2, 0)

    override fun invoke(a: Any?, b: Any?): Any {
        when (kind) {
            0 -> {
                val pageName = a as String
                val href = b as String
                AppConfigurator.shared.saveLastPage(pageName, href)
                val page = ManualView(pageName, href)
                d5.y_2.a(navigator, page)
            }
            1 -> {
                val agreementId = a as String
                val title = b as String
                val page = Markdown(agreementId, title)
                d5.y_2.a(navigator, page)
            }
            2 -> {
                val composer = a as androidx.compose.runtime.Composer
                SettingsScreen(navigator, composer, z0.q_2.J(1))
            }
            else -> {
                val composer = a as androidx.compose.runtime.Composer
                val flags = b as Int
                // Infix and binds tighter than !=, so flags 2 gives shouldExecute(false, 0) and
                // flags 3 gives shouldExecute(true, 1).
                if (composer.shouldExecute(flags and 0x3 != 2, flags and 1)) {
                    SettingsScreen(navigator, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return kotlin.Unit
    }
}
