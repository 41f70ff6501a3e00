@file:Suppress("ClassName")

package x7

import android.content.Context
import coil3.request.ImageRequest

/** Coil's image request builder under the name that R8 gave it: [c] is the data, [a] builds. */
class d_2(private val context: Context) {
    @JvmField var c: Any? = null

    fun a(): ImageRequest = ImageRequest.Builder(context).data(c).build()
}
