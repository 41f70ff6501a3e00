package app.images

import android.content.Context

/** Coil's image loader, under the name that R8 gave it. */
typealias Painter = coil3.ImageLoader

/** Makes the app's image loader for a context (Coil's singleton image loader factory). */
interface PainterFactory {
    fun create(context: Context): Painter
}
