package com.calrelix.sdk.cast

/**
 * Unlike ImageScaleConfig, every default here is zero or null; nothing is preset.
 */
data class ImageParams(
    var input_path: String? = null,
    var output_path: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var output_format: String? = null, // "jpg", "png", "bmp"
    var quality: Int = 0, // For JPEG (1-31)
    var flags: String? = null // e.g., "bicubic"
)
