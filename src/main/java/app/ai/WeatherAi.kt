/*
 * Fetches a weather forecast for a query string and posts it into a conversation as a weather
 * message. deliverResponse must run first: it stores the API key and host and builds the cached
 * ForecastFetcher. recordEvent and recordHeaders set the request language and the message title.
 * generateContent then queries the fetcher, turns the response into items with toItems and hands
 * them to the repository, reporting failures through the stored callback.
 */
package app.ai

import ai.config.AiFeatureName
import ai.config.AiProvider
import apiclient.ApiHost
import apiclient.ClientConfig
import apiclient.ProxySettings
import app.analytics.AppLoggerHolder
import app.chat2.CMWeatherForecast
import app.chat2.ConversationRepository
import app.log.createLogger
import app.weather.ForecastFetcher
import app.weather.data.ForecastQueryParameters
import app.weather.data.ForecastResponse
import app.weather.data.WeatherItem
import com.google.android.gms.internal.measurement.k4_2
import httpclient.createHttpClient
import retry.RetryStrategy
import timeouts.Timeout
import transport.HttpRequester
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.seconds

class WeatherAi(private val chatRepository: ConversationRepository) : GenerativeClient {
    private val logger = createLogger("${AppLoggerHolder.getAppId()}Weather")
    /**
     * Stays empty until deliverResponse runs; while it is empty no client is built, so
     * generateContent gets no forecast.
     */
    private var apiKey = ""
    /**
     * Filled from the provider URL and used only as the API host.
     */
    private var userId = ""
    private var onCompletion: suspend (Exception?) -> Unit = {}
    private var language = ""
    private var title = "Weather Result"
    private var client: ForecastFetcher? = null

    private fun toItems(forecast: ForecastResponse) =
        buildList {
            // The first item is the current conditions, so its max and min both take the single
            // current temperature; epoch seconds become milliseconds, e.g. 60 gives 60000.
            add(
                WeatherItem(
                    time = forecast.current.last_updated_epoch.toLong() * 1000,
                    text = forecast.current.condition.text,
                    icon = forecast.current.condition.icon,
                    maxTempC = forecast.current.temp_c,
                    minTempC = forecast.current.temp_c,
                    maxTempF = forecast.current.temp_f,
                    minTempF = forecast.current.temp_f,
                    windMph = forecast.current.wind_mph,
                    windDir = forecast.current.wind_dir
                )
            )
            // One item follows per forecast day; missing temperatures or wind become 0.0, while a
            // missing condition throws.
            forecast.forecast.forecastDay.forEach {
                add(
                    WeatherItem(
                        time = it.dateEpoch.toLong() * 1000,
                        text = it.day.condition!!.text,
                        icon = it.day.condition!!.icon,
                        maxTempC = it.day.maxtemp_c ?: 0.0,
                        minTempC = it.day.mintemp_c ?: 0.0,
                        maxTempF = it.day.maxtemp_f ?: 0.0,
                        minTempF = it.day.mintemp_f ?: 0.0,
                        rainChance = it.day.daily_chance_of_rain,
                        snowChance = it.day.daily_chance_of_snow,
                        windMph = it.day.maxwind_mph ?: 0.0
                    )
                )
            }
        }

    override fun recordEvent(
        userId: String,
        region: String,
        language: String
    ) {
        // Only the language is kept, and it goes into every later forecast query.
        language.let { this.language = it }
    }

    override fun recordHeaders(
        feature: AiFeatureName,
        promptBundle: Map<String, String>?
    ) {
        // The bundle's content entry becomes the title of the posted message; without it the
        // previous title stays.
        promptBundle?.get("content")?.let { this.title = it as String }
    }

    override suspend fun generateContent(
        feature: AiFeatureName,
        parameters: String
    ) = try {
        val params = ForecastQueryParameters(apiKey, parameters, lang = language)
        // Null while no API key has been delivered, because no client exists then.
        val forecast = getOrCreateClient()?.get<ForecastResponse>(params)

        if (forecast == null) {
            // A missing forecast reports completion with no error.
            onCompletion(null)
            null
        } else {
            val weatherItems = toItems(forecast)
            if (weatherItems.isNotEmpty()) {
                // On success the result is an empty string and the callback is not called.
                chatRepository.addMessage(title, feature = AiFeatureName.WEATHER, content = CMWeatherForecast(weatherItems))
                ""
            } else null
        }

    } catch (e: CancellationException) {
        // Cancellation is rethrown so the calling coroutine still stops instead of reporting an
        // error.
        throw e
    } catch (e: Exception) {
        // Any failure but cancellation, including a bad forecast day, is reported to onCompletion and yields null.
        onCompletion(e)
        null
    }

    override fun deliverResponse(
        aiProvider: AiProvider,
        onCompletedOrException: suspend (Exception?) -> Unit
    ) {
        aiProvider.key.let { apiKey = it }
        aiProvider.url?.let { userId = it }
        // Clearing the cached client first makes the new key and host take effect; without it the
        // old client would stay in use.
        client = null
        getOrCreateClient()
        onCompletion = onCompletedOrException
    }

    // Builds the forecast client once an API key is known and keeps it until the next start.
    fun getOrCreateClient(): ForecastFetcher? {
        if (client == null && apiKey.isNotEmpty()) {
            // The API key is the token and the provider URL the host, with a 120-second socket
            // timeout.
            val config = ClientConfig(
                token = apiKey,
                logging = k4_2(7),
                timeout = Timeout(socket = 120.seconds),
                headers = emptyMap(),
                host = ApiHost(userId),
                proxy = ProxySettings(),
                retry = RetryStrategy(),
            )
            client = ForecastFetcher(HttpRequester(createHttpClient(config)))
        }
        return client
    }

    /**
     * The text is fixed and shows no key or host.
     */
    override fun toString(): String = "WeatherAi(provider=null)"
}
