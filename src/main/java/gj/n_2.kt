@file:Suppress("ClassName")

package gj

/** kotlinx.serialization's JsonElement, under the name that R8 gave it. */
typealias n_2 = kotlinx.serialization.json.JsonElement
