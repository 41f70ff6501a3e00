/*
 * Serializable pair of two required strings, mid and image, with no defaults.
 */
package common.models

import kotlinx.serialization.Serializable

@Serializable
data class Banner(val mid: String, val image: String)
