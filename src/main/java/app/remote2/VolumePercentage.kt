package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Sets the volume of the stream [type] on the TV to [percent]. */
@Serializable
@SerialName("VolumePercentage")
data class VolumePercentage(val type: String, val percent: Float, val label: String, val id: String) : LazySerializerHolder()
