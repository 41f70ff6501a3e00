/*
 * Acts as a function on a Ktor HeadersBuilder that appends an Authorization bearer header, reading
 * session.token on each call rather than at construction.
 */
package album

import io.ktor.http.HeadersBuilder

class AuthHeaderAction(
    val session: AlbumClient,
    val mode: Int
): (HeadersBuilder) -> Unit {
    // Every mode adds the same bearer token header.
    override fun invoke(block: HeadersBuilder) {
        when (mode) {
            0 -> {
                block.append("Authorization", "Bearer ${session.token}")
            }

            else -> {
                block.append("Authorization", "Bearer ${session.token}")
            }
        }

    }
}
