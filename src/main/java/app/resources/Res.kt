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

/** The splash title's font, stallion_beatsides_regular of the resource table. */
val Res.font.title_font: FontResource get() = HandleRegistryTwo.altHandle7.value as FontResource

val Res.drawable.logo by lazy {
    DrawableResource("drawable:logo", setOf(ResourceItem(emptySet(), path("drawable/logo.png"), -1, -1)))
}
