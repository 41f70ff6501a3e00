package app.compose

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import w0.AuthHeaders

/**
 * The wishlist route's URL, with the token's header, the category (left out of the query when null) and the page,
 * which PagedQueryAdapter passes as getWishlist's wishlistId.
 */
class AiResult(
    val requestBuilder: HttpRequestBuilder,
    val categoryId: Long?,
    val page: Int,
    val token: String,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        requestBuilder.headers(AuthHeaders(token, 13))
        (p1 as URLBuilder).takeFrom("https://api.vendor.example")
        p1.encodedPath += "wishlist"
        requestBuilder.parameter("category_id", categoryId)
        requestBuilder.parameter("page", page)
        return Unit
    }
}
