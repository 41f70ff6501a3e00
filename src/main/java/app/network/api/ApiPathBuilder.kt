/*
 * Configures a Ktor request for one of several fixed API routes chosen by routeIndex. Each call
 * adds an AuthHeaders header built from the token and a number that differs per route, points the
 * URL builder at the shared base URL, and appends that route's path. The object is used as a
 * two-argument function whose first argument must be a URLBuilder and whose second is ignored.
 */
package app.network.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import w0.AuthHeaders

class ApiPathBuilder(
    val requestBuilder: HttpRequestBuilder,
    val token: String,
    val routeIndex: Int
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any =
        when (routeIndex) {
            (4) -> {
                // The header is added before p1 is cast, so a p1 that is not a URLBuilder throws
                // ClassCastException after the header is already on the request.
                requestBuilder.headers(AuthHeaders(token, 9))
                (p1 as URLBuilder).takeFrom("https://api.vendor.example")
                p1.encodedPath += "basket"
            }
            (2) -> {
                requestBuilder.headers(AuthHeaders(token, 10))
                (p1 as URLBuilder).takeFrom("https://api.vendor.example")
                p1.encodedPath += "profile"
            }
            (1) -> {
                requestBuilder.headers(AuthHeaders(token, 11))
                (p1 as URLBuilder).takeFrom("https://api.vendor.example")
                p1.encodedPath += "address"
            }
            (3) -> {
                requestBuilder.headers(AuthHeaders(token, 15))
                (p1 as URLBuilder).takeFrom("https://api.vendor.example")
                p1.encodedPath += "notifications"
            }
            (6) -> {
                requestBuilder.headers(AuthHeaders(token, 6))
                (p1 as URLBuilder).takeFrom("https://api.vendor.example")
                // Routes 1 and 6 reach the same path but add headers built with different numbers.
                p1.encodedPath += "address"
            }
            (7) -> {
                requestBuilder.headers(AuthHeaders(token, 5))
                (p1 as URLBuilder).takeFrom("https://api.vendor.example")
                p1.encodedPath += "home"
            }
            (0) -> {
                requestBuilder.headers(AuthHeaders(token, 14))
                (p1 as URLBuilder).takeFrom("https://api.vendor.example")
                p1.encodedPath += "orders"
            }
            (5) -> {
                requestBuilder.headers(AuthHeaders(token, 12))
                (p1 as URLBuilder).takeFrom("https://api.vendor.example")
                p1.encodedPath += "search/filter"
            }
            else -> {
                requestBuilder.headers(AuthHeaders(token, 3))
                (p1 as URLBuilder).takeFrom("https://api.vendor.example")
                p1.encodedPath += "basket/buy"
            }
        }
}
