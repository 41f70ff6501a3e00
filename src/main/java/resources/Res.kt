@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.confirm as albumConfirm
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/** The app's Compose resources (app.resources.Res), as the remote's files name them. */
object Res {
    object string
}

val Res.string.confirm get() = app.resources.Res.string.albumConfirm

val Res.string.close by lazy {
    StringResource("string:close", "close", setOf(ResourceItem(emptySet(), "composeResources/viyo.shared.generated.resources/values/strings.album.cvr", 458, 21)))
}
