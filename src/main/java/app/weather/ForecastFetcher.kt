/*
 * Sends weather-forecast requests. fetchForecast POSTs to a forecast.json path with query
 * parameters built from the request. ForecastFetcher.get runs it on the requester's client and
 * decodes the response body to the caller's type.
 */
package app.weather

import app.weather.data.ForecastQueryParameters
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.preparePost
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodeURLParameter
import transport.HttpRequester

suspend inline fun HttpClient.fetchForecast(request :ForecastQueryParameters) :HttpResponse = preparePost {
    // days is fixed at 7, and the other five values come from request, URL-encoded and joined with
    // &.
    url(path = "forecast.json?${listOf(
        "key=${request.key.encodeURLParameter()}",
        "q=${request.q.encodeURLParameter()}",
        "days=7",
        "aqi=${request.aqi.encodeURLParameter()}",
        "alerts=${request.alerts.encodeURLParameter()}",
        "lang=${request.lang.encodeURLParameter()}"
    ).joinToString("&")}")
    contentType(ContentType.Application.Json)
    method = HttpMethod.Post
}.execute().body<HttpResponse>()

/** Fetches the weather API's answers through the REST transport; a failed request throws. */
class ForecastFetcher(val requester: HttpRequester) {
    // Inline with reified T, so body() knows which type to decode into.
    suspend inline fun <reified T> get(params: ForecastQueryParameters): T = requester.httpClient.fetchForecast(params).body()
}
