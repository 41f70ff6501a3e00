/*
 * Serializable weather condition whose serial name differs from its Kotlin package path.
 */
package app.weather.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calrelix.sdk.restful.app.weather.data.Condition")
data class Condition(
    val code:Int,
    val icon:String,
    val text:String
)
{
    companion object
}
