@file:Suppress("ClassName")

package io.ktor.server.http.content

import androidx.compose.runtime.Composer
import app.theme.SettingsSection

/**
 * The restart lambdas of lowered composables that R8 merged into one class, selected by [kind]: 17 the theme.
 */
class c_2(private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = when (kind) {
        17 -> SettingsSection.SettingsScreen(z0.q_2.J(changed or 1), composer)
        else -> throw IllegalArgumentException("no restart lambda of kind $kind")
    }
}
