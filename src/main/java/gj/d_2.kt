@file:Suppress("ClassName")

package gj

import kotlinx.serialization.json.Json

/** kotlinx.serialization's Json, under the name that R8 gave it. */
typealias d_2 = Json

/** Json's default instance (`Json.Default`). */
val Json.Default.d: Json get() = this
