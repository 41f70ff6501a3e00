package animation

import app.resources.Res
import app.resources.logo
import org.jetbrains.compose.resources.DrawableResource

/**
 * The images that the splash screen shows while the app starts.
 */
object ListHolder {
    fun items(): List<DrawableResource> = listOf(Res.drawable.logo)
}
