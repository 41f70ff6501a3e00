package app.config2

import kotlinx.serialization.Serializable

/**
 * The window's size in dp and the app's scale to it ([ratio]); 1024 by 768 at 1.0 until the first screen measures it.
 */
@Serializable(with = RuntimeDataSerializer::class)
data class RuntimeData(val ratio: Float = 1.0F, val screenWidthDp: Int = 1024, val screenHeightDp: Int = 768) {

    /** The serializer's form: the bits of [mask] say which values were read (1 width, 2 height, 4 ratio). */
    constructor(mask: Int, screenWidthDp: Int, screenHeightDp: Int, ratio: Float) : this(
        if (mask and 4 != 0) ratio else 1.0F,
        if (mask and 1 != 0) screenWidthDp else 1024,
        if (mask and 2 != 0) screenHeightDp else 768,
    )
}
