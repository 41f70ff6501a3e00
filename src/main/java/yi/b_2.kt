@file:Suppress("ClassName")

package yi

import kotlinx.io.files.SystemFileSystem

/** kotlinx-io's file system of the device, under the name that R8 gave it. */
object b_2 {
    @JvmField
    val a = SystemFileSystem
}
