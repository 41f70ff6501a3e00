package com.calrelix.sdk.cast

enum class ResolutionStandard(val label: String, val minHeight: Int) {
    SD("SD", 480),
    HD("720p", 720),
    FHD("1080p", 1080),
    QHD("1440p", 1440),
    UHD_4K("4K", 2160),
    UHD_8K("8K", 4320);

    companion object {
        /**
         * Relies on declaration order from smallest to largest; e.g. 1920x1080 gives 1080, so FHD,
         * and anything under 480 still gets SD.
         */
        fun fromDimensions(width: Int, height: Int): ResolutionStandard {
            // Classify by the shorter side so portrait and landscape frames match the same standard
            val h = if (width >= height) height else width
            
            // Find the highest matching standard
            return entries.lastOrNull { h >= it.minHeight } ?: SD
        }
    }
}
