/*
 * Serializable LaunchApp wrapper with a mutable icon that starts empty and a show flag that
 * defaults to true.
 */
package common.models

import app.remote2.LaunchApp
import kotlinx.serialization.Serializable

@Serializable
data class LaunchAppItem (
    var icon: String = "",
    val show: Boolean = true,
    val data: LaunchApp
)
