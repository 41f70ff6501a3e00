/*
 * POSTs the aggregated metric list as JSON to a path built from the product and device ids; upload
 * is a member extension, so call it inside with(request) on a client.
 */
package app.analytics.metrics

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class UploadAggregatedRequest(private val ids: ProductDevice, private val items: ArrayList<AggregatedMetricDto>) {
  suspend fun HttpClient.upload(): HttpResponse = post {
    url(path = "aggregated/${ids.productId}/${ids.deviceId}")
    // The explicit List type argument tells the JSON serializer to encode the ArrayList as a list
    // of AggregatedMetricDto.
    setBody<List<AggregatedMetricDto>>(items)
    contentType(ContentType.Application.Json)
  }.body<HttpResponse>()
}
