package app.io

import app.platformfile.PlatformFile
import app.platformfile.platformFileToString

/** Paths of picked files. */
object PathUtils {
    /** The file's path on the device, or its content URI. */
    @JvmStatic
    fun pathOf(file: PlatformFile): String = platformFileToString(file)
}
