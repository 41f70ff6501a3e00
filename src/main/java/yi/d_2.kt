@file:Suppress("ClassName")

package yi

import kotlinx.io.files.Path

/** kotlinx-io's paths, under the name that R8 gave them. */
object d_2 {
    @JvmStatic
    fun a(path: String) = Path(path)
}
