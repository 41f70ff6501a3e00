package app.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import w0.AuthHeaders

/**
 * Kind 4 of RequestLambda, the merged class of the shop's lambdas (which doesn't compile yet): the search route's
 * URL, with the token's header, the category, the sort, the page (which travels in minPrice) and the price range.
 */
@Suppress("FunctionName")
fun RequestLambda(
    builder: HttpRequestBuilder, path: String?, request: Int?, minPrice: Int, response: Int?, maxPrice: Int?, query: String,
): (Any?, Any?) -> Any? = { p1, _ ->
    val url = p1 as URLBuilder
    builder.headers(AuthHeaders(query, 7))
    // "search" is appended to whatever path the base URL leaves, with no separator added.
    url.takeFrom("https://i.catalog.example")
    url.encodedPath = url.encodedPath + "search"
    // Ktor leaves null parameter values out of the query.
    builder.parameter("categories_id", path)
    builder.parameter("sort", request)
    builder.parameter("page", minPrice)
    builder.parameter("min_price", response)
    builder.parameter("max_price", maxPrice)
}
