@file:OptIn(InternalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The app's Compose resources, packed as assets under composeResources/viyo.shared.generated.resources.
 */
object Res {
    object font

    object drawable
}

private fun path(file: String) = "composeResources/viyo.shared.generated.resources/$file"

/** The splash title's font. */
val Res.font.title_font by lazy {
    FontResource("font:stallion_beatsides_regular", setOf(ResourceItem(emptySet(), path("font/stallion_beatsides_regular.ttf"), -1, -1)))
}

val Res.drawable.logo by lazy {
    DrawableResource("drawable:logo", setOf(ResourceItem(emptySet(), path("drawable/logo.png"), -1, -1)))
}
