/*
 * Single-argument navigation callback chosen by kind. Kind 0 pushes a SettingsPageRoute with flag
 * true, 1 registers home and detail destinations using DestinationContent kinds 2 and 3, and 2
 * fills pop-up options from the current route. Any other kind saves the id with an empty href,
 * calls c() and pushes LeafRoute.
 */
package app.settings

import app.config2.AppConfigurator
import app.settings.routes.LeafRoute
import app.settings.routes.SettingsDetailRoute
import app.settings.routes.SettingsHomeRoute

class NavCallbacks(
    val navigator: d5.y_2,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val pageName = arg as String
                d5.y_2.a(navigator, SettingsPageRoute(pageName, true))
            }
            1 -> {
                val host = arg as d5.w_2
                val homeContent = h1.g_2(DestinationContent(navigator, 2), true, -526639601)
                uh.f_2.k(host, SettingsHomeRoute::class, homeContent)
                val detailContent = h1.g_2(DestinationContent(navigator, 3), true, -839716808)
                uh.f_2.k(host, SettingsDetailRoute::class, detailContent)
            }
            2 -> {
                val opt = arg as d5.c0_2
                val route = navigator.b.h().s.e as String?
                if (route != null) {
                    // A route rejected by Y0 throws before any option is written, and a null route
                    // leaves e, d and f untouched.
                    if (xh.l_2.Y0(route)) {
                        throw IllegalArgumentException("Cannot pop up to an empty route")
                    }
                    opt.e = route
                    opt.d = -1
                    opt.f = true
                }
                // b and c are set in every case, even when no route was found.
                opt.b = true
                opt.c = true
            }
            else -> {
                val id = arg as String
                AppConfigurator.shared.saveLastPage(id, "")
                val nav = navigator
                nav.c()
                d5.y_2.a(nav, LeafRoute)
            }
        }
        return kotlin.Unit
    }
}
