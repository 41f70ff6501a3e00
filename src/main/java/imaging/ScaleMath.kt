package imaging

import app.geometry.LogTags
import app.geometry.Size

/** Coil's size arithmetic, under the names that R8 gave it. */
object ScaleMath {
    /** The factor that brings [srcWidth] x [srcHeight] to [dstWidth] x [dstHeight]: filling the bounds, or fitting in them. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun computeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: LogTags, size: Size): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        return if (scale == LogTags.FILL) maxOf(widthPercent, heightPercent) else minOf(widthPercent, heightPercent)
    }
}
