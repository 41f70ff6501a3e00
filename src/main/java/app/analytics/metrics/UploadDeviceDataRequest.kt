/*
 * POSTs the device string map as JSON to a path built from the product and device ids; upload is a
 * member extension, so call it inside with(request) on a client.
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

class UploadDeviceDataRequest(private val ids: ProductDevice, private val counts: LinkedHashMap<String, String>) {
  suspend fun HttpClient.upload(): HttpResponse = post {
    url(path = "device/${ids.productId}/${ids.deviceId}")
    // Typed as Map<String, String>, so the LinkedHashMap is serialized as one JSON object, its
    // entries in insertion order.
    setBody<Map<String, String>>(counts)
    contentType(ContentType.Application.Json)
  }.body<HttpResponse>()
}
