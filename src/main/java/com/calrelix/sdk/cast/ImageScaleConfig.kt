package com.calrelix.sdk.cast

/**
 * Defaults give a 320x480 portrait JPEG at quality 2, near the best end.
 */
data class ImageScaleConfig(
    var width: Int = 320,
    var height: Int = 480,
    var format: String = "jpg", // "jpg", "png", "bmp"
    var quality: Int = 2, // For JPEG (q:v value, 1-31 for ffmpeg, lower is better quality)
    var flags: String? = "bicubic" // e.g., "bilinear", "bicubic", "lanczos", "neighbor"
)
