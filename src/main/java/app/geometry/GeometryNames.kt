package app.geometry

/** Coil's size dimension (a width or a height), under the name that R8 gave it: pixels ([PixelSize]) or unspecified. */
interface DeviceType {
    companion object {
        val Unspecified: DeviceType = object : DeviceType {
            override fun toString() = "Undefined"
        }
        val Undefined get() = Unspecified
    }
}

typealias Dimension = DeviceType

/** Coil's scale, under the name that R8 gave it: how an image meets its bounds (fill them, or fit in them). */
enum class LogTags { FILL, FIT }
