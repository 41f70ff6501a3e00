package app.chat2

import app.weather.data.WeatherItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The weather card of a chat message: the current reading, then one item a forecast day. */
@Serializable
@SerialName("com.calrelix.sdk.ai.repository.CMWeatherForecast")
data class CMWeatherForecast(val items: List<WeatherItem>) : DataObject()
