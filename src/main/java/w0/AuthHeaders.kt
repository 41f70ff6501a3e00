package w0

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

/**
 * The shop API's request headers: the Authorization header with the stored token, which already holds its scheme
 * ("Bearer ..."). The kind is the route's; every route sends the same header.
 */
class AuthHeaders(private val token: String, private val kind: Int) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.Authorization, token)
    }
}
