/*
 * Posts a version-check request as JSON to an upgrade path built from the product and device ids
 * and returns the raw HTTP response.
 */
package app.analytics.metrics

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import app.version.CheckVersionRequest

suspend fun HttpClient.checkVersion(
    product: ProductDevice,
    request: CheckVersionRequest
): HttpResponse {
    return post(
        HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url(path = "upgrade/check/${product.productId}/${product.deviceId}")
            setBody(request)
            // The JSON content type lets the client's content negotiation serialize the request
            // object.
            contentType(ContentType.Application.Json)
        }
    ).body<HttpResponse>()
}
