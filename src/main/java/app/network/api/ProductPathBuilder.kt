/*
 * Builds a request for one product by id: routeIndex 0 targets comment/{id}, any other value
 * product/{id}, each with its own AuthHeaders number; p1 must be a URLBuilder.
 */
package app.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import w0.AuthHeaders

class ProductPathBuilder(
    val requestBuilder: HttpRequestBuilder,
    val id: Long,
    val token: String,
    val routeIndex: Int
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (routeIndex) {
            (0) -> {
                requestBuilder.headers(AuthHeaders(token, 4))
                (p1 as URLBuilder).takeFrom("https://api.vendor.example")
                p1.encodedPath += "comment"
                // The id goes in as its own segment after the route name, e.g. id 42 makes the
                // path end in comment/42.
                p1.encodedPath += "/${id}"
            }
            else -> {
                requestBuilder.headers(AuthHeaders(token, 8))
                (p1 as URLBuilder).takeFrom("https://api.vendor.example")
                p1.encodedPath += "product"
                p1.encodedPath += "/${id}"
            }
        }
    }

}
